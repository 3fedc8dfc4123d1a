/*
 * Parcelable sort and filter choices that can be passed through a Bundle.
 */
package com.obveren.ui.main.sort_filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortFilter(
    var isMostRecentSort: Boolean = true,
    var contentTypeIds: List<String>? = null,
    var categoryIds: List<String>? = null
) : Parcelable {

    /**
     * False only in the default state, most-recent sort with both id lists null or empty.
     */
    fun hasActiveFilters(): Boolean {
        return !(isMostRecentSort && contentTypeIds.isNullOrEmpty() && categoryIds.isNullOrEmpty())
    }
}
