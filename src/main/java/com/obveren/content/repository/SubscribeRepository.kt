/*
 * Sends a newsletter subscription built from the newsletter's email and subscription type, adding
 * name fields only when the outcome is ResultSuccess. A status of exactly 200 maps to success with
 * (true, message). Any other status, or any Throwable thrown while building or sending, maps to an
 * error with null data.
 */
package com.obveren.content.repository

import com.obveren.content.model.Newsletter
import com.obveren.content.network.SubscribeService
import com.obveren.content.network.request.NewsletterSubscriptionRequest
import com.obveren.model.Resource
import result.Outcome
import result.ResultSuccess

class SubscribeRepository(
    private val subscribeService: SubscribeService
) {

    suspend fun subscribeNewsletter(
        newsletter: Newsletter,
        outcome: Outcome
    ): Resource<Pair<Boolean, String>> =
        try {
            val subscriptionRequest = NewsletterSubscriptionRequest(
                "NEWSLETTER_OPERATOR_ID_PLACEHOLDER",
                "NEWSLETTER_BRAND_ID_PLACEHOLDER",
                newsletter.email,
                newsletter.subscriptionType
            )
            if (outcome is ResultSuccess) {
                val profile = outcome.data
                // The first name is copied only when the profile's name is not blank, so a failed
                // outcome or a blank name sends no first name from here.
                if (profile.name.isNotBlank()) {
                    subscriptionRequest.firstName = profile.firstName
                }
                // The last name is nullable on the profile, so both null and blank values skip the
                // assignment.
                if (!profile.lastName.isNullOrBlank()) {
                    subscriptionRequest.lastName = profile.lastName
                }
            }

            val res = subscribeService.subscribe(subscriptionRequest)
            if (res.status == 200) {
                // A null server message becomes an empty string, so the pair's second value is
                // never null.
                Resource.success(Pair(true, res.message ?: ""))
            } else {
                Resource.error(Exception(), null)
            }
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
}
