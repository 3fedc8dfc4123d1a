/*
 * Gson model of a newsletter reply: the subscription list plus account fields, a status code and
 * an optional message.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * subscriptions is the only property with a default, an empty list.
 */
data class NewsletterSubscriptionResponse(
    @SerializedName("subscriptions") val subscriptions: List<Subscription> = listOf(),
    @SerializedName("manage_subscription") val manageSubscription: String,
    @SerializedName("sso_id") val ssoId: String,
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?
) {
    /**
     * date is kept as a raw String.
     */
    data class Subscription(
        @SerializedName("name") val name: String,
        @SerializedName("shortcode") val shortCode: String,
        @SerializedName("date") val date: String
    )
}
