/*
 * Holds an author's profile and social links, and gives list adapters a DiffUtil callback that
 * matches entries by id, then compares every field.
 */
package com.obveren.content.model

import androidx.recyclerview.widget.DiffUtil

data class Author(
    val id: String,
    val avatarUrl: String?,
    val name: String?,
    val description: String?,
    val shortDescription: String?,
    var url: String?,
    val socialAccount: List<SocialAccount>,
    val uuid: String = "",
    val articleNid: String? = null,
) {
    data class SocialAccount(
        val name: String?,
        val link: String
    )

    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<Author>() {
            // The same id means the same row, even if uuid or any other field differs.
            override fun areItemsTheSame(oldItem: Author, newItem: Author) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Author, newItem: Author) = oldItem == newItem
        }
    }
}
