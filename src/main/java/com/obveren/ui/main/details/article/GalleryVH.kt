/*
 * Shows an article gallery as a horizontal, snapping RecyclerView backed by GalleryAdapter, with
 * next/previous buttons and a page indicator. The constructor wires the layout manager, snap
 * helper, indicator and scroll listeners once. bindGallery stores the images, sets button and
 * indicator visibility and submits the list. The scroll listeners keep the buttons in step with
 * the snapped page, and a tap on an image sends the whole list and the tapped index to the article
 * listener.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.x_2
import com.obveren.content.mapper.toGalleryList
import com.obveren.content.model.ImageContent
import com.obveren.ui.main.details.article.ArticleDetailsAdapter.ArticleClickListener
import com.obveren.ui.main.details.article.ArticleDetailsItem.GalleryItem
import ec.SnapScrollListener
import app.res.LayoutIds
import app.ui.binding.GalleryListItemBinding as ItemDetailsGalleryListBinding

class GalleryVH(
    itemView: View,
    listener: ArticleClickListener?
) :
    ArticleDetailsVH(itemView) {
    private val binding = ItemDetailsGalleryListBinding.bind(itemView)
    private val adapter: GalleryAdapter
    /**
     * Must be assigned by bindGallery before any image tap, since the click handler reads it.
     */
    private lateinit var imageList: List<ImageContent>

    init {
        // Turns the stored images into a gallery list and forwards the tapped position; nothing
        // happens when the article listener is null.
        val adapterListener = object : GalleryAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                listener?.apply {
                    onGalleryClick(imageList.toGalleryList(), position, null)
                }
            }
        }
        adapter = GalleryAdapter(adapterListener)
        val linearLayoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.apply {
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = adapter
            val snapHelper: SnapHelper = x_2()
            snapHelper.attachToRecyclerView(recyclerView)
            // Hide the next/previous buttons at the ends of the gallery.
            val scrollListener = SnapScrollListener(snapHelper) { currentPosition ->
                binding.btnNext.apply {
                    // With 3 images, snapping to position 2 hides Next and snapping to position 0
                    // hides Previous; middle positions show both.
                    isVisible = currentPosition != adapter.itemCount - 1
                }
                binding.btnPrevious.apply {
                    isVisible = currentPosition != 0
                }
            }
            recyclerView.addOnScrollListener(scrollListener)
            pagerIndicator.attachToRecyclerView(binding.recyclerView, snapHelper)
            // The indicator observes the adapter so its page count follows each submitList.
            adapter.registerAdapterDataObserver(pagerIndicator.adapterDataObserver)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    binding.apply {
                        // Both buttons work only while the list is idle, so a tap never computes
                        // its target from a half-scrolled layout.
                        btnNext.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
                        btnPrevious.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
                    }
                }
            })
        }
        binding.btnNext.setOnClickListener {
            scrollToNext(linearLayoutManager = linearLayoutManager, binding = binding)
        }
        binding.btnPrevious.setOnClickListener {
            scrollToPrevious(linearLayoutManager = linearLayoutManager, binding = binding)
        }
        // The gallery starts on the first image, so Previous starts hidden until the scroll
        // listener reports another position.
        binding.btnPrevious.isVisible = false
    }

    private fun scrollToNext(
        linearLayoutManager: LinearLayoutManager,
        binding: ItemDetailsGalleryListBinding
    ) {
        // The first fully visible item is taken as the current page; from page 2 this scrolls to
        // page 3.
        val lastVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        binding.recyclerView.smoothScrollToPosition(lastVisiblePosition + 1)
    }

    private fun scrollToPrevious(
        linearLayoutManager: LinearLayoutManager,
        binding: ItemDetailsGalleryListBinding
    ) {
        val firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        val scrollToPosition = firstVisiblePosition - 1
        // From page 0 the target is -1, so no scroll happens.
        if (scrollToPosition != -1) {
            binding.recyclerView.smoothScrollToPosition(scrollToPosition)
        }
    }

    override fun bindGallery(item: GalleryItem) {
        val imageCount = item.images.size
        imageList = item.images
        // A single image hides both Next and the indicator; with two or more images both are
        // shown.
        binding.btnNext.isVisible = imageCount > 1
        binding.pagerIndicator.isVisible = imageCount > 1
        adapter.submitList(item.images)
    }

    companion object {

        fun create(parent: ViewGroup, listener: ArticleClickListener?): ArticleDetailsVH {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return GalleryVH(
                view,
                listener
            )
        }

        /**
         * Layout inflated by create(); the binding in the constructor expects its views.
         */
        val layoutRes: Int = LayoutIds.item_details_galery_list
    }
}
