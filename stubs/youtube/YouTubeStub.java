/*
 * A stand-in for the YouTube Data API v3, for the tests and the start: a small server on
 * localhost that answers the three calls YoutubeService makes (videos, playlistItems and search
 * for related videos) from the data in stubs/youtube/youtube.json. It checks no key.
 */
package youtube;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemContentDetails;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.SearchResultSnippet;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.ixdalix.hotvideo.service.Auth;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouTubeStub {

    /** youtube.json: videos in the API's resource form, and playlists as their video ids. */
    public static class Data extends GenericJson {
        @Key
        public List<Video> videos;
        @Key
        public Map<String, List<String>> playlists;
    }

    private final Data data;
    private final HttpServer server;

    /** On the given port of localhost; 0 takes any free one. */
    public YouTubeStub(int port) throws IOException {
        try (InputStream in = new FileInputStream("stubs/youtube/youtube.json")) {
            data = Auth.JSON_FACTORY.fromInputStream(in, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/youtube/v3/", this::answer);
        server.start();
    }

    public String getRootUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue[1]);
        }
        int maxResults = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        String call = exchange.getRequestURI().getPath().substring("/youtube/v3/".length());
        GenericJson body = null;
        // The part parameter is never read: every call answers with whole resources, unlike the
        // API, which returns only the parts asked for.
        if (call.equals("videos")) {
            body = videos(query.get("id"));
        } else if (call.equals("playlistItems")) {
            body = playlistItems(query.get("playlistId"), query.get("pageToken"), maxResults);
        } else if (call.equals("search")) {
            body = related(query.get("relatedToVideoId"), maxResults);
        }
        int status = 200;
        if (body == null) {
            status = 404;
            body = new GenericJson().set("error", new GenericJson().set("code", 404)
                    .set("message", "Not found: " + exchange.getRequestURI()));
        }
        byte[] bytes = Auth.JSON_FACTORY.toByteArray(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Video find(String id) {
        for (Video video : data.videos) {
            if (video.getId().equals(id)) {
                return video;
            }
        }
        return null;
    }

    private VideoListResponse videos(String ids) {
        List<Video> items = new ArrayList<>();
        for (String id : ids.split(",")) {
            Video video = find(id);
            if (video != null) {
                items.add(video);
            }
        }
        return new VideoListResponse().setItems(items);
    }

    /** A page token is the place of the page's first item. */
    private PlaylistItemListResponse playlistItems(String playlistId, String pageToken, int maxResults) {
        List<String> ids = data.playlists.get(playlistId);
        if (ids == null) {
            return null;
        }
        int from = pageToken == null ? 0 : Integer.parseInt(pageToken);
        int to = Math.min(ids.size(), from + maxResults);
        List<PlaylistItem> items = new ArrayList<>();
        for (String id : ids.subList(from, to)) {
            // Items carry only contentDetails.videoId, while the API also gives each playlist item
            // its own id.
            items.add(new PlaylistItem().setContentDetails(new PlaylistItemContentDetails().setVideoId(id)));
        }
        return new PlaylistItemListResponse().setItems(items)
                .setNextPageToken(to < ids.size() ? String.valueOf(to) : null);
    }

    /** The other videos of the video's channel. */
    private SearchListResponse related(String videoId, int maxResults) {
        Video of = find(videoId);
        List<SearchResult> items = new ArrayList<>();
        for (Video video : data.videos) {
            if (of != null && video != of && items.size() < maxResults
                    && video.getSnippet().getChannelId().equals(of.getSnippet().getChannelId())) {
                // Results carry only id, title, channel id and publish time, without the
                // description and thumbnails of the API's search snippet.
                items.add(new SearchResult()
                        .setId(new ResourceId().setKind("youtube#video").setVideoId(video.getId()))
                        .setSnippet(new SearchResultSnippet().setTitle(video.getSnippet().getTitle())
                                .setChannelId(video.getSnippet().getChannelId())
                                .setPublishedAt(video.getSnippet().getPublishedAt())));
            }
        }
        return new SearchListResponse().setItems(items);
    }
}
