/*
 * Shows gallery items full screen as a horizontal pager, one page per item, with previous and next
 * arrows, a close button, a share button and analytics for each page viewed. onCreate builds a
 * RecyclerView with a LinearLayoutManager, a GalleryPagerAdapter and a PagerSnapHelper, then adds
 * a SnapOnScrollListener that reports the settled page. That listener takes two actions: it passes
 * the page to updateNavVisibility to show or hide the arrows, and it sends a MediaViewEvent
 * through the AnalyticsManager. The events are launched on the dialog's main-thread scope.
 */
package com.obveren.ui.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import app.res.LayoutIds
import app.res.StyleIds
import app.ui.UiUtils as ContextThemeUtils
import app.ui.binding.GalleryDialogBinding
import app.ui.binding.ZoomImageBinding
import app.ui.inflateView
import app.ui.loadImage as loadUrlImage

import com.obveren.analytics.AnalyticsManager
import com.obveren.content.model.Article
import com.obveren.content.model.Media
import com.obveren.content.model.analytics.MediaViewEvent

/**
 * A full-screen dialog over the given items; position is the index it jumps to on open, and
 * onVideoClick receives the video fields of a tapped video item.
 */
class GalleryDialog(
    context: Context,
    private val items: List<Article.HeroMedia.GalleryItem>,
    private val position: Int,
    private val analyticsManager: AnalyticsManager,
    private val galleryData: Media,
    private val link: String?,
    private val onVideoClick: (String?, String?, String?, String?, String?) -> Unit,
) : Dialog(context, StyleIds.AppTheme_FullScreenDialog) {
    /**
     * Runs analytics calls on the main dispatcher; with a SupervisorJob, one failing launch does
     * not cancel the other launched jobs.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Reports a page change only after scrolling settles, so pages swiped past mid-fling are
     * neither shown in the arrows nor tracked.
     */
    class SnapOnScrollListener(
        private val snapHelper: SnapHelper,
        private val scope: CoroutineScope,
        private val analyticsManager: AnalyticsManager,
        private val galleryData: Media,
        private val items: List<Article.HeroMedia.GalleryItem>,
        private val onPageChangedListener: (position: Int) -> Unit,
    ) :
        RecyclerView.OnScrollListener() {

        // Last settled position, including NO_POSITION, used to detect any change worth passing to
        // onPageChangedListener.
        private var snapPosition = RecyclerView.NO_POSITION
        // Last position sent to analytics; it is kept apart from snapPosition so that a settle on
        // NO_POSITION and back to the same page does not send a second event.
        private var notifiedPosition = 0

        init {
            // Manually trigger page view for first item on load
            if (items.isNotEmpty()) {
                // Because notifiedPosition starts at 0, this reports the item at index 0 when the
                // listener is built, whatever start position the dialog scrolls to.
                scope.launch {
                    trackMediaViewEvent(items[notifiedPosition], notifiedPosition)
                }
            }
        }

        // Combines article-level fields from galleryData with the item's own fields: a null
        // mediaId becomes an empty string, and the caption fills both the name and the title.
        private fun trackMediaViewEvent(item: Article.HeroMedia.GalleryItem, position: Int) {
            scope.launch {
                analyticsManager.trackMediaEvent(
                    MediaViewEvent(
                        articleId = galleryData.id,
                        articleTitle = galleryData.title,
                        articlePublishDate = galleryData.publishDate,
                        ciaKeyWords = galleryData.ciaKeywords,
                        mediaId = item.mediaId.orEmpty(),
                        mediaName = item.caption,
                        mediaPublishDate = galleryData.publishDate,
                        mediaSeriesName = null,
                        mediaTitle = item.caption,
                        mediaType = "Photo",
                        mediaReferenceId = null,
                        mediaUrl = item.imageUrl,
                        currentPosition = position,
                        path = galleryData.path,
                        mediaCategory = "Photo"
                    )
                )
            }
        }

        // Returns the adapter position of the view the snap helper would centre on, or NO_POSITION
        // when there is no layout manager or no snap view.
        private fun getSnapPosition(snapHelper: SnapHelper, recyclerView: RecyclerView): Int {
            val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
            val snapView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
            return layoutManager.getPosition(snapView)
        }

        // For example, settling from page 2 to page 3 calls the listener with 3 and tracks item 3;
        // a later settle that again finds 3 does nothing.
        private fun onSnapChanged(recyclerView: RecyclerView) {
            val position = getSnapPosition(snapHelper, recyclerView)

            if (snapPosition != position) {
                snapPosition = position
                onPageChangedListener(position)

                if (position != RecyclerView.NO_POSITION) {
                    // NO_POSITION is excluded above, so items[position] is in range here.
                    if (notifiedPosition != position) {
                        notifiedPosition = position
                        trackMediaViewEvent(items[position], position)
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the idle state is checked, so drags and flings are handled once, when they come
            // to rest.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onSnapChanged(recyclerView)
            }
        }
    }


    /**
     * One page per gallery item; each holder receives onVideoClick so that taps need no reference
     * back to the dialog.
     */
    class GalleryPagerAdapter(
        private val items: List<Article.HeroMedia.GalleryItem>,
        private val onVideoClick: (String?, String?, String?, String?, String?) -> Unit,
    ) : RecyclerView.Adapter<GalleryPagerAdapter.GalleryPageViewHolder>() {

        class GalleryPageViewHolder(
            view: View,
            private val onVideoClick: (String?, String?, String?, String?, String?) -> Unit
        ) : RecyclerView.ViewHolder(view) {

            private val binding = ZoomImageBinding.bind(view)

            fun bind(
                item: Article.HeroMedia.GalleryItem,
                position: Int,
                itemCount: Int
            ) {
                // Update top page count
                binding.tvPage.text = "${position + 1} of $itemCount"

                // Load photo for this page
                binding.ivContent.loadUrlImage(item.imageUrl)

                // Bind caption
                binding.tvCaption.setHtmlText(item.caption)

                // Show or hide duration if video
                binding.tvDuration.isVisible = item.type == 2
                // The text is set for every item, including non-video ones, because holders are
                // recycled and would otherwise keep an earlier duration.
                binding.tvDuration.text = item.videoDuration
                // The listener is attached on every bind but acts only for type 2. A recycled
                // holder that now shows a photo therefore ignores taps.
                binding.tvDuration.setOnClickListener {
                    if (item.type == 2) {
                        onVideoClick(
                            item.videoSourceUrl,
                            item.mediaId,
                            item.brightcoveId,
                            item.brightcoveAccount,
                            item.brightcovePlayer
                        )
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryPageViewHolder {
            val view = parent.inflateView(LayoutIds.item_gallery_page)
            return GalleryPageViewHolder(view, onVideoClick)
        }

        override fun onBindViewHolder(holder: GalleryPageViewHolder, position: Int) {
            // Passing itemCount lets the page label read, for example, "1 of 5" for index 0 of
            // five items.
            holder.bind(items[position], position, itemCount)
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Assigned in onCreate; the click handlers and scrollToPage read it, so they must not run
     * before onCreate.
     */
    private lateinit var binding: GalleryDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate using ViewBinding
        binding = GalleryDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Handle window insets and system bars
        ContextThemeUtils.applyWindowInsetsPadding(binding.root) { _ -> }
        ContextThemeUtils.applyDialogSystemBars(this)
        setFullWidthLayout()
        scrollToPage(0)

        // Close dialog when the close button is tapped
        binding.toolbar.ivBack.setOnClickListener { dismiss() }

        // Launch the intent built for the link when it is tapped
        binding.toolbar.ivShare.setOnClickListener {
            // Nothing happens when link is null.
            link?.let { context.startActivity(ContextThemeUtils.createShareIntent(context, it)) }
        }

        // Setup RecyclerView layout manager
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.gallery.layoutManager = layoutManager

        // Assign adapter to display all gallery items
        val adapter = GalleryPagerAdapter(items, onVideoClick)
        binding.gallery.adapter = adapter

        // Attach snap helper to enable paging behavior
        val snapHelper: SnapHelper = PagerSnapHelper()
        // PagerSnapHelper makes each fling stop on exactly one page. That is what makes
        // findSnapView in the listener return the current page.
        snapHelper.attachToRecyclerView(binding.gallery)

        // Add listener to update navigation visibility on paging
        val listener = SnapOnScrollListener(
            scope = scope,
            snapHelper = snapHelper,
            analyticsManager = analyticsManager,
            galleryData = galleryData,
            items = items,
            onPageChangedListener = { position ->
                updateNavVisibility(binding, position)
            }
        )

        // The listener indexes into items, so it is added only when there is at least one item.
        if (items.isNotEmpty()) {
            binding.gallery.addOnScrollListener(listener)
        }

        // Scroll to the initial position if needed
        binding.gallery.layoutManager?.scrollToPosition(position)

        // Navigate to previous page
        binding.ivPrev.setOnClickListener {
            // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1) while no page is
            // fully on screen, for example mid-scroll. This check then blocks the move.
            val currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (currentPosition > 0) {
                scrollToPage(currentPosition - 1)
            }
        }

        // Navigate to next page
        binding.ivNext.setOnClickListener {
            // If the position is -1 during a scroll, -1 is less than items.size - 1, so a tap here
            // smooth-scrolls to page 0.
            val currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (currentPosition < items.size - 1) {
                scrollToPage(currentPosition + 1)
            }
        }

        // Set initial visibility of navigation buttons
        binding.ivPrev.isVisible = position != 0
        // The listener only acts once a scroll settles, so the arrows for the start position are
        // set here. With 4 items and position 3, prev shows and next hides.
        binding.ivNext.isVisible = items.size - 1 != position

        // If only one item exists, hide both nav buttons
        if (items.size == 1) {
            // With one item, position 0 would otherwise leave next visible, because size - 1
            // equals position only when position is 0.
            binding.ivPrev.isVisible = false
            binding.ivNext.isVisible = false
        }
    }

    // Smoothly scroll to a specific page
    private fun scrollToPage(position: Int) {
        // Animated, so the scroll ends in an idle state and the snap listener then updates the
        // arrows and analytics.
        binding.gallery.smoothScrollToPosition(position)
    }

    // Update next/prev visibility based on selected page
    private fun updateNavVisibility(binding: GalleryDialogBinding, position: Int) {
        // The branch order matters. For one item, 0 matches first; for two items, 1 matches size -
        // 1, so the else branch sees only other values such as NO_POSITION.
        when (position) {
            0 -> {
                // First page: hide "prev", show "next"
                binding.ivPrev.isVisible = false
                binding.ivNext.isVisible = true

                // If only one item, hide both
                if (items.size == 1) {
                    binding.ivNext.isVisible = false
                    binding.ivPrev.isVisible = false
                }
            }
            items.size - 1 -> {
                // Last page: hide "next", show "prev"
                binding.ivNext.isVisible = false
                binding.ivPrev.isVisible = true
            }
            else -> {
                // For two items this branch runs only on NO_POSITION (-1), and it leaves prev
                // visible and next hidden.
                if (items.size == 2) {
                    // Only two items: hide "next", show "prev"
                    binding.ivNext.isVisible = false
                    binding.ivPrev.isVisible = true
                }else{
                    // Middle pages: show both buttons
                    binding.ivNext.isVisible = true
                    binding.ivPrev.isVisible = true
                }
            }
        }
    }
    /**
     * Makes the dialog window fill the screen in both directions, whatever size the theme would
     * give it.
     */
    private fun setFullWidthLayout() {
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

}
