/*
 * Flattens a chosen SwipeStory, its landing id, a list of SwipeStory entries and three display
 * options into a Parcel, and rebuilds them in createFromParcel. The reader takes fields in exactly
 * the order writeToParcel emits them, so any field added or moved must change on both sides.
 */
package com.obveren.ui.main.details.model

import android.os.Parcel
import android.os.Parcelable

data class SwipeArticleStory(
    val story: SwipeStory,
    val landingId: String,
    val listOfStoryId: List<SwipeStory>,
    val scrollToSelriTia: Boolean = false,
    val pageType: String? = null,
    val isFromShortForms: Boolean = false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested story writes itself inline with no presence marker, so the reader always
        // expects a full SwipeStory at this point.
        story.writeToParcel(parcel, flags)
        parcel.writeString(landingId)
        // Size first, then each story written inline without a presence marker
        parcel.writeInt(listOfStoryId.size)
        for (item in listOfStoryId) {
            item.writeToParcel(parcel, flags)
        }
        // Booleans travel as ints: true becomes 1 and false becomes 0, and the reader turns any
        // nonzero value back into true.
        parcel.writeInt(if (scrollToSelriTia) 1 else 0)
        parcel.writeString(pageType)
        parcel.writeInt(if (isFromShortForms) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SwipeArticleStory> {
        override fun createFromParcel(parcel: Parcel): SwipeArticleStory {
            val story = SwipeStory.CREATOR.createFromParcel(parcel)
            // writeToParcel stores the non-null landingId here, which is why the !! assertion
            // holds.
            val landingId = parcel.readString()!!
            val size = parcel.readInt()
            val listOfStoryId = ArrayList<SwipeStory>(size)
            for (index in 0 until size) {
                listOfStoryId.add(SwipeStory.CREATOR.createFromParcel(parcel))
            }
            // Named arguments are evaluated in the order they are written. The reads below
            // therefore run scrollToSelriTia, pageType, isFromShortForms, which matches the write
            // order, and reordering them would misread the stream.
            return SwipeArticleStory(
                story = story,
                landingId = landingId,
                listOfStoryId = listOfStoryId,
                scrollToSelriTia = parcel.readInt() != 0,
                pageType = parcel.readString(),
                isFromShortForms = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<SwipeArticleStory?> {
            return arrayOfNulls(size)
        }
    }

}
