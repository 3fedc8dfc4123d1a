/*
 * Merges a resource's state with a second status: loading takes precedence, success needs both
 * sides to agree, and anything else is an error.
 */
package com.obveren.ui.main.topic_landing

import com.obveren.model.Resource
import com.obveren.model.Status

internal object TopicLandingViewModelLoadingStatus1 {
    suspend fun invoke(resource: com.obveren.model.Resource<kotlin.Any>, status: com.obveren.model.Status) =
        if (Resource.isLoading(resource)) {
            Status.LOADING
        } else if (status == Status.LOADING) {
            Status.LOADING
        } else if (Resource.isSuccess(resource) && (status == Status.SUCCESS)) {
            Status.SUCCESS
        } else {
            Status.ERROR
        }
}
