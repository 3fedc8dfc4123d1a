/*
 * Holds one listing entry, typed by StoryType, plus its DiffUtil callback.
 */
package com.obveren.content.model

import androidx.recyclerview.widget.DiffUtil

data class VodListing(
    val tid:String,
    val uuid:  String?,
    val name : String?,
    val url: String?,
    val imageUrl: String?,
    val type: StoryType,
    val landingPage: String?
) {
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<VodListing>() {
            // Rows match by tid alone, so a renamed entry with the same tid is updated in place.
            override fun areItemsTheSame(oldItem: VodListing, newItem: VodListing) =
                oldItem.tid == newItem.tid

            // Contents compare all seven fields through data-class equality.
            override fun areContentsTheSame(oldItem: VodListing, newItem: VodListing) =
                oldItem == newItem
        }
    }
}
