/*
 * Shows a category name with a control that reports a follow change. bindItem sets the name and
 * attaches a click handler to tvCap. That handler builds a Topic from the category fields, while
 * clicks on the row itself go to an empty handler.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obveren.content.model.Topic
import app.ui.binding.CategoryItemBinding
import app.res.LayoutIds

class CategoryDetailsVH(
    private val binding: CategoryItemBinding,
    private val listener: ArticleDetailsAdapter.Listener?
) :
    ArticleDetailsVH(binding.root) {

    init {
        // The row gets an empty click handler, so a tap on it has no effect and only tvCap reports
        // a follow change.
        itemView.setOnClickListener { ignoreClick(it) }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CategoryDetailsVH(binding, listener)
        }
        val layoutId: Int = LayoutIds.item_category
    }

    private fun ignoreClick(view: View) {
    }

    /**
     * Builds a Topic from the category fields and always reports it as a category.
     */
    private fun onCategoryClicked(item: ArticleDetailItem.CategoryItem, view: View) {
        listener?.onTopicFollowChanged(
            Topic(
                item.categoryItem.id,
                item.categoryItem.name,
                item.categoryItem.link,
                item.categoryItem.uuid,
                item.categoryItem.landingPage,
            ),
            true
        )
    }

    override fun bindItem(item: ArticleDetailItem.CategoryItem) {
        bindTextSize(
            textSize,
            binding.tvCategoryName,
            binding.tvCap,
            binding.tvHeader
        )

        binding.tvCategoryName.text = item.categoryItem.name

        // The listener is set again on each bind, so the closure always holds the item most
        // recently bound.
        binding.tvCap.setOnClickListener {
            onCategoryClicked(item, it)
        }
    }
}
