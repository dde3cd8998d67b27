/*
 * Keeps one YouTube client for the process in a static field, built in onCreate and read through
 * getYouTube, which returns null before onCreate has run.
 */
package com.ixdalix.hotvideo;

import android.app.Application;

import com.google.api.services.youtube.YouTube;
import com.ixdalix.hotvideo.service.Auth;
import com.ixdalix.hotvideo.service.YoutubeService;

public class MyApplication extends Application {

    private static YouTube youTube;

    /**
     * Builds the app's one YouTube client, against the root URL in the system property
     * youtube.root.url when it is set, and starts the app's one YoutubeService.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The null third argument gives the client no request initializer, so no key or credential
        // is added to its requests here.
        youTube = new YouTube.Builder(Auth.HTTP_TRANSPORT, Auth.JSON_FACTORY, null)
                .setRootUrl(System.getProperty("youtube.root.url", YouTube.DEFAULT_ROOT_URL))
                .setApplicationName("HotVideo")
                .build();
        new YoutubeService();
    }

    public static YouTube getYouTube() {
        return youTube;
    }
}
