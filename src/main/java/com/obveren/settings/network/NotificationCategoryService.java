/*
 * Retrofit declaration of a suspending GET, with fixed format and vocabulary query parameters,
 * that returns the notification categories as a decoded list.
 */
package com.obveren.settings.network;

import com.obveren.settings.network.response.NotificationCategoryResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface NotificationCategoryService {

    @GET("api/v1/entity-list/taxonomy?_format=json&vid=braze_notification_categories")
    Object getNotificationCategories(
        Continuation<? super List<NotificationCategoryResponse>> continuation
    );
}
