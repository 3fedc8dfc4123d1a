/*
 * Wraps two service calls in cold flows that emit loading, then either success with the mapped
 * filter list or error. Each collection runs the request again, and both methods use the same emit
 * order.
 */
package com.obveren.content.repository

import com.obveren.content.mapper.toFilter
import com.obveren.content.network.FilterService
import com.obveren.model.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow

class FiltersRepository(
    private val apiService: FilterService
) {


    fun getFilterCategories() = flow {
        try {
            // Loading is emitted before the request starts, so collectors can show progress first.
            emit(Resource.loading(null))
            val response = apiService.getFilterCategories()
            val data = response.map { it.toFilter() }
            emit(Resource.success(data))
        } catch (error: Throwable) {
            // Cancellation is rethrown so the collecting coroutine stops instead of receiving an
            // error resource.
            if (error is CancellationException) throw error
            emit(Resource.error(error, null))
        }
    }

    /**
     * Same sequence as above, against the content-types call.
     */
    fun getFilterContentTypes() = flow {
        try {
            emit(Resource.loading(null))
            val response = apiService.getFilterContentTypes()
            val data = response.map { it.toFilter() }
            emit(Resource.success(data))
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            emit(Resource.error(error, null))
        }
    }
}
