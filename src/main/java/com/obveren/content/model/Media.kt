/*
 * Carries a content item's metadata as Android Parcelable data so it can pass between Android
 * components or processes. Almost every field is an optional string; noads is a nullable boolean
 * and path is required and mutable. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel reads them back by position in that same order. A Parcel stores no
 * field names, so any added, removed or reordered property must change the same way in both
 * methods.
 */
package com.obveren.content.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property except path defaults to null, so an instance can be built from partial data by
 * naming path and only the fields that are known.
 */
data class Media(
    val sourceUrl: String? = null,
    val title: String? = null,
    val id: String? = null,
    val publishDate: String? = null,
    val ciaKeywords: String? = null,
    val mediaId: String? = null,
    val videoTitle: String? = null,
    val masRefKey: String? = null,
    val videoUrl: String? = null,
    val duration: String? = null,
    val articleType: String? = null,
    val houseId: String? = null,
    val brightcoveId: String? = null,
    val category: String? = null,
    val noads: Boolean? = null,
    val sponsor: String? = null,
    val scheduleAds: String? = null,
    val heroEmbedScript: String? = null,
    val cmsKeywords: String? = null,
    val brightcoveAccount: String? = null,
    val brightcovePlayer: String? = null,
    var path: String
) : Parcelable {

    /**
     * Writes twenty-one strings and one encoded boolean in constructor order, and createFromParcel
     * depends on this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceUrl)
        parcel.writeString(title)
        parcel.writeString(id)
        parcel.writeString(publishDate)
        parcel.writeString(ciaKeywords)
        parcel.writeString(mediaId)
        parcel.writeString(videoTitle)
        parcel.writeString(masRefKey)
        parcel.writeString(videoUrl)
        parcel.writeString(duration)
        parcel.writeString(articleType)
        parcel.writeString(houseId)
        parcel.writeString(brightcoveId)
        parcel.writeString(category)
        // Nullable boolean: a presence flag, followed by the value when present
        if (noads == null) {
            // Worked case: null writes the single int 0, false writes 1 then 0, and true writes 1
            // then 1.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (noads) 1 else 0)
        }
        parcel.writeString(sponsor)
        parcel.writeString(scheduleAds)
        parcel.writeString(heroEmbedScript)
        parcel.writeString(cmsKeywords)
        parcel.writeString(brightcoveAccount)
        parcel.writeString(brightcovePlayer)
        parcel.writeString(path)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Media> {
        /**
         * Arguments are read by position to match writeToParcel. For noads, the value int is read
         * only when the presence int is nonzero. Path is read last with !!, so a null final string
         * throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(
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
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }
}
