/*
 * Holds one entry of an all-videos list plus its DiffUtil callback.
 */
package com.obveren.content.model

import androidx.recyclerview.widget.DiffUtil

data class VodAllVideo(
     val nid: String,
     val uuid: String?,
     val title : String?,
     val duration: String?,
     val releaseDate: String?,
     val category: String?,
     val url: String?,
     val type: String?,
     val imageUrl:String?,
){
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<VodAllVideo>() {
            // Rows match by nid alone, so other fields changing under the same nid count as an
            // update, not a new row.
            override fun areItemsTheSame(oldItem: VodAllVideo, newItem: VodAllVideo) =
                oldItem.nid == newItem.nid

            // Data-class equality compares all nine fields.
            override fun areContentsTheSame(oldItem: VodAllVideo, newItem: VodAllVideo) =
                oldItem == newItem
        }
    }
}
