/*
 * Holds a bookmark's uuid and optional title, and is Parcelable by writing both as strings and
 * reading them back in the same order.
 */
package com.obveren.ui.main

import android.os.Parcel
import android.os.Parcelable

data class BookmarkInfo(val uuid: String, val title: String?): Parcelable {
    /**
     * Reads uuid and then title, matching the write order; a null first string throws because of
     * the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives it the static field name that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<BookmarkInfo> {
        override fun createFromParcel(parcel: Parcel): BookmarkInfo {
            return BookmarkInfo(parcel)
        }

        override fun newArray(size: Int): Array<BookmarkInfo?> {
            return arrayOfNulls(size)
        }
    }

}
