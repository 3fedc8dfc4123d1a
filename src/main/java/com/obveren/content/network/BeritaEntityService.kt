package com.obveren.content.network

import com.obveren.content.network.response.PodCastWrapper
import com.obveren.content.network.response.ProgramWrapper
import retrofit2.http.GET
import retrofit2.http.Query

interface BeritaEntityService {
    /**
     * encoded = true sends the bracketed sort key as written rather than percent-encoding it.
     */
    @GET("api/v1/entity-list?_format=json&type=audio")
    suspend fun getAllPodCasts(
        @Query("page") page: Int,
        @Query(encoded = true, value = "sort[publishdate][direction]") direction: String?
    ): PodCastWrapper

    /**
     * Retrofit leaves out a query key whose value is null, so type or radio_station may be
     * omitted.
     */
    @GET("api/v1/term-lists?_format=json")
    suspend fun getPrograms(
        @Query("page") page: Int,
        @Query("type") type: String?,
        @Query("radio_station") radioStation: String?
    ): ProgramWrapper
}
