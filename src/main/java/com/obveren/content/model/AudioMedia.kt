/*
 * Carries optional metadata about an article's audio media so it can pass between Android
 * components in a Parcel. writeToParcel writes the fields in declaration order, and
 * createFromParcel reads them back by position in that same order. Any added, removed or reordered
 * field must change both methods together.
 */
package com.obveren.content.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to null, so callers set only what they have; currentPosition is the one
 * non-String value.
 */
data class AudioMedia(
    val articleId: String? = null,
    val articleTitle: String? = null,
    val articlePublishDate: String? = null,
    val ciaKeyWords: String? = null,
    val mediaId: String? = null,
    val mediaName: String? = null,
    val mediaPublishDate: String? = null,
    val mediaSeriesName: String? = null,
    val mediaTitle: String? = null,
    val mediaType: String? = null,
    val mediaReferenceId: String? = null,
    val mediaUrl: String? = null,
    val articleUrl: String? = null,
    val mediaDuration: String? = null,
    val mediaCategory: String? = null,
    val currentPosition: Int? = null,
    val typeOfContent :String? = null,
    val houseId :String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    /**
     * writeString accepts null, so the Strings need no flag; only the Int position needs the
     * marker below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleId)
        dest.writeString(articleTitle)
        dest.writeString(articlePublishDate)
        dest.writeString(ciaKeyWords)
        dest.writeString(mediaId)
        dest.writeString(mediaName)
        dest.writeString(mediaPublishDate)
        dest.writeString(mediaSeriesName)
        dest.writeString(mediaTitle)
        dest.writeString(mediaType)
        dest.writeString(mediaReferenceId)
        dest.writeString(mediaUrl)
        dest.writeString(articleUrl)
        dest.writeString(mediaDuration)
        dest.writeString(mediaCategory)
        // presence flag (0 = null), followed by the value when present
        val position = currentPosition
        // Writing 42 gives 1 then 42, while null gives just 0, so the reader takes one or two
        // ints.
        if (position == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(position)
        }
        dest.writeString(typeOfContent)
        dest.writeString(houseId)
    }

    /**
     * Android finds this by the static field name CREATOR when unparcelling.
     */
    companion object  CREATOR: Parcelable.Creator<AudioMedia> {
        override fun createFromParcel(parcel: Parcel): AudioMedia {
            // Arguments follow the write order exactly; reading the flag before the position keeps
            // later strings at the right offsets.
            return AudioMedia(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<AudioMedia?> {
            return arrayOfNulls(size)
        }
    }
}
