/*
 * Holds one menu section of short forms with its layout settings, and writes it to and reads it
 * from a Parcel by hand. writeToParcel and ShortFormMenuComponentCreator must agree field by
 * field. The nested list is stored as a count followed by each ShortForm in ShortForm's own parcel
 * format, and it is read back through ShortForm.CREATOR.
 */
package com.obveren.short_forms.models

import android.os.Parcel
import android.os.Parcelable

/**
 * readCount and shortForms are var, so their values can change after construction; readCount
 * defaults to 0.
 */
data class ShortFormMenuComponent(
    val type: Int,
    val viewMode: String?,
    val uuid: String?,
    val title: String?,
    val weight: Int?,
    val fieldCount: Int?,
    val fieldExcludeDedupe: Boolean?,
    val fieldOffset: Int?,
    val totalShortForms: Int?,
    var readCount: Int = 0,
    var shortForms: List<ShortForm>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(viewMode)
        parcel.writeString(uuid)
        parcel.writeString(title)
        // Each nullable Int or Boolean is written as a 0 marker for null, or as a 1 followed by
        // the value, so weight 5 becomes 1 then 5.
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weight)
        }
        if (fieldCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fieldCount)
        }
        if (fieldExcludeDedupe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (fieldExcludeDedupe) 1 else 0)
        }
        if (fieldOffset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fieldOffset)
        }
        if (totalShortForms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalShortForms)
        }
        parcel.writeInt(readCount)
        // A local copy is needed because Kotlin can't smart-cast a mutable property to non-null;
        // it also pins the list used for both the size and the elements.
        val shortForms = shortForms
        if (shortForms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many ShortForm entries to
            // read, and the elements carry no null markers of their own.
            parcel.writeInt(shortForms.size)
            shortForms.forEach { shortForm ->
                shortForm.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    class ShortFormMenuComponentCreator : Parcelable.Creator<ShortFormMenuComponent> {
        override fun createFromParcel(parcel: Parcel): ShortFormMenuComponent {
            // Each read advances the parcel position, so these reads must stay in the exact write
            // order.
            val type = parcel.readInt()
            val viewMode = parcel.readString()
            val uuid = parcel.readString()
            val title = parcel.readString()
            val weight = if (parcel.readInt() == 0) null else parcel.readInt()
            val fieldCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val fieldExcludeDedupe = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val fieldOffset = if (parcel.readInt() == 0) null else parcel.readInt()
            val totalShortForms = if (parcel.readInt() == 0) null else parcel.readInt()
            val readCount = parcel.readInt()
            val shortForms =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size also serves as the initial capacity, and a size of 0 gives an empty
                    // list rather than null because the presence marker was 1.
                    val size = parcel.readInt()
                    ArrayList<ShortForm>(size).apply {
                        repeat(size) { add(ShortForm.CREATOR.createFromParcel(parcel)) }
                    }
                }

            return ShortFormMenuComponent(
                type = type,
                viewMode = viewMode,
                uuid = uuid,
                title = title,
                weight = weight,
                fieldCount = fieldCount,
                fieldExcludeDedupe = fieldExcludeDedupe,
                fieldOffset = fieldOffset,
                totalShortForms = totalShortForms,
                readCount = readCount,
                shortForms = shortForms,
            )
        }

        override fun newArray(size: Int): Array<ShortFormMenuComponent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortFormMenuComponent> = ShortFormMenuComponentCreator()
    }
}
