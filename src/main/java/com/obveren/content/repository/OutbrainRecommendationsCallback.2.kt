package com.obveren.content.repository

import com.outbrain.OBSDK.Entities.OBRecommendationsResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import og.g_2

/**
 * Bridges the Outbrain callback to a coroutine. Each instance must receive one callback only,
 * since resuming a continuation twice throws.
 */
class OutbrainRecommendationsCallback(
    private val cont: Continuation<OBRecommendationsResponse?>,
) : g_2 {
    override fun onOutbrainRecommendationsFailure(ex: Exception) {
        cont.resumeWithException(ex)
    }

    override fun onOutbrainRecommendationsSuccess(response: OBRecommendationsResponse?) {
        cont.resume(response)
    }
}
