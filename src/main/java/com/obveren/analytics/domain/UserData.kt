/*
 * Holds a user's optional age and gender and a required ssoId.
 */
package com.obveren.analytics.domain

class UserData(
    val age: Int?,
    val gender: Gender?,
    val ssoId: String
)
