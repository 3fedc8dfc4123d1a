/*
 * A single suspend POST that sends a newsletter subscription request as the body and returns the
 * parsed NewsletterSubscriptionResponse.
 */
package com.obveren.content.network;

import com.obveren.content.network.request.NewsletterSubscriptionRequest;
import com.obveren.content.network.response.NewsletterSubscriptionResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SubscribeService {

    @POST("api/api/v2/subscribe")
    Object subscribe(@Body NewsletterSubscriptionRequest data, Continuation<? super NewsletterSubscriptionResponse> continuation);
}
