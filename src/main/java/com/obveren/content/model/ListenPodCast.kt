/*
 * Holds one podcast entry's display fields, with a DiffUtil callback letting list adapters match
 * entries by id.
 */
package com.obveren.content.model

import androidx.recyclerview.widget.DiffUtil

data class ListenPodCast(
    val id: String,
    val uuid: String?,
    val url: String?,
    val thumbnailUrl: String?,
    val title: String?,
    val timeDistance: String?,
    val duration: String?,
) {
    companion object {
        val DIFF_CALLBACK = object: DiffUtil.ItemCallback<ListenPodCast>() {
            override fun areItemsTheSame(oldItem: ListenPodCast, newItem: ListenPodCast): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ListenPodCast, newItem: ListenPodCast): Boolean {
                // Data-class equality compares every constructor property, so a changed title or
                // duration triggers a redraw.
                return oldItem == newItem
            }

        }
    }
}
