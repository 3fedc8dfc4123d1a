/*
 * Paged suspend endpoints for podcasts and program term lists.
 */
package com.obveren.content.network;

import com.obveren.content.network.response.PodCastWrapper;
import com.obveren.content.network.response.ProgramWrapper;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BeritaEntityService {

    /**
     * type=audio is fixed in the path, and encoded=true sends the bracketed sort name and
     * direction as given, so the caller must pass them already URL-encoded.
     */
    @GET("api/v1/entity-list?_format=json&type=audio")
    Object getAllPodCasts(
            @Query("page") int page,
            @Query(encoded = true, value = "sort[publishdate][direction]") String direction,
            Continuation<? super PodCastWrapper> continuation
    );

    /**
     * Retrofit drops a null type or radioStation from the query.
     */
    @GET("api/v1/term-lists?_format=json")
    Object getPrograms(
            @Query("page") int page,
            @Query("type") String type,
            @Query("radio_station") String radioStation,
            Continuation<? super ProgramWrapper> continuation
    );

}
