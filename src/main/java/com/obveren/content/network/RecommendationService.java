/*
 * Posts to the widget and feedback endpoints, each with the token as a query parameter and a
 * request object serialized as the body by the configured converter.
 */
package com.obveren.content.network;

import com.obveren.account.network.request.RecommendationFeedbackRequest;
import com.obveren.account.network.response.UpdateFeedbackResponse;
import com.obveren.content.network.request.CiaWidgetRequest;
import com.obveren.content.network.response.CiaWidgetResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RecommendationService {

    /**
     * The body type is returned directly, so a non-2xx status surfaces as an exception instead of
     * a response.
     */
    @POST("api/v1/loadWidget")
    Object loadWidget(
        @Query("token") String token,
        @Body CiaWidgetRequest ciaWidgetRequest,
        Continuation<? super CiaWidgetResponse> continuation
    );

    @POST("api/v1/feedback")
    Object sendFeedBack(
            @Query("token") String token,
            @Body RecommendationFeedbackRequest feedbackRequest,
            Continuation<? super UpdateFeedbackResponse> continuation);
}
