package com.valnedor.sg.obveren;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.valnedor.sg.obveren";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 61;
  public static final String VERSION_NAME = "1.0.45";
  // Fields from product flavor: production
  public static final String PODCAST_BASE_URL = "https://podcasts.example";
  public static final String PODCAST_URL = "https://podcasts.example/tmnewsfeeds/4590020/podcastshow-index.json";
  public static final String SDK_CONFIG_URL = "https://sdkconfig.example/static/sdk_config.json";
}
