/*
 * Defines a Parcelable menu entry. writeToParcel writes id, title, then showToolBar, and CREATOR
 * reads them back in that same order, so the two must change together.
 */
package com.obveren.content.model

import android.os.Parcel
import android.os.Parcelable

data class SectionMenu(
    val id: String,
    val title: String,
    val showToolBar: Boolean = true
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // Parcel has no boolean write here, so showToolBar is stored as 1 or 0. On reading, any
        // non-zero value gives true.
        dest.writeInt(if (showToolBar) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SectionMenu> {
        override fun createFromParcel(parcel: Parcel) =
            SectionMenu(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<SectionMenu>(size)
    }
}
