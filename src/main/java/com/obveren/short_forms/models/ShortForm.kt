/*
 * Holds one short-form content item and writes it to and reads it from an Android Parcel by hand.
 * writeToParcel and ShortFormCreator.createFromParcel must handle the fields in the same order,
 * with the same encoding for nullable Booleans and the nested Story.Video. The CREATOR field
 * exposes the reader to the framework. getIsSelritia derives a yes/no decision from
 * isShortEnabled, shortsTldr and type.
 */
package com.obveren.short_forms.models

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.obveren.content.model.Story

data class ShortForm(
    val type: String?,
    val nid: String?,
    val image: String?,
    val category: String?,
    val title: String?,
    val shortsHeadline: String?,
    val shortsTldr: String?,
    val shortsImageUrl: String?,
    val shortsImageUrl11: String?,
    val video: Story.Video?,
    val releaseDate: String?,
    val isSpecialImage: Boolean?,
    val isShortEnabled: Boolean?,
    val uuid: String?,
    val flag: String?,
    val description: String?,
    val contentOrigin: String?,
    val contentOriginId: String?,
    val url: String?,
    val shortFormUrl: String?,
    val parentUuid: String?,
    val tickarooBody: String?,
    val tickarooPublishDate: String?,
    val liveFlag: Boolean?,
) : Parcelable {

    /**
     * True only when isShortEnabled is exactly true (null counts as false) and there is either a
     * TLDR or a SELRITIA type.
     */
    fun getIsSelritia(): Boolean {
        // Example: isShortEnabled true, shortsTldr null and type equal to the SELRITIA value gives
        // true, while isShortEnabled null gives false whatever the other fields hold.
        return (isShortEnabled == true) &&
            (shortsTldr != null || type == ShortFormCardType.SELRITIA.value)
    }

    /**
     * Strings are written directly because Parcel.writeString accepts null, and every other
     * nullable field is preceded by an int marker, 0 for null and 1 for present. Adding, removing
     * or reordering a field here requires the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(nid)
        parcel.writeString(image)
        parcel.writeString(category)
        parcel.writeString(title)
        parcel.writeString(shortsHeadline)
        parcel.writeString(shortsTldr)
        parcel.writeString(shortsImageUrl)
        parcel.writeString(shortsImageUrl11)
        if (video == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The video writes its own fields inline after the marker, so the reader must consume
            // them with the Story.Video creator at exactly this point.
            video.writeToParcel(parcel, flags)
        }
        parcel.writeString(releaseDate)
        if (isSpecialImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable Boolean takes one or two ints: null is 0, false is 1 then 0, and true is
            // 1 then 1.
            parcel.writeInt(if (isSpecialImage) 1 else 0)
        }
        if (isShortEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isShortEnabled) 1 else 0)
        }
        parcel.writeString(uuid)
        parcel.writeString(flag)
        parcel.writeString(description)
        parcel.writeString(contentOrigin)
        parcel.writeString(contentOriginId)
        parcel.writeString(url)
        parcel.writeString(shortFormUrl)
        parcel.writeString(parentUuid)
        parcel.writeString(tickarooBody)
        parcel.writeString(tickarooPublishDate)
        if (liveFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (liveFlag) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    class ShortFormCreator : Parcelable.Creator<ShortForm> {
        override fun createFromParcel(parcel: Parcel): ShortForm {
            // Named arguments are evaluated in the order written, which matches the write order.
            // For each marker, readInt() == 0 yields null, and otherwise the value is read next.
            return ShortForm(
                type = parcel.readString(),
                nid = parcel.readString(),
                image = parcel.readString(),
                category = parcel.readString(),
                title = parcel.readString(),
                shortsHeadline = parcel.readString(),
                shortsTldr = parcel.readString(),
                shortsImageUrl = parcel.readString(),
                shortsImageUrl11 = parcel.readString(),
                video = if (parcel.readInt() == 0) null else parcelableCreator<Story.Video>().createFromParcel(parcel),
                releaseDate = parcel.readString(),
                isSpecialImage = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isShortEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                uuid = parcel.readString(),
                flag = parcel.readString(),
                description = parcel.readString(),
                contentOrigin = parcel.readString(),
                contentOriginId = parcel.readString(),
                url = parcel.readString(),
                shortFormUrl = parcel.readString(),
                parentUuid = parcel.readString(),
                tickarooBody = parcel.readString(),
                tickarooPublishDate = parcel.readString(),
                liveFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<ShortForm?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortForm> = ShortFormCreator()
    }
}
