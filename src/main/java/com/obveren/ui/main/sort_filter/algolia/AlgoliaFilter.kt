/*
 * Holds one filterable attribute with its available facet values, the values currently picked and
 * whether its section is expanded, and carries them through an Android Parcel. The Parcel
 * constructor must read fields in the same order writeToParcel writes them: attribute, selected
 * list, full list, then the flag.
 */
package com.obveren.ui.main.sort_filter.algolia

import android.os.Parcel
import android.os.Parcelable

data class AlgoliaFilter(val attribute: String, var selectedFacets: List<String>,
                         val facets: List<String>, var isExpand: Boolean = true) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attribute)
        parcel.writeStringList(selectedFacets)
        parcel.writeStringList(facets)
        // The flag is stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (isExpand) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlgoliaFilter> {
            override fun createFromParcel(parcel: Parcel): AlgoliaFilter {
                return AlgoliaFilter(parcel)
            }

            override fun newArray(size: Int): Array<AlgoliaFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
