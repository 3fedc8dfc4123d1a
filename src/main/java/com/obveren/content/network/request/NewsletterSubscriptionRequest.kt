/*
 * Gson request body for a newsletter sign-up, carrying the client id and secret key, the
 * subscriber's email and the newsletter short code.
 */
package com.obveren.content.network.request

import com.google.gson.annotations.SerializedName

/**
 * termsCondition defaults to true and both names default to null; email and the names are var, so
 * callers can set them after construction.
 */
data class NewsletterSubscriptionRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("secret_key") val secretKey: String,
    @SerializedName("email") var email: String,
    @SerializedName("newsletter_shortcode") val newsletterShortCode: String,
    @SerializedName("terms_condition") val termsCondition: Boolean = true,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null
)
