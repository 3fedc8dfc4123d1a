/*
 * Bundles a sort choice with a list of AlgoliaFilter entries so the whole sort-and-filter state
 * can pass through a Parcel. Writing puts the sort flag, then the filter count, then each filter's
 * fields inline, with no per-filter CREATOR. Reading mirrors that order.
 */
package com.obveren.ui.main.sort_filter.algolia

import android.os.Parcel
import android.os.Parcelable

data class AlgoliaSortFilter(
    var isMostRecentSort: Boolean = true,
    var filters: List<AlgoliaFilter> = listOf(),
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0 ,
        arrayListOf<AlgoliaFilter>().apply {
            // The count drives how many filters are read back in sequence, so 2 reads two
            // consecutive filters and 0 yields an empty list.
            repeat(parcel.readInt()) {
                add(AlgoliaFilter(parcel))
            }
        }
    )

    // Always true unless sorted by most recent; then true only if some filter has a selected facet.
    fun hasSelectedFacets(): Boolean {
        return if (isMostRecentSort) filters.any { it.selectedFacets.isNotEmpty() } else true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isMostRecentSort) 1 else 0)
        dest.writeInt(filters.size)
        filters.forEach { filter -> filter.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlgoliaSortFilter> {
            override fun createFromParcel(parcel: Parcel): AlgoliaSortFilter {
                return AlgoliaSortFilter(parcel)
            }

            override fun newArray(size: Int): Array<AlgoliaSortFilter?> {
                return arrayOfNulls(size)
            }
        }
    }


}
