/*
 * Asks over the event bus for one page of a playlist's video ids; a null nextPageToken asks for
 * the first page, and a later page needs the token of the previous answer.
 */
package com.ixdalix.hotvideo.event;

public class GetVideoFromPlayListRequestEvent {

    private String playListId;
    private String nextPageToken;

    public GetVideoFromPlayListRequestEvent(String playListId, String nextPageToken) {
        this.playListId = playListId;
        this.nextPageToken = nextPageToken;
    }

    public String getPlayListId() {
        return playListId;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
