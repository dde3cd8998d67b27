/*
 * Pins the output of CommonUtils' formatting helpers: durations, the rating and views line of
 * converted Videos, ISO dates in the default zone, dp to pixels and relative publish times. Tests
 * that change the JVM's default time zone rely on restoreZone to put back the zone captured when
 * the test instance was created.
 */
package com.ixdalix.hotvideo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.model.VideoContentDetails;
import com.google.api.services.youtube.model.VideoSnippet;
import com.google.api.services.youtube.model.VideoStatistics;
import com.ixdalix.hotvideo.model.Video;

import java.math.BigInteger;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    /**
     * convertFromYoutubeVideo needs snippet, content details and statistics all set, so each gets
     * a fixed value besides the counts under test.
     */
    private static String rating(long views, BigInteger likes, BigInteger dislikes) {
        Video video = new Video();
        video.convertFromYoutubeVideo(new com.google.api.services.youtube.model.Video()
                .setSnippet(new VideoSnippet().setPublishedAt(new DateTime(0)))
                .setContentDetails(new VideoContentDetails().setDuration("PT1S"))
                .setStatistics(new VideoStatistics().setViewCount(BigInteger.valueOf(views))
                        .setLikeCount(likes).setDislikeCount(dislikes)));
        return CommonUtils.getRating(video);
    }

    @Test
    public void calculateDuration() {
        assertEquals("0:59", CommonUtils.calculateDuration(59));
        assertEquals("2:05", CommonUtils.calculateDuration(125));
        assertEquals("1:02:05", CommonUtils.calculateDuration(3725));
    }

    @Test
    public void getRatingOnConvertedVideos() {
        // 9 likes and 1 dislike give 5 * 9 / 10 = 4.5; 999 views are shown as they are.
        assertEquals("Rating: 4.5 - 999 views", rating(999, BigInteger.valueOf(9), BigInteger.ONE));
        // No counts give rating 0, shown as .0; 1500 views shorten to 1.5K.
        assertEquals("Rating: .0 - 1.5K views", rating(1500, null, null));
        // 10 likes and no dislikes give 5.0; 2500000 views shorten to 2.5M.
        assertEquals("Rating: 5.0 - 2.5M views", rating(2500000, BigInteger.TEN, BigInteger.ZERO));
    }

    @Test
    public void convertDateToString() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"));
        // At GMT+7 the epoch is 07:00 local, so the text follows the default zone and carries its
        // offset.
        assertEquals("1970-01-01T07:00:00+07:00", CommonUtils.convertDateToString(new Date(0)));
        assertNull(CommonUtils.convertDateToString(null));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void getPixel() {
        // xhdpi is density 2, so 16 dp give 32 px.
        assertEquals(32f, CommonUtils.getPixel(RuntimeEnvironment.getApplication(), 16), 0f);
    }

    @Test
    public void publishedRelativeTimeOutsideUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        long twoHoursAgo = System.currentTimeMillis() - 2 * 3600 * 1000;
        assertEquals("2 hours ago", CommonUtils.getPublishedRelativeTime(twoHoursAgo));
    }
}
