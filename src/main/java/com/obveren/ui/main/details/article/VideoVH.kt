/*
 * Shows a video article item in the details list. bind sets the description text, moves the view
 * returned by the player into videoContainer, and then registers callbacks with the player. Those
 * callbacks report a play to the listener as a StoryReadAction and record the visibility flag that
 * onStart checks. onStart, onShow, onPause and onResume forward to the player using the videoId
 * saved in bind, so they do nothing useful before the first bind. create inflates the layout and
 * builds the holder.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import actions.StoryReadAction
import app.ui.binding.VideoDetailsBinding2 as ItemDetailsVideoBinding
import extensions.TextViewBinder
import media.ImageLoader
import app.res.LayoutIds

class VideoVH(
    itemView: View,
    private val listener: ArticleDetailsAdapter.ArticleClickListener?
) : ArticleDetailsVH(itemView) {

    private val binding = ItemDetailsVideoBinding.bind(itemView)

    /**
     * Set only by the player's onVisibilityChanged callback. While it is false, onStart does not
     * start playback.
     */
    private var videoVisible = false

    private val player: ImageLoader = ImageLoader.getInstance(itemView.context)

    private var currentItem: ItemDetail.VideoItem? = null
    /**
     * Copied from the item in bind. The lifecycle methods address the player by this id, and it
     * stays empty until the first bind.
     */
    private var videoId = ""

    override fun bind(item: ItemDetail.VideoItem) {
        super.applyTextSize(currentTextSize(), binding.tvDescription, binding.tvDescription)
        currentItem = item
        videoId = item.videoId

        with(binding) {
            videoContainer.visibility = View.VISIBLE

            TextViewBinder.bind(tvDescription, item.description)

            val currentItem = currentItem ?: return

            // Move the shared player view into this holder's container when it is attached elsewhere
            val view = player.getView(currentItem.videoId, currentItem, currentItem.videoSource)
            // The parent is null when the view has no parent. In that case removeView is skipped
            // and the view is simply added below.
            val customPlayerContainer = view.parent as? ViewGroup
            if (customPlayerContainer != videoContainer) {
                // A view that still has a parent cannot be added to another ViewGroup, so it is
                // detached from its old container first.
                customPlayerContainer?.removeView(view)
                videoContainer.removeAllViews()
                videoContainer.addView(view)
            }

            // The player gets the whole itemView as well as the container.
            player.setup(
                currentItem.videoId,
                view = itemView,
                container = videoContainer,
                onPlayed = { played ->
                    if (played) {
                        // Only a true played flag reports the story as read. A false value is
                        // ignored.
                        listener?.onStoryAction(StoryReadAction)
                    }
                },
                onClose = {},
                onVisibilityChanged = { durationExpired ->
                    videoVisible = durationExpired
                    listener?.onVideoVisibilityChanged(durationExpired)
                })
        }
    }

    fun onStart() {
        if (videoVisible) {
            player.start(videoId)
        }
    }

    fun onShow() {
        currentItem?.let {
            player.show(videoId)
        }
    }

    fun onPause() {
        currentItem?.let {
            player.pause(videoId)
        }
    }

    fun onResume() {
        currentItem?.let {
            player.resume(videoId)
        }
    }

    companion object {

        private val layoutId = LayoutIds.item_details_video

        fun getLayoutId() = layoutId

        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.ArticleClickListener?)
                : ArticleDetailsVH {
            // The layout is inflated against parent for its layout params but not attached,
            // because the caller adds the view.
            val itemView = LayoutInflater.from(parent.context)
                .inflate(getLayoutId(), parent, false)
            return VideoVH(itemView, listener)
        }
    }
}
