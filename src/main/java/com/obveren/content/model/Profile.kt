/*
 * Holds a signed-in user's identity and tokens. getFullName builds the display name from firstName
 * and lastName, with givenName and familyName offered to orDefault as defaults.
 */
package com.obveren.content.model

import com.obveren.util.orDefault

data class Profile(
    var isLoggedIn: Boolean = false,
    val id: String = "",
    var avatar: String = "",
    var email: String = "",
    var name: String = "",
    var firstName: String = "",
    var lastName: String = "",
    val givenName: String?,
    val familyName: String?,
    var accessToken: String = "",
    var refreshToken: String = "",
    val idToken: String?,
    val mcNewUser: Boolean?,
    val identityProvider: String?,
    val auth0Id: String? = ""
) {

    /**
     * Null given or family names are passed to orDefault as empty strings, and one space always
     * separates the two parts.
     */
    fun getFullName() =
        "${firstName.orDefault(givenName ?: "")} ${lastName.orDefault(familyName ?: "")}"
}
