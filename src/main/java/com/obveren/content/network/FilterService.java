/*
 * Suspend endpoints for filter options, covering category taxonomy terms and node content types.
 * Both calls take no arguments because every filter is fixed in the query string.
 */
package com.obveren.content.network;

import com.obveren.content.network.response.FilterCategoryResponse;
import com.obveren.content.network.response.FilterContentTypeResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.GET;

public interface FilterService {

    @GET("api/v1/entity-list/taxonomy?_format=json&vid=category")
    Object getFilterCategories(Continuation<? super List<FilterCategoryResponse>> continuation);

    @GET("api/v1/entity-type-list?_format=json&type=node")
    Object getFilterContentTypes(Continuation<? super List<FilterContentTypeResponse>> continuation);
}
