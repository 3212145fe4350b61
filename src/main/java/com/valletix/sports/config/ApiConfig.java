package com.valletix.sports.config;

import com.valletix.sports.api.ApiUrls;

/**
 * Image host for the adapters that read it from here; the same setting as ApiUrls.imageBaseUrl
 * at class-load time.
 */
public class ApiConfig {

    public static String IMAGE_BASE_URL = ApiUrls.imageBaseUrl;
}
