/*
 * Retrofit suspend endpoints that fetch analytics for pages, articles, horoscopes and live-stream
 * landings. Every method ends in a Continuation, so Kotlin callers suspend on it and get back a
 * Response wrapping PageAnalyticsResponse. That lets them check the HTTP status instead of
 * catching an exception. Three calls take their endpoint path from the caller, while the horoscope
 * call has a fixed path. Query names come from constants that Companion repeats.
 */
package com.obveren.content.network;

import com.obveren.content.model.analytics.PageAnalyticsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AnalyticsService {
    String URL_PATH_ENDPOINT = "endpoint";
    String QUERY_PARAM_NID = "nid";
    String QUERY_PARAM_ID = "id";
    String QUERY_PARAM_SITELANG = "sitelang";
    String QUERY_PARAM_PATH = "path";
    String DOC_TYPE = "doctype";
    String MOBILE_TYPE = "platform";
    String UUID = "uuid";
    Companion companion = Companion.INSTANCE;

    /**
     * With encoded set, slashes in analyticsPath are not escaped, so a multi-segment path such as
     * a/b reaches the server as given.
     */
    @GET("{" + URL_PATH_ENDPOINT + "}")
    Object getPageAnalytics(
            @Path(value = URL_PATH_ENDPOINT, encoded = true) String analyticsPath,
            @Query(value = QUERY_PARAM_PATH) String path,
            @Query(value = MOBILE_TYPE) String platform,
            @Query(value = UUID) String uuid,
            Continuation<? super Response<PageAnalyticsResponse>> continuation
    );

    /**
     * The nid argument is sent under the id query name, not under nid.
     */
    @GET("{" + URL_PATH_ENDPOINT + "}")
    Object getArticleAnalytics(
            @Path(value = URL_PATH_ENDPOINT, encoded = true) String analyticsPath,
            @Query(value = QUERY_PARAM_ID) int nid,
            @Query(value = QUERY_PARAM_PATH) String path,
            @Query(value = MOBILE_TYPE) String platform,
            @Query(value = DOC_TYPE) String docType,
            Continuation<? super Response<PageAnalyticsResponse>> continuation
    );

    /**
     * The fixed path already holds site=berita, and the other query parameters are appended after
     * it.
     */
    @GET("occnahoroscopestage/analytics?site=berita")
    Object getHoroscopeAnalyticsService(
            @Query(value = QUERY_PARAM_ID) int nid,
            @Query(value = QUERY_PARAM_SITELANG) String sitelang,
            @Query(value = QUERY_PARAM_PATH) String path,
            @Query(value = MOBILE_TYPE) String platform,
            Continuation<? super Response<PageAnalyticsResponse>> continuation
    );

    /**
     * Because nid is boxed and Retrofit omits a null query value, the nid parameter is left off
     * when absent, while id is always sent.
     */
    @GET("{" + URL_PATH_ENDPOINT + "}")
    Object getLiveStreamLandingAnalyticsService(
            @Path(value = URL_PATH_ENDPOINT, encoded = true) String analyticsPath,
            @Query(value = QUERY_PARAM_ID) long id,
            @Query(value = QUERY_PARAM_PATH) String path,
            @Query(value = MOBILE_TYPE) String platform,
            @Query(value = QUERY_PARAM_NID) Long nid,
            Continuation<? super Response<PageAnalyticsResponse>> continuation
    );

    /**
     * Companion holds copies of the interface constants, so a renamed key must change in both.
     */
    public static final class Companion {
        public static final String URL_PATH_ENDPOINT = "endpoint";
        public static final String QUERY_PARAM_NID = "nid";
        public static final String QUERY_PARAM_ID = "id";
        public static final String QUERY_PARAM_SITELANG = "sitelang";
        public static final String QUERY_PARAM_PATH = "path";
        public static final String DOC_TYPE = "doctype";
        public static final String MOBILE_TYPE = "platform";
        public static final String UUID = "uuid";

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
