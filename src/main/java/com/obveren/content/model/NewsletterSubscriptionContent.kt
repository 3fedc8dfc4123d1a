package com.obveren.content.model

/**
 * A newsletter sign-up block of an article body, with the texts and image the block shows and the
 * subscription type it subscribes to.
 */
data class NewsletterSubscriptionContent(
    val body: String?,
    val label: String?,
    val newsletterImage: String?,
    val placeHolder: String?,
    val subDescription: String?,
    val subscriptionType: String?,
    val title: String?
) : Content()
