/*
 * Holds the view for a program landing item: it keeps the header visible and, when the story's
 * video has both a video id and an account id, puts the view from player.createView into
 * playerContainer and wires it up with player.attach. bind stores the item id and video, and the
 * later lifecycle calls (resumeIfPlaying, stopPlayback, onPause, onResume) pass them to player.
 * playing is set only by the onVisibilityChanged callback, so resumeIfPlaying plays only after the
 * player has reported the view as visible. Before the first bind, video is null and playing is
 * false, so all four lifecycle calls do nothing.
 */
package com.obveren.ui.main.tab.watch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH
import databinding.ProgramLandingVideoBinding
import items.ProgramLandingItem
import landing.BaseVideoVH
import landing.StoryReadAction
import app.res.LayoutIds
import videoplayer.ImageLoader

class ProgramLandingVideoVH(
    view: View,
    private val itemClickListener: LandingVH.OnLandingItemClickListener,
) : BaseVideoVH(view) {

    companion object {
        private val layoutRes = LayoutIds.item_video_details_player

        fun getLayoutRes() = layoutRes

        /**
         * Inflates with attachToRoot false, so parent only supplies layout params and the new view
         * is not added to it here.
         */
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): LandingVH = ProgramLandingVideoVH(
            view = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false),
            itemClickListener = itemClickListener
        )
    }

    private val binding = ProgramLandingVideoBinding.bind(view)
    private val player = ImageLoader.from(itemView.context)

    /**
     * Key for every player call; stays empty until bind runs.
     */
    private var itemId = ""
    private var video: Story.Video? = null
    private var lastItem: ProgramLandingItem? = null
    private var boundItem: ProgramLandingItem? = null
    private var playing = false

    init {
        // Clicks on the item are consumed without any action
        itemView.setOnClickListener { }
    }

    override fun bind(item: ProgramLandingItem) {
        video = item.story.video
        // Reset on each bind so a reused holder does not resume the previous item's video.
        playing = false
        lastItem = item
        boundItem = item
        itemId = item.id

        with(binding) {
            header.visibility = View.VISIBLE

            // Use video if available
            val video = item.story.video
            if (video != null) {
                // Both ids must be non-empty before the player is set up. Otherwise
                // playerContainer is hidden.
                if (!video.videoId.isNullOrEmpty() && !video.accountId.isNullOrEmpty()) {
                    playerContainer.visibility = View.VISIBLE
                    // createView may return null; existingParent is then null too, and the block
                    // below still clears the container and calls addView with that result.
                    val newPlayerView: View? = player.createView(
                        id = item.id,
                        story = item.story,
                        placement = item.placement
                    )
                    val existingParent = newPlayerView?.parent as? ViewGroup
                    // A view that already sits in playerContainer is left in place; otherwise it
                    // is first removed from its old parent, because Android throws when adding a
                    // view that still has a parent.
                    if (existingParent != playerContainer) {
                        existingParent?.removeView(newPlayerView)
                        playerContainer.removeAllViews()
                        playerContainer.addView(newPlayerView)
                    }
                    // Muting the player reports StoryReadAction to the listener, and visibility
                    // changes update playing and are forwarded through onPlayingChanged.
                    player.attach(
                        id = item.id,
                        parent = itemView,
                        container = binding.playerContainer,
                        onProgress = { },
                        onVolumeChanged = { isMuted ->
                            if (isMuted) {itemClickListener.onAction(StoryReadAction)}
                                        },
                        onVisibilityChanged = { visible ->
                            playing = visible
                            itemClickListener.onPlayingChanged(visible)
                        }
                    )
                } else {
                    // A video with an empty or null videoId or accountId gets no player at all.
                    playerContainer.visibility = View.GONE
                }
            } else {
                // Fallback: no video, hide player
                playerContainer.visibility = View.GONE
                header.visibility = View.VISIBLE
            }
        }
    }

    fun resumeIfPlaying() {
        if (playing) player.play(itemId)
    }

    fun stopPlayback() {
        // Skipped when the bound story has no video, even though itemId is set.
        if (video != null) {
            player.stop(itemId)
        }
    }

    fun onPause() {
        if (video != null) {
            player.pause(itemId)
        }
    }

    fun onResume() {
        if (video != null) {
            player.resume(itemId)
        }
    }
}
