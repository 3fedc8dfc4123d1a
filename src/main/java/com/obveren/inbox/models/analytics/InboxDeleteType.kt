package com.obveren.inbox.models.analytics

/**
 * How inbox messages were deleted. AdobeRepositoryImpl sends each kind under its own count key;
 * trackName is the action name the inbox screen reports the deletion with.
 */
enum class InboxDeleteType(val trackName: String) {
    DELETE_ALL("inbox_delete all-berita"),
    SINGLE("inbox_delete single-berita"),
    MULTIPLE("inbox_delete multiple-berita"),
    AUTOMATIC("inbox_automatic delete-berita")
}
