/*
 * Carries one media item's playback, ad and landing settings between Android components by
 * flattening it into a Parcel and rebuilding it from one. writeToParcel writes each field in
 * constructor order, and Creator.createFromParcel reads them back in exactly that order, so
 * adding, removing or reordering a field means changing both together. Nullable Long, Boolean and
 * enum fields are preceded by an int presence flag, and plain booleans travel as 0 or 1 ints.
 */
package com.obveren.content.model

import android.os.Parcel
import android.os.Parcelable

/**
 * correlator and path are non-null, and the reader unwraps them with !!, so a parcel must always
 * hold a string in those slots.
 */
data class FullscreenMedia(
    val sourceUrl: String? = null,
    val mediaId: Long = 0,
    val accountId: String? = null,
    val videoId: String? = null,
    val player: String? = null,
    val title: String? = "",
    val publishedDate: Long? = 0,
    val duration: Int,
    val currentPosition: Long,
    val isPlaying: Boolean,
    val shareUrl: String?,
    val isLiveVideo: Boolean = false,
    val id: String? = null,
    val mediaName: String? = null,
    val category: String? = null,
    val noads: Boolean?,
    val sponsor: String? = null,
    val scheduleAds: String? = null,
    val heroEmbedScript: String? = null,
    val cmsKeywords: String? = null,
    val uuid: String? = null,
    val isFromLandingPage: Boolean = false,
    val brandType: Int = 0,
    val correlator: String,
    val policyKey: String? = null,
    val houseId: String?,
    val masRefKey: String?,
    val pageAdUnit: String?,
    var heroImageUrl: String?,
    var adUrl: String? = null,
    var landingType: LandingType? = null,
    var path: String,
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceUrl)
        parcel.writeLong(mediaId)
        parcel.writeString(accountId)
        parcel.writeString(videoId)
        parcel.writeString(player)
        parcel.writeString(title)
        // A null publishedDate writes only the flag 0 and no long; the reader sees 0, skips
        // readLong and stays aligned for duration.
        if (publishedDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(publishedDate)
        }
        parcel.writeInt(duration)
        parcel.writeLong(currentPosition)
        parcel.writeInt(if (isPlaying) 1 else 0)
        parcel.writeString(shareUrl)
        parcel.writeInt(if (isLiveVideo) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(mediaName)
        parcel.writeString(category)
        // noads has three states: null writes 0; true writes 1 then 1; false writes 1 then 0.
        if (noads == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (noads) 1 else 0)
        }
        parcel.writeString(sponsor)
        parcel.writeString(scheduleAds)
        parcel.writeString(heroEmbedScript)
        parcel.writeString(cmsKeywords)
        parcel.writeString(uuid)
        parcel.writeInt(if (isFromLandingPage) 1 else 0)
        parcel.writeInt(brandType)
        parcel.writeString(correlator)
        parcel.writeString(policyKey)
        parcel.writeString(houseId)
        parcel.writeString(masRefKey)
        parcel.writeString(pageAdUnit)
        parcel.writeString(heroImageUrl)
        parcel.writeString(adUrl)
        // The enum is stored by its constant name, so renaming a LandingType constant breaks
        // reading parcels that hold the old name.
        if (landingType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(landingType?.name)
        }
        // path is written last and read last with !!, so it must be the final field on both sides.
        parcel.writeString(path)
    }

    class Creator : Parcelable.Creator<FullscreenMedia> {
        override fun createFromParcel(parcel: Parcel): FullscreenMedia {
            return FullscreenMedia(
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // LandingType constant.
                    LandingType.valueOf(parcel.readString()!!)
                } else null,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<FullscreenMedia?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullscreenMedia> = Creator()
    }

}
