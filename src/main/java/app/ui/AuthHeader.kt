/*
 * Builds an Authorization header value from the SSO token; with no token it yields "Bearer" plus a
 * trailing space.
 */
package app.ui

import com.valnedor.mobilesso.SsoManager

fun SsoManager.buildBearerHeader(): String {
    val token = getToken()?.tokenString.orEmpty()
    return "Bearer $token"
}
