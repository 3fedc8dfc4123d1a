/*
 * Retrofit GET calls that take the full request URL as an argument, returning podcast detail or
 * show-list replies.
 */
package com.valnedor.sg.obveren.PodcastRepo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {
    @GET
    Call<PodcastDetailResponse> getPodcastDetail(@Url String url);

    @GET
    Call<PodcastListResponse> getPodcastList(@Url String url);
}
