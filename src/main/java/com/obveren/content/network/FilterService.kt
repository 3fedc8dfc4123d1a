package com.obveren.content.network

import com.obveren.content.network.response.FilterCategoryResponse
import com.obveren.content.network.response.FilterContentTypeResponse
import retrofit2.http.GET

/**
 * Both calls take no parameters and return complete lists; their filters are fixed in the query
 * strings of the paths.
 */
interface FilterService {
    @GET("api/v1/entity-list/taxonomy?_format=json&vid=category")
    suspend fun getFilterCategories(): List<FilterCategoryResponse>

    @GET("api/v1/entity-type-list?_format=json&type=node")
    suspend fun getFilterContentTypes(): List<FilterContentTypeResponse>
}
