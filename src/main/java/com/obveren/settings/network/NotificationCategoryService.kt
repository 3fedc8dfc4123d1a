package com.obveren.settings.network

import com.obveren.settings.network.response.NotificationCategoryResponse
import retrofit2.http.GET

interface NotificationCategoryService {
    /**
     * The query string is fixed in the path, so every call asks for the same vocabulary in JSON.
     */
    @GET("api/v1/entity-list/taxonomy?_format=json&vid=braze_notification_categories")
    suspend fun getNotificationCategories(): List<NotificationCategoryResponse>
}
