/*
 * Carries a request code, a result code, two optional bundles and a user action string through a
 * Parcel. writeToParcel and createFromParcel must use the same order: two ints, two bundles, then
 * a string. resultCode is 2 unless given.
 */
package com.obveren.ui

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class PendingAction(
    val requestCode: Int,
    var resultCode: Int = 2,
    val data: Bundle? = null,
    var result: Bundle? = null,
    var userAction: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(requestCode)
        dest.writeInt(resultCode)
        dest.writeBundle(data)
        dest.writeBundle(result)
        dest.writeString(userAction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingAction> = object : Parcelable.Creator<PendingAction> {
            override fun createFromParcel(parcel: Parcel): PendingAction {
                // Reads in write order. Bundles use this class's loader and may come back null.
                return PendingAction(
                    requestCode = parcel.readInt(),
                    resultCode = parcel.readInt(),
                    data = parcel.readBundle(PendingAction::class.java.classLoader),
                    result = parcel.readBundle(PendingAction::class.java.classLoader),
                    userAction = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PendingAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
