/*
 * Creates the author and sponsor list holder from its inflated binding and exposes its layout id.
 * No bind logic is overridden in this class, so binding comes from the base ArticleDetailsVH.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemDetailsAuthorAndSponsorListBinding
import app.res.LayoutIds

class AuthorSponsorDetailsVH(
    private val binding: ItemDetailsAuthorAndSponsorListBinding,
    private val listener: ArticleDetailsAdapter.Listener?
) :
    ArticleDetailsVH(binding.root) {

    companion object {
        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val binding = ItemDetailsAuthorAndSponsorListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AuthorSponsorDetailsVH(binding, listener)
        }
        val layoutId: Int = LayoutIds.item_details_author_and_sponsor_list
    }
}
