/*
 * Registers itself on the default EventBus and answers four request events on EventBus background
 * threads. Each handler calls the YouTube Data API through MyApplication.getYouTube() and posts a
 * matching response event instead of returning a value. Playlist requests yield only video ids
 * plus a next-page token; statistic requests take such id lists and return full video models.
 * Related-video requests go through search, and single-video requests return the first match or
 * null. IOExceptions from execute leave the handler.
 */
package com.ixdalix.hotvideo.service;

import com.ixdalix.hotvideo.MyApplication;
import com.ixdalix.hotvideo.event.GetRelativeVideoRequestEvent;
import com.ixdalix.hotvideo.event.GetRelativeVideoResponseEvent;
import com.ixdalix.hotvideo.event.GetVideoFromPlayListRequestEvent;
import com.ixdalix.hotvideo.event.GetVideoFromPlayListResponseEvent;
import com.ixdalix.hotvideo.event.GetVideoFromYoutubeResponseEvent;
import com.ixdalix.hotvideo.event.GetVideoInfoFromYouTubeRequestEvent;
import com.ixdalix.hotvideo.event.GetVideoStatisticRequestEvent;
import com.ixdalix.hotvideo.event.GetVideoStatisticResponseEvent;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.VideoListResponse;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class YoutubeService {

    public static final String
        YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String
            BROWSER_API_KEY = "YOUR_BROWSER_API_KEY";

    private static  String link =
            "https://www.googleapis.com/youtube/v3/videos?id=%s&key="+ YOUTUBE_API_KEY +"&part=snippet,contentDetails,statistics,status";


    /**
     * Requests posted before an instance exists go unhandled. Every instance registers separately,
     * so each one handles every request and posts its own response.
     */
    public YoutubeService() {
        EventBus.getDefault().register(this);
    }

    /**
     * A null or empty id list returns silently and posts no response event. Otherwise all ids go
     * into one comma-joined id parameter, and the models keep the order of the returned items.
     */
    public void onEventBackgroundThread(GetVideoStatisticRequestEvent event) throws IOException {
        List<String> videoIdList = event.getVideoIdList();
        if (videoIdList == null || videoIdList.isEmpty()) {
            return;
        }
        String videoId = convertToVideoListId(videoIdList);
        try {
            YouTube.Videos.List request = MyApplication.getYouTube().videos().list("snippet,contentDetails,statistics");
            request.setId(videoId);
            request.setKey(BROWSER_API_KEY);
            VideoListResponse videoListResponse = request.execute();
            List<com.ixdalix.hotvideo.model.Video> videoListModel = new ArrayList<com.ixdalix.hotvideo.model.Video>();
            List<com.google.api.services.youtube.model.Video> videoList = videoListResponse.getItems();
            for (com.google.api.services.youtube.model.Video video : videoList) {
                com.ixdalix.hotvideo.model.Video myVideo = new com.ixdalix.hotvideo.model.Video();
                myVideo.convertFromYoutubeVideo(video);
                videoListModel.add(myVideo);
            }
            EventBus.getDefault().post(new GetVideoStatisticResponseEvent(videoListModel));

        } catch (IOException e) {
            // Logs and then rethrows, so the failure still reaches EventBus and no response event
            // is posted.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Asks only for contentDetails, up to 50 items per page. A non-empty token continues from that
     * page, and the response's next-page token is passed on so the caller can request the
     * following page.
     */
    public void onEventBackgroundThread(GetVideoFromPlayListRequestEvent event) throws IOException {
        YouTube.PlaylistItems.List request = MyApplication.getYouTube().playlistItems().list("contentDetails");
        request.setPlaylistId(event.getPlayListId());
        request.setKey(BROWSER_API_KEY);
        request.setMaxResults(50l);
        if (StringUtils.isNotEmpty(event.getNextPageToken()) ) {
            request.setPageToken(event.getNextPageToken());

        }
        PlaylistItemListResponse playlistItemResult = request.execute();
        List<PlaylistItem> results = playlistItemResult.getItems();
        List<String> videoIdList = new ArrayList<String>();
        for (PlaylistItem playlistItem : results) {
            videoIdList.add(playlistItem.getContentDetails().getVideoId());
        }
        EventBus.getDefault().post(new GetVideoFromPlayListResponseEvent(videoIdList, playlistItemResult.getNextPageToken()));
    }

    /**
     * Finds up to 15 videos related to the given id, restricted to the video type. A null response
     * still posts an empty list, so listeners always get an event when execute succeeds.
     */
    public void onEventBackgroundThread(GetRelativeVideoRequestEvent event) throws IOException {
        YouTube.Search.List request = MyApplication.getYouTube().search().list("id,snippet");
        request.setRelatedToVideoId(event.getVideoId());
        request.setType("video");
        request.setKey(BROWSER_API_KEY);
        request.setMaxResults(15l);
        SearchListResponse response = request.execute();
        List<com.ixdalix.hotvideo.model.Video> videoList = new ArrayList<com.ixdalix.hotvideo.model.Video>();
        if (response != null) {
            List<SearchResult> results = response.getItems();

            for (SearchResult searchResult : results) {
                com.ixdalix.hotvideo.model.Video video = new com.ixdalix.hotvideo.model.Video();
                video.convertFromSearchResult(searchResult);
                videoList.add(video);
            }
        }
        EventBus.getDefault().post(new GetRelativeVideoResponseEvent(videoList));
    }

    /**
     * Looks up one id and posts null when nothing matches, for example for an unknown id; only the
     * first item is used.
     */
    public void onEventBackgroundThread(GetVideoInfoFromYouTubeRequestEvent event) throws Exception {
        YouTube.Videos.List request = MyApplication.getYouTube().videos().list("snippet,contentDetails,statistics");
        request.setId(event.getVideoId());
        request.setKey(BROWSER_API_KEY);
        VideoListResponse videoListResponse = request.execute();
        List<com.ixdalix.hotvideo.model.Video> videoListModel = new ArrayList<com.ixdalix.hotvideo.model.Video>();
        List<com.google.api.services.youtube.model.Video> videoList = videoListResponse.getItems();
        for (com.google.api.services.youtube.model.Video video : videoList) {
            com.ixdalix.hotvideo.model.Video myVideo = new com.ixdalix.hotvideo.model.Video();
            myVideo.convertFromYoutubeVideo(video);
            videoListModel.add(myVideo);
        }
        EventBus.getDefault().post(new GetVideoFromYoutubeResponseEvent(videoListModel.size() >0 ? videoListModel.get(0) : null));
    }

    // Joins the video ids into one comma-separated string.
    private String convertToVideoListId(List<String> idSet) {
        String listId = "";
        for (String id : idSet ) {
            // The first id starts the string and each later id adds a comma, so ["a", "b", "c"]
            // gives "a,b,c".
            if (StringUtils.isEmpty(listId)) {
                listId = id;
            } else {
                listId += "," + id;
            }
        }
        return listId;
    }
}
