/*
 * Answers a GetVideoInfoFromYouTubeRequestEvent; the video is null when no video with the asked id
 * was found.
 */
package com.ixdalix.hotvideo.event;

import com.ixdalix.hotvideo.model.Video;

public class GetVideoFromYoutubeResponseEvent {

    private Video video;

    public GetVideoFromYoutubeResponseEvent(Video video) {
        this.video = video;
    }

    public Video getVideo() {
        return video;
    }
}
