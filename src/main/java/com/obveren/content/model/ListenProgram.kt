/*
 * Holds one program entry's display fields, with a DiffUtil callback for list adapters.
 */
package com.obveren.content.model

import androidx.recyclerview.widget.DiffUtil

data class ListenProgram(
    val id: String,
    val uuid: String?,
    val url: String?,
    val thumbnailUrl: String?,
    val title: String?,
) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListenProgram>() {
            override fun areItemsTheSame(oldItem: ListenProgram, newItem: ListenProgram): Boolean {
                // Identity is the id alone, so a changed uuid or url still counts as the same
                // item.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ListenProgram, newItem: ListenProgram): Boolean {
                return oldItem == newItem
            }
        }
    }
}
