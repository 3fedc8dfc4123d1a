package com.obveren.content.network

import com.obveren.account.network.request.RecommendationFeedbackRequest
import com.obveren.account.network.response.UpdateFeedbackResponse
import com.obveren.content.network.request.CiaWidgetRequest
import com.obveren.content.network.response.CiaWidgetResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Both POSTs carry the token as a query parameter, so it appears in the request URL; the request
 * object is serialized as the body.
 */
interface RecommendationService {
    @POST("api/v1/loadWidget")
    suspend fun loadWidget(
        @Query("token") token: String?,
        @Body ciaWidgetRequest: CiaWidgetRequest
    ): CiaWidgetResponse

    @POST("api/v1/feedback")
    suspend fun sendFeedBack(
        @Query("token") token: String?,
        @Body feedbackRequest: RecommendationFeedbackRequest
    ): UpdateFeedbackResponse
}
