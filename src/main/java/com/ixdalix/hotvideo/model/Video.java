/*
 * Flattens a YouTube API video, or a search result, into the few values the app shows; one of the
 * two convert methods fills an empty Video and the getters read it, with publishedAt null until
 * one has run.
 */
package com.ixdalix.hotvideo.model;

import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.VideoStatistics;

import java.math.BigInteger;

public class Video {

    private String id;
    private String title;
    /** In seconds. */
    private long duration;
    /** In epoch milliseconds. */
    private Long publishedAt;
    private long viewCount;
    /** Out of 5; 0 where nobody voted. */
    private double rating;

    /**
     * Snippet, contentDetails and statistics must all be present, or a NullPointerException ends
     * the conversion with only some fields set.
     */
    public void convertFromYoutubeVideo(com.google.api.services.youtube.model.Video video) {
        id = video.getId();
        title = video.getSnippet().getTitle();
        publishedAt = video.getSnippet().getPublishedAt().getValue();
        // ISO-8601 text, such as PT1H2M5S for 3725 seconds.
        duration = java.time.Duration.parse(video.getContentDetails().getDuration()).getSeconds();
        VideoStatistics statistics = video.getStatistics();
        viewCount = count(statistics.getViewCount());
        long likes = count(statistics.getLikeCount());
        long votes = likes + count(statistics.getDislikeCount());
        // Missing counts read as 0 through count; 9 likes and 1 dislike give 5 * 9 / 10 = 4.5, and
        // 10 likes with none against give 5.0.
        rating = votes == 0 ? 0 : 5d * likes / votes;
    }

    /** A search result carries no statistics or duration: those stay 0. */
    public void convertFromSearchResult(SearchResult searchResult) {
        id = searchResult.getId().getVideoId();
        title = searchResult.getSnippet().getTitle();
        publishedAt = searchResult.getSnippet().getPublishedAt().getValue();
    }

    /**
     * longValue keeps only the low 64 bits of a count too large for a long.
     */
    private static long count(BigInteger count) {
        return count == null ? 0 : count.longValue();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public Long getPublishedAt() {
        return publishedAt;
    }

    public long getViewCount() {
        return viewCount;
    }

    public double getRating() {
        return rating;
    }
}
