/*
 * Gson reads one page of a season's episodes into these classes, each property filled from the
 * JSON key its @SerializedName gives. Several properties carry names other than their keys
 * (results becomes episodes, nid becomes id, count becomes itemsCount, pages becomes pagesCount,
 * current_page becomes page), so renaming a property leaves the mapping as it is, while changing
 * an annotation changes the key read. Every field except pager is nullable.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * One page of a programme season's episodes (latest-episode-video).
 */
data class ProgramPlaylistResponse(
    @SerializedName("results")
    val episodes: List<EpisodeResponse>? = null,
    @SerializedName("pager")
    val pager: Pager
) {
    /**
     * One episode of the page. Its id comes from the nid key, separate from uuid, and duration
     * arrives as a string, not a number.
     */
    data class EpisodeResponse(
        @SerializedName("uuid")
        val uuid: String? = null,
        @SerializedName("nid")
        val id: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("programme")
        val programme: ProgrammeResponse? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("duration")
        val duration: String? = null,
        @SerializedName("program_link")
        val programLink: String? = null,
        @SerializedName("media_type")
        val mediaType: String? = null,
        @SerializedName("image")
        val image: MediaResponse? = null
    ) {
        /**
         * The programme the episode belongs to, read from the nested programme object; every field
         * may be absent.
         */
        data class ProgrammeResponse(
            @SerializedName("id")
            val id: String? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("type")
            val type: String? = null,
            @SerializedName("bundle")
            val bundle: String? = null,
            @SerializedName("uuid")
            val uuid: String? = null,
            @SerializedName("description")
            val description: String? = null
        )
    }

    /**
     * The paging counts of the answer: total episodes, number of pages, page size and the current
     * page, each null when its key is missing.
     */
    data class Pager(
        @SerializedName("count")
        val itemsCount: Int? = null,
        @SerializedName("pages")
        val pagesCount: Int? = null,
        @SerializedName("items_per_page")
        val itemsPerPage: Int? = null,
        @SerializedName("current_page")
        val page: Int? = null
    )
}
