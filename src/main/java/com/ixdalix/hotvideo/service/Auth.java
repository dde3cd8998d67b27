package com.ixdalix.hotvideo.service;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;

/**
 * Provides access to common JSON and HTTP libraries and the YouTube scopes.
 */
public class Auth {
    /** Global instance list of scopes required. */
    public static final String[] SCOPES = { "profile", "https://www.googleapis.com/auth/youtube" };

    /** Directory to store user credentials. */
    private static final String CREDENTIALS_DIRECTORY = ".oauth-credentials";

    /** Global instance of the HTTP transport. */
    public static final HttpTransport HTTP_TRANSPORT = new NetHttpTransport();

    /** Global instance of the JSON factory. */
    public static final JsonFactory JSON_FACTORY = new JacksonFactory();
}
