/*
 * Carries the id of the video whose related videos are asked for over the event bus.
 */
package com.ixdalix.hotvideo.event;

public class GetRelativeVideoRequestEvent {

    private String videoId;

    public GetRelativeVideoRequestEvent(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
