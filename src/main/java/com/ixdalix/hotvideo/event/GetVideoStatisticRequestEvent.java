/*
 * Asks for several videos' details at once; an empty id list gets no
 * GetVideoStatisticResponseEvent at all.
 */
package com.ixdalix.hotvideo.event;

import java.util.List;

public class GetVideoStatisticRequestEvent {

    private List<String> videoIdList;

    public GetVideoStatisticRequestEvent(List<String> videoIdList) {
        this.videoIdList = videoIdList;
    }

    public List<String> getVideoIdList() {
        return videoIdList;
    }
}
