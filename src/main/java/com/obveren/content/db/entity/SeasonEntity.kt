/*
 * Describes a season of a program, with its episode list and paging data held as nested objects.
 * The companion object gives the table and column names. The nested classes carry Gson
 * @SerializedName keys, so their property names can differ from the JSON keys, for example
 * publishDate from publishdate and totalItems from count.
 */
package com.obveren.content.db.entity

import com.google.gson.annotations.SerializedName

data class SeasonEntity(
    val id: String,
    val programId: String,
    val seasonId: String,
    val name: String?,
    val episodeCount: Int?,
    val episodeList: EpisodeListEntity,
    val pager: PagerEntity,
    val masterId: String,
) {
    /**
     * Column names are snake_case while the properties are camelCase, so each column must be named
     * through these constants, not derived from a property name.
     */
    companion object {
        const val TABLE_NAME = "season"
        const val COL_ID = "id"
        const val COL_PROGRAM_ID = "program_id"
        const val COL_SEASON_ID = "season_id"
        const val COL_NAME = "name"
        const val COL_EPISODE_COUNT = "episode_count"
        const val COL_RESULTS = "results"
        const val COL_PAGER = "pager"
        const val COL_MASTER_ID = "master_id"
    }
    /**
     * Every field is nullable, so a JSON object that lacks any of these keys still maps, leaving
     * that field null.
     */
    data class EpisodeEntity(
        @SerializedName("uuid")
        val uuid: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("publishdate")
        val publishDate: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("programme")
        val programme: ProgrammeEntity?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("duration")
        val duration: String?,
        @SerializedName("program_link")
        val programLink: String?,
        @SerializedName("media_type")
        val mediaType: String?,
        @SerializedName("image_url")
        val imageUrl: String?
    ) {
        /**
         * Since every parameter defaults to null, Kotlin also generates a no-argument constructor
         * for this class.
         */
        data class ProgrammeEntity(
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
     * The property is named episodes, but its JSON key is results, the same text as COL_RESULTS.
     */
    data class EpisodeListEntity(
        @SerializedName("results")
        val episodes: List<EpisodeEntity>
    )
    /**
     * Renames the JSON paging keys, so items_per_page becomes itemsPerPage and current_page
     * becomes page.
     */
    data class PagerEntity(
        @SerializedName("count")
        val totalItems: Int,
        @SerializedName("pages")
        val pagesCount: Int,
        @SerializedName("items_per_page")
        val itemsPerPage: Int,
        @SerializedName("current_page")
        val page: Int,
    )
}
