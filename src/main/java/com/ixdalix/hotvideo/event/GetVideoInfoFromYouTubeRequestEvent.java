/*
 * Asks over the event bus for the details of one video by id, answered by a
 * GetVideoFromYoutubeResponseEvent.
 */
package com.ixdalix.hotvideo.event;

public class GetVideoInfoFromYouTubeRequestEvent {

    private String videoId;

    public GetVideoInfoFromYouTubeRequestEvent(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
