/*
 * An article model that is passed through Parcels and compared in RecyclerView lists. Its derived
 * properties turn type into an icon and a play flag, and turn site into a choice of opening a
 * native screen. writeToParcel and CREATOR must keep the same field order, and DIFF_UTIL matches
 * rows by id and then by full equality.
 */
package com.obveren.content.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import app.res.DrawableRes

data class RelatedArticle(
    val id: String,
    val title: String?,
    val siteLabel: String?,
    val site: String?,
    val contentId: String?,
    val url: String?,
    val clickTracker: String?,
    val thumbnail: String?,
    val timeDistance: String?,
    val duration: String?,
    val category: String?,
    val type: Int
) : Parcelable {
    // Types 2 and 3 both show the watch icon
    val durationIconResId: Int?
        get() = when (type) {
            2 -> DrawableRes.ic_watch
            3 -> DrawableRes.ic_watch
            else -> null
        }

    /**
     * The site comparison ignores case, so "Site" and "SITE" count as the same value.
     */
    val shouldOpenNativeScreen: Boolean
        get() = CiaWidgetSite.BERITA_HOME.site.equals(site, true)

    /**
     * Must stay in step with the types that get an icon in durationIconResId.
     */
    val shouldShowPlayIcon: Boolean
        get() = type == 2 || type == 3

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that exact
     * sequence. Reordering either side would shift every value into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(title)
            writeString(siteLabel)
            writeString(site)
            writeString(contentId)
            writeString(url)
            writeString(clickTracker)
            writeString(thumbnail)
            writeString(timeDistance)
            writeString(duration)
            writeString(category)
            writeInt(type)
        }
    }

    companion object {
        /**
         * Rows count as the same item when ids match. Their content counts as unchanged only when
         * all twelve constructor fields are equal, using data-class equality.
         */
        val DIFF_UTIL = object : DiffUtil.ItemCallback<RelatedArticle>() {
            override fun areItemsTheSame(oldItem: RelatedArticle, newItem: RelatedArticle): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: RelatedArticle, newItem: RelatedArticle): Boolean {
                return oldItem == newItem
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RelatedArticle> = object : Parcelable.Creator<RelatedArticle> {
            override fun createFromParcel(source: Parcel): RelatedArticle = with(source) {
                // id is read with a non-null assertion, so a Parcel holding null there throws. The
                // other eleven strings stay nullable.
                RelatedArticle(
                    readString()!!, readString(), readString(), readString(), readString(), readString(),
                    readString(), readString(), readString(), readString(), readString(), readInt()
                )
            }

            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            override fun newArray(size: Int): Array<RelatedArticle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
