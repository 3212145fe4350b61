package com.valletix.sports.api;

/**
 * Server addresses. Both are settings: the defaults point at the app's server on this machine and
 * can be overridden with the system properties "sports.apiBaseUrl" and "sports.imageBaseUrl".
 * At run time SplashActivity replaces imageBaseUrl with one of its image hosts and apiBaseUrl with
 * the address the server reports.
 * Neither ends in "/": callers append paths that start with "/" (e.g. "/invitation/..."), and
 * Retrofit accepts a bare host as base URL while the endpoint paths, all starting with "/",
 * resolve against the host root.
 */
public class ApiUrls {

    public static String apiBaseUrl = System.getProperty("sports.apiBaseUrl", "http://127.0.0.1:8080");

    // prefixed to every relative image path the server returns
    public static String imageBaseUrl = System.getProperty("sports.imageBaseUrl", "http://127.0.0.1:8080");
}
