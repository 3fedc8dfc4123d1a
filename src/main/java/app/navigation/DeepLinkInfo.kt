/*
 * Bundles a nullable id and a nullable URL string with a DeepLinkType value.
 */
package app.navigation

import com.obveren.ui.DeepLinkType

data class DeepLinkInfo(
    val id: String?,
    val deepLinkType: DeepLinkType,
    val originalUrl: String?
)
