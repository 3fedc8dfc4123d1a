/*
 * Writes one story's fields to a Parcel in a fixed sequence, and CREATOR.createFromParcel reads
 * them back in that same sequence. Enums travel as their names. The nested FlagItem writes itself
 * inline and is rebuilt through the creator from parcelableCreator. The nullable duration carries
 * an extra marker int. SwipeArticleStory embeds these records by calling writeToParcel and CREATOR
 * directly.
 */
package com.obveren.ui.main.details.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.obveren.content.model.FlagItem
import com.obveren.content.model.StoryMediaType
import com.obveren.content.model.StoryType

data class SwipeStory(
    val id: String,
    val nid: String?,
    val tid: String?,
    val uuid: String?,
    val type: StoryType,
    val mediaType: StoryMediaType,
    val title: String?,
    val timeDistance: String?,
    val imageUrl: String?,
    val category: String?,
    val url: String?,
    val flag: FlagItem,
    val description: String?,
    val durationInSeconds: Int?,
    val landingPage: String?,
    val releaseDate: String?,
    val videoProgramTitle: String?,
    val contentOrigin: String?,
    val contentOriginId: String?,
    val shortPagePosition: Int = -1,
    var articleSwipePagePosition: Int = -1
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(nid)
        parcel.writeString(tid)
        parcel.writeString(uuid)
        // Enums are stored by name. enumValueOf on the reading side throws
        // IllegalArgumentException for a name that no longer exists in StoryType or
        // StoryMediaType.
        parcel.writeString(type.name)
        parcel.writeString(mediaType.name)
        parcel.writeString(title)
        parcel.writeString(timeDistance)
        parcel.writeString(imageUrl)
        parcel.writeString(category)
        parcel.writeString(url)
        // FlagItem is written with no presence marker, so it must be read back at this exact
        // position.
        flag.writeToParcel(parcel, flags)
        parcel.writeString(description)
        // A single 0 marks null; otherwise 1 followed by the value
        if (durationInSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durationInSeconds)
        }
        parcel.writeString(landingPage)
        parcel.writeString(releaseDate)
        parcel.writeString(videoProgramTitle)
        parcel.writeString(contentOrigin)
        parcel.writeString(contentOriginId)
        // Both positions default to -1. articleSwipePagePosition is a var, so the copy receives
        // whatever value it holds when this runs.
        parcel.writeInt(shortPagePosition)
        parcel.writeInt(articleSwipePagePosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SwipeStory> {
        override fun createFromParcel(parcel: Parcel): SwipeStory {
            return SwipeStory(
                id = parcel.readString()!!,
                nid = parcel.readString(),
                tid = parcel.readString(),
                uuid = parcel.readString(),
                type = enumValueOf(parcel.readString()!!),
                mediaType = enumValueOf(parcel.readString()!!),
                title = parcel.readString(),
                timeDistance = parcel.readString(),
                imageUrl = parcel.readString(),
                category = parcel.readString(),
                url = parcel.readString(),
                flag = parcelableCreator<FlagItem>().createFromParcel(parcel),
                description = parcel.readString(),
                durationInSeconds = if (parcel.readInt() == 0) null else parcel.readInt(),
                landingPage = parcel.readString(),
                releaseDate = parcel.readString(),
                videoProgramTitle = parcel.readString(),
                contentOrigin = parcel.readString(),
                contentOriginId = parcel.readString(),
                shortPagePosition = parcel.readInt(),
                articleSwipePagePosition = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SwipeStory?> {
            return arrayOfNulls(size)
        }
    }
}
