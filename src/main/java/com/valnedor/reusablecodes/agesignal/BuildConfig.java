package com.valnedor.reusablecodes.agesignal;

/**
 * Compile-time configuration for the age-signal library module.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.valnedor.reusablecodes.agesignal";
    public static final String BUILD_TYPE = "release";

    public static final String AGE_CONFIG_PROD_URL =
        "https://config.example/app-age-api/prod/app-age-api.json";
    public static final String AGE_CONFIG_STG_URL =
        "https://config.example/app-age-api/stg/app-age-api.json";
}
