/*
 * Carries back over the event bus the videos found for a GetRelativeVideoRequestEvent; the list is
 * kept as given, not copied.
 */
package com.ixdalix.hotvideo.event;

import com.ixdalix.hotvideo.model.Video;

import java.util.List;

public class GetRelativeVideoResponseEvent {

    private List<Video> videoList;

    public GetRelativeVideoResponseEvent(List<Video> videoList) {
        this.videoList = videoList;
    }

    public List<Video> getVideoList() {
        return videoList;
    }
}
