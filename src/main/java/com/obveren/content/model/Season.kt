/*
 * Models one season of a programme for list display, with its paging state and episode rows. The
 * DiffUtil callbacks identify seasons by seasonId and episodes by id, and compare content by
 * data-class equality. The pager fields drive the next-page computation. Each episode flags
 * whether it is playing by comparing its id with articleId or latestEpisodeId.
 */
package com.obveren.content.model

import androidx.recyclerview.widget.DiffUtil

data class Season(
    val id: String,
    val programId: String,
    val seasonId: String,
    val seasonName: String?,
    val episodeCount: Int?,
    var isSelected: Boolean = false,
    val pager: Pager,
    val episodes: List<EpisodeDetail> = emptyList(),
    ) {
    companion object {

        val DIFF_UTIL = object : DiffUtil.ItemCallback<Season>() {
            // Identity uses only seasonId, so seasons that differ in id or programId but share a
            // seasonId count as the same row.
            override fun areItemsTheSame(oldItem: Season, newItem: Season): Boolean {
                return oldItem.seasonId == newItem.seasonId
            }

            override fun areContentsTheSame(oldItem: Season, newItem: Season): Boolean {
                // Data-class equality covers every constructor property, including isSelected and
                // the episodes list, so toggling selection changes the content.
                return oldItem == newItem
            }

        }
    }

    fun getMasterId(): String {
        // The parts are joined with no separator, so ("a","bc","d") and ("ab","c","d") both give
        // "abcd".
        return id + programId + seasonId
    }

    data class Pager(
        val totalItems: Int,
        val pagesCount: Int,
        val itemsPerPage: Int,
        val page: Int
    )

    data class EpisodeDetail(
        val uuid: String?,
        val id: String?,
        val title: String?,
        val url: String?,
        val name: String?,
        val type: String?,
        val duration: String?,
        val timeDistance: String?,
        val description: String?,
        val imageUrl: String?,
        val articleId: String?,
        val latestEpisodeId: String?,
        val programme: Programme?
    ) {
        companion object {

            val DIFF_UTIL = object : DiffUtil.ItemCallback<EpisodeDetail>() {
                override fun areItemsTheSame(oldItem: EpisodeDetail, newItem: EpisodeDetail): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: EpisodeDetail, newItem: EpisodeDetail): Boolean {
                    return oldItem == newItem
                }

            }
        }

        fun isVideoPlaying(): Boolean {
            // Returns true only when id and articleId are both non-null and equal; a null on
            // either side falls through to false.
            id?.let { itemId ->
                articleId?.let { itemArticleId ->
                    return itemId == itemArticleId
                }
            }

            return false
        }

        fun isProgramVideoPlaying(): Boolean {
            // The same pattern as isVideoPlaying, but id is compared with latestEpisodeId.
            id?.let { itemId ->
                latestEpisodeId?.let { itemProgramId ->
                    return itemId == itemProgramId
                }
            }

            return false
        }

    }

    val seasonFullName: String
        get() {
            val seasonNameText = if (seasonName != null) "$seasonName " else ""
            // Shows episodeCount minus one: seasonName "S1" with episodeCount 5 gives "S1 (4)". A
            // null episodeCount gives "(null)", and a null seasonName drops the prefix and its
            // space.
            val episode = episodeCount?.minus(1)
            return "$seasonNameText($episode)"
        }

    val isNextPageAvailable: Boolean
        get() {
            // True only when at least two pages remain after the current one: pagesCount 5 with
            // page 3 gives 2, so true, and page 4 gives 1, so false.
            return pager.pagesCount.minus(pager.page) > 1
        }

    val nextPage: Int
        get() {
            // When no next page is available this returns the current page unchanged, so page 3
            // becomes 4 only when isNextPageAvailable holds.
            return if (isNextPageAvailable) pager.page.plus(1) else pager.page
        }

    data class Programme(
        val type: String?,
        val name: String?
    )
}
