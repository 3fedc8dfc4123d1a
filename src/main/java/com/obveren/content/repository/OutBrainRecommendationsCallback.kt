/*
 * Adapts the recommendations listener to a coroutine continuation, resuming it with a failure that
 * carries the exception or a success that carries the possibly null response.
 */
package com.obveren.content.repository

import com.outbrain.OBSDK.Entities.OBRecommendationsResponse
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener
import kotlin.coroutines.Continuation

class OutBrainRecommendationsCallback(
    private val cont: Continuation<OBRecommendationsResponse?>
):RecommendationsListener {

    override fun onOutbrainRecommendationsFailure(ex: Exception) {
        cont.resumeWith(Result.failure(ex))
    }

    override fun onOutbrainRecommendationsSuccess(response: OBRecommendationsResponse?) {
        cont.resumeWith(Result.success(response))
    }
}
