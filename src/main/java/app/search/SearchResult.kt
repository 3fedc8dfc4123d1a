/*
 * Holds one page of search hits with paging counts, sort and filter state and the keyword. Each
 * hit derives its icon and duration text, and DIFF_CALLBACK matches hits by id and compares them
 * by full equality.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import app.res.DrawableRes
import com.obveren.content.model.StoryType
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilter
import com.obveren.util.formatDurationMinutes

data class SearchResult(
    val totalHitCount: Int,
    val pageCount: Int,
    val currentPage: Int,
    val hits: List<Hit>,
    val hitsPerPage: Int,
    val algoliaSortFilter: AlgoliaSortFilter,
    val keyword: String
) {
    companion object {
        /**
         * Zero counts, no hits, an empty keyword and a sort-filter built with false and no
         * entries.
         */
        fun empty() = SearchResult(
            totalHitCount = 0,
            pageCount = 0,
            currentPage = 0,
            hits = listOf(),
            hitsPerPage = 0,
            algoliaSortFilter = AlgoliaSortFilter(false, listOf()),
            keyword = ""
        )
    }

    data class Hit(
        val id: String,
        val title: String?,
        val categories: List<String>?,
        val imageUrl: String?,
        val releaseTimestamp: Long?,
        val displayedTime: String?,
        val author: List<String>?,
        val type: StoryType,
        val url: String?,
        val uuid: String?,
        val myFeed: List<String>?,
        val durationInSeconds: Int?,
        val canBookmark: Boolean,
        val showPlayIcon: Boolean,
        val landingPage: String?,
        val contentOrigin: String?,
    ) {
        val iconRes
            get() = when (type) {
                StoryType.VIDEO -> DrawableRes.ic_watch
                StoryType.AUDIO, StoryType.PROGRAM -> DrawableRes.ic_listen
                else -> if (showPlayIcon) DrawableRes.ic_watch else null
            }

        val formattedDuration
            get() = formatDurationMinutes(durationInSeconds)

        companion object {
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Hit>() {
                // Matching by id lets a hit whose fields changed count as the same item.
                override fun areItemsTheSame(oldItem: Hit, newItem: Hit): Boolean =
                    oldItem.id == newItem.id

                // Data-class equality compares every constructor field of the hit.
                override fun areContentsTheSame(oldItem: Hit, newItem: Hit): Boolean =
                    oldItem == newItem
            }
        }
    }
}
