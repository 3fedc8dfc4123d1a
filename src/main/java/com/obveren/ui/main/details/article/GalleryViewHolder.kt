/*
 * Shows an article's images as a horizontal carousel that moves one page at a time, with previous
 * and next buttons and a page indicator. A PagerSnapHelper snaps the RecyclerView to single pages.
 * A scroll listener reports the snapped position to updateButtons, which hides the button at
 * either end. A second listener disables both buttons while a scroll is in progress. bindItem
 * keeps the image list for click handling and hands it to ImageGalleryAdapter.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.obveren.content.mapper.toGalleryList
import app.ui.binding.GalleryListItemBinding as ItemDetailsGaleryListBinding
import com.obveren.R
import app.ui.SnapPageChangeListener

class GalleryViewHolder(
    private val binding: ItemDetailsGaleryListBinding,
    listener: ArticleDetailsAdapter.Listener?,
) : ArticleDetailsVH(binding.root) {

    /**
     * Set in bindItem. A tap on an image reads it to build the gallery list, which is passed to
     * the listener together with the tapped position.
     */
    private lateinit var imageList: List<com.obveren.content.model.ImageContent>
    private val adapter = ImageGalleryAdapter(
        object : ImageGalleryAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                listener?.onImageClick(
                    imageList.toGalleryList(),
                    position,
                    null,
                )
            }
        },
    )

    init {
        val layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.rvGallery.layoutManager = layoutManager
        binding.rvGallery.adapter = adapter
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvGallery)
        // Called with the snapped page position. The same helper also drives the pager indicator
        // below.
        val scrollListener = SnapPageChangeListener(snapHelper) { position ->
            updateButtons(binding, this, position)
        }
        binding.rvGallery.addOnScrollListener(scrollListener)
        binding.pagerIndicator.attachToRecyclerView(binding.rvGallery, snapHelper)
        // Lets the indicator follow changes to the adapter's list.
        adapter.registerAdapterDataObserver(binding.pagerIndicator.getAdapterDataObserver())

        // Buttons only react while the gallery is not scrolling
        binding.rvGallery.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The buttons are disabled while the list is dragging or settling, so the scroll
                // helpers below read positions only once the pager is at rest.
                binding.btnNext.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
                binding.btnPrevious.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
            }
        })

        binding.btnNext.setOnClickListener { scrollToNext(layoutManager, binding) }
        binding.btnPrevious.setOnClickListener { scrollToPrevious(layoutManager, binding) }
        // The gallery opens on the first page, so there is nothing to go back to yet.
        binding.btnPrevious.isVisible = false
    }

    override fun bindItem(item: ArticleDetailItem.GalleryItem) {
        val count = item.images.size
        imageList = item.images
        // A single image hides both the next button and the indicator. With 3 images, both are
        // shown.
        binding.btnNext.isVisible = count > 1
        binding.pagerIndicator.isVisible = count > 1
        adapter.submitList(item.images)
    }

    companion object {
        @LayoutRes
        private val LAYOUT_RES = R.layout.item_details_galery_list

        private fun scrollToNext(
            layoutManager: LinearLayoutManager,
            binding: ItemDetailsGaleryListBinding,
        ) {
            // Scrolls one page past the first fully visible item. updateButtons hides this button
            // on the last page.
            val firstIndex = layoutManager.findFirstCompletelyVisibleItemPosition()

            binding.rvGallery.smoothScrollToPosition(firstIndex + 1)
        }

        private fun scrollToPrevious(
            layoutManager: LinearLayoutManager,
            binding: ItemDetailsGaleryListBinding,
        ) {
            val firstIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
            // Skips the scroll on the first page, where firstIndex is 0.
            if (firstIndex - 1 != -1) {
                binding.rvGallery.smoothScrollToPosition(firstIndex - 1)
            }
        }

        private fun updateButtons(
            binding: ItemDetailsGaleryListBinding,
            viewHolder: GalleryViewHolder,
            position: Int,
        ) {
            // With 3 images, position 2 hides next and shows previous, and position 0 hides
            // previous.
            binding.btnNext.isVisible = position != viewHolder.adapter.itemCount - 1
            binding.btnPrevious.isVisible = position != 0
        }

        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH =
            GalleryViewHolder(
                ItemDetailsGaleryListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                listener,
            )

        @LayoutRes
        fun getLayoutRes() = LAYOUT_RES
    }
}
