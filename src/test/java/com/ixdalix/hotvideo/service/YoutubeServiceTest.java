/*
 * Drives YoutubeService only through the default EventBus with HotVideoStart.ask, against a local
 * YouTubeStub server, so the ids, titles and counts expected below are those of its data file.
 * startStub runs once per class, before Robolectric creates MyApplication, whose onCreate reads
 * the server's URL.
 */
package com.ixdalix.hotvideo.service;

import static com.ixdalix.hotvideo.HotVideoStart.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.api.client.util.DateTime;
import com.ixdalix.hotvideo.HotVideoStart;
import com.ixdalix.hotvideo.event.GetRelativeVideoRequestEvent;
import com.ixdalix.hotvideo.event.GetRelativeVideoResponseEvent;
import com.ixdalix.hotvideo.event.GetVideoFromPlayListRequestEvent;
import com.ixdalix.hotvideo.event.GetVideoFromPlayListResponseEvent;
import com.ixdalix.hotvideo.event.GetVideoFromYoutubeResponseEvent;
import com.ixdalix.hotvideo.event.GetVideoInfoFromYouTubeRequestEvent;
import com.ixdalix.hotvideo.event.GetVideoStatisticRequestEvent;
import com.ixdalix.hotvideo.event.GetVideoStatisticResponseEvent;
import com.ixdalix.hotvideo.model.Video;

import java.io.IOException;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YoutubeServiceTest {

    @BeforeClass
    public static void startStub() throws IOException {
        HotVideoStart.startStub();
    }

    @Test
    public void statistics() throws Exception {
        // The answer keeps the asked order: hv02 is read at index 0 and hv05 at index 1.
        List<Video> videos = ask(new GetVideoStatisticRequestEvent(List.of("hv02", "hv05")),
                GetVideoStatisticResponseEvent.class).getVideoList();
        assertEquals(2, videos.size());
        Video tour = videos.get(0);
        assertEquals("Night market food tour", tour.getTitle());
        assertEquals(3725, tour.getDuration());
        assertEquals(2501000, tour.getViewCount());
        // 5 * likes / (likes + dislikes): 41000 likes and 900 dislikes give about 4.893.
        assertEquals(5d * 41000 / 41900, tour.getRating(), 1e-9);
        // publishedAt is epoch milliseconds, compared with the same instant parsed from RFC 3339.
        assertEquals(DateTime.parseRfc3339("2020-02-05T19:30:00Z").getValue(), (long) tour.getPublishedAt());
        assertEquals("hv05", videos.get(1).getId());

        // An empty id list gets no answer event at all, so ask gives null, not an empty list.
        assertNull(ask(new GetVideoStatisticRequestEvent(List.of()), GetVideoStatisticResponseEvent.class));
    }

    @Test
    public void playListPages() throws Exception {
        GetVideoFromPlayListResponseEvent first = ask(new GetVideoFromPlayListRequestEvent(HotVideoStart.PLAYLIST, null),
                GetVideoFromPlayListResponseEvent.class);
        // 50 ids and a token, then 3 more with none: the playlist holds 53 ids.
        assertEquals(50, first.getVideoIdList().size());
        assertNotNull(first.getNextPageToken());
        GetVideoFromPlayListResponseEvent rest = ask(new GetVideoFromPlayListRequestEvent(HotVideoStart.PLAYLIST,
                first.getNextPageToken()), GetVideoFromPlayListResponseEvent.class);
        assertEquals(List.of("hv03", "hv04", "hv05"), rest.getVideoIdList());
        assertNull(rest.getNextPageToken());

        // The server answers an unknown playlist with 404, and no response event follows.
        assertNull(ask(new GetVideoFromPlayListRequestEvent("PLunknown", null), GetVideoFromPlayListResponseEvent.class));
    }

    @Test
    public void relatedAreTheChannelsOtherVideos() throws Exception {
        List<Video> related = ask(new GetRelativeVideoRequestEvent("hv04"), GetRelativeVideoResponseEvent.class)
                .getVideoList();
        // The other videos of hv04's channel, in the order of the server's data.
        assertEquals(2, related.size());
        assertEquals("hv05", related.get(0).getId());
        assertEquals("Piano warm-up routine", related.get(1).getTitle());
    }

    @Test
    public void info() throws Exception {
        assertEquals("Guitar lesson: first chords", ask(new GetVideoInfoFromYouTubeRequestEvent("hv04"),
                GetVideoFromYoutubeResponseEvent.class).getVideo().getTitle());
        // An unknown id still gets an answer event, whose video is null.
        assertNull(ask(new GetVideoInfoFromYouTubeRequestEvent("unknown"), GetVideoFromYoutubeResponseEvent.class)
                .getVideo());
    }
}
