/*
 * Gson model of user account data nested under the "berita" key, which holds bookmarks and
 * subscriptions. Every field is nullable with a null default, so a missing key parses as null
 * instead of failing.
 */
package com.obveren.account.network.response

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("berita") val beritarevamp: Beritarevamp? = null
) {
    data class Beritarevamp(
        @SerializedName("bookmarks") val bookmarks: List<Bookmark>? = null,
        @SerializedName("subscriptions") val subscriptions: Subscriptions? = null
    ) {
        /**
         * Both uuid and entityId identify the bookmark, and the nullable isDeleted flag lets a
         * missing flag be told apart from false.
         */
        data class Bookmark(
            @SerializedName("path") val path: String? = null,
            @SerializedName("uuid") val uuid: String? = null,
            @SerializedName("entity_id") val entityId: String? = null,
            @SerializedName("isDeleted") val isDeleted: Boolean? = null,
            @SerializedName("name") val name: String? = null
        )

        /**
         * Four subscription categories, topics, authors, video programs and audio programs, share
         * the same Subscription shape.
         */
        data class Subscriptions(
            @SerializedName("topics") val topics: List<Subscription>? = null,
            @SerializedName("authors") val authors: List<Subscription>? = null,
            @SerializedName("video_programs") val videoPrograms: List<Subscription>? = null,
            @SerializedName("audio_programs") val audioPrograms: List<Subscription>? = null

        ) {

            /**
             * Each entry carries its identifiers, a display name and a nullable deletion flag.
             */
            data class Subscription(
                @SerializedName("uuid") val uuid: String? = null,
                @SerializedName("entity_id") val entityId: String? = null,
                @SerializedName("isDeleted") val isDeleted: Boolean? = null,
                @SerializedName("name") val name: String? = null
            )
        }
    }
}
