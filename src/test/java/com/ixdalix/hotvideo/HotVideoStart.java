/*
 * Runs YoutubeService's request and answer flow end to end and lends startStub and ask to
 * YoutubeServiceTest. startStub must run in @BeforeClass, because Robolectric creates
 * MyApplication before each test and onCreate reads youtube.root.url then. The start test feeds
 * each answer into the next request: playlist ids to statistics, then the first id, or -Dvideo, to
 * the info and related requests.
 */
package com.ixdalix.hotvideo;

import com.ixdalix.hotvideo.event.GetRelativeVideoRequestEvent;
import com.ixdalix.hotvideo.event.GetRelativeVideoResponseEvent;
import com.ixdalix.hotvideo.event.GetVideoFromPlayListRequestEvent;
import com.ixdalix.hotvideo.event.GetVideoFromPlayListResponseEvent;
import com.ixdalix.hotvideo.event.GetVideoFromYoutubeResponseEvent;
import com.ixdalix.hotvideo.event.GetVideoInfoFromYouTubeRequestEvent;
import com.ixdalix.hotvideo.event.GetVideoStatisticRequestEvent;
import com.ixdalix.hotvideo.event.GetVideoStatisticResponseEvent;
import com.ixdalix.hotvideo.model.Video;
import com.ixdalix.hotvideo.service.CommonUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import youtube.YouTubeStub;

/**
 * The app's start here: Robolectric creates MyApplication, against the YouTube stand-in, and this
 * posts what the screens would. mvn -B test -Dtest=HotVideoStart [-Dplaylist=...] [-Dvideo=...]
 */
@RunWith(RobolectricTestRunner.class)
public class HotVideoStart {

    /**
     * Must name a playlist in the server's data, or the first ask gets no answer and the start
     * prints nothing came back.
     */
    public static final String PLAYLIST = "PLhotvideo";

    @BeforeClass
    public static void startStub() throws IOException {
        // Port 0 takes a free port; each call starts another server and points the property at it,
        // so each test class talks to its own.
        System.setProperty("youtube.root.url", new YouTubeStub(0).getRootUrl());
    }

    /** Collects what the default EventBus delivers while a request is answered. */
    public static class Answers {
        /**
         * Written from EventBus's background thread and read from the test thread, hence a
         * copy-on-write list.
         */
        private final List<Object> events = new CopyOnWriteArrayList<>();

        /**
         * The Object parameter makes EventBus deliver every post here, the request and the latch
         * included, so ask picks answers out by type.
         */
        public void onEvent(Object event) {
            events.add(event);
        }

        public void onEventBackgroundThread(CountDownLatch answered) {
            answered.countDown();
        }
    }

    /**
     * Posts the request and returns the first response of that type, or null. EventBus answers on
     * one background thread in order, so the latch counts down once every YoutubeService answered.
     */
    public static <T> T ask(Object request, Class<T> responseType) throws InterruptedException {
        Answers answers = new Answers();
        // Registered before posting, as an answer posted before registration would not reach this
        // listener.
        EventBus.getDefault().register(answers);
        CountDownLatch answered = new CountDownLatch(1);
        EventBus.getDefault().post(request);
        EventBus.getDefault().post(answered);
        boolean done = answered.await(20, TimeUnit.SECONDS);
        // Unregistered before the timeout check, so a failed ask leaves no listener on the shared
        // bus for later asks.
        EventBus.getDefault().unregister(answers);
        if (!done) {
            throw new AssertionError("EventBus did not finish answering " + request);
        }
        for (Object event : answers.events) {
            if (responseType.isInstance(event)) {
                return responseType.cast(event);
            }
        }
        // Null when no event of the type came, which the tests read as no answer for an unknown
        // playlist or an empty id list.
        return null;
    }

    @Test
    public void start() throws InterruptedException {
        String playList = System.getProperty("playlist", PLAYLIST);
        GetVideoFromPlayListResponseEvent page = ask(new GetVideoFromPlayListRequestEvent(playList, null),
                GetVideoFromPlayListResponseEvent.class);
        // A missing page becomes an empty list so the later requests still run.
        List<String> ids = page == null ? List.of() : page.getVideoIdList();
        System.out.println("Playlist " + playList + ": " + (page == null ? "nothing came back"
                : ids + "\nNext page token: " + page.getNextPageToken()));
        GetVideoStatisticResponseEvent statistics = ask(new GetVideoStatisticRequestEvent(ids),
                GetVideoStatisticResponseEvent.class);
        for (Video video : statistics == null ? List.<Video>of() : statistics.getVideoList()) {
            // calculateDuration gives m:ss or h:mm:ss, such as 3725 seconds as 1:02:05.
            System.out.println(video.getId() + "  " + video.getTitle() + "  " + CommonUtils.calculateDuration(video.getDuration())
                    + "  " + CommonUtils.getRating(video) + "  " + CommonUtils.getPublishedRelativeTime(video.getPublishedAt()));
        }
        String videoId = System.getProperty("video", ids.isEmpty() ? "" : ids.get(0));
        GetVideoFromYoutubeResponseEvent info = ask(new GetVideoInfoFromYouTubeRequestEvent(videoId),
                GetVideoFromYoutubeResponseEvent.class);
        // An unknown id can still be answered, with a null video, so both cases print the same.
        System.out.println("Video " + videoId + ": "
                + (info == null || info.getVideo() == null ? "nothing came back" : info.getVideo().getTitle()));
        GetRelativeVideoResponseEvent related = ask(new GetRelativeVideoRequestEvent(videoId),
                GetRelativeVideoResponseEvent.class);
        for (Video video : related == null ? List.<Video>of() : related.getVideoList()) {
            System.out.println("Related: " + video.getId() + "  " + video.getTitle());
        }
    }
}
