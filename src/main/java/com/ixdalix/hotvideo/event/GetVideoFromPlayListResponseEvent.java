/*
 * Answers a GetVideoFromPlayListRequestEvent with one page of video ids and the token of the next
 * page, null on the last page, so a caller passes it back until it comes back null.
 */
package com.ixdalix.hotvideo.event;

import java.util.List;

public class GetVideoFromPlayListResponseEvent {

    private List<String> videoIdList;
    private String nextPageToken;

    public GetVideoFromPlayListResponseEvent(List<String> videoIdList, String nextPageToken) {
        this.videoIdList = videoIdList;
        this.nextPageToken = nextPageToken;
    }

    public List<String> getVideoIdList() {
        return videoIdList;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
