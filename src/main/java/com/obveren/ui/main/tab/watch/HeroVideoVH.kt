/*
 * Binds a hero item that shows one story's video in playerContainer, taking the player view from
 * playerManager by item key and wiring its callbacks to the click listener. bind stores the item's
 * story, program and key fields; resumeVideo, startVideo and onPause then act through
 * playerManager on the last bound key. The playing flag follows the player's visibility callback
 * and gates resumeVideo.
 */
package com.obveren.ui.main.tab.watch

import android.view.View
import android.view.ViewGroup
import c9.ImageLoader
import com.obveren.content.model.Program
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH
import ec.inflate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.res.LayoutIds
import rb.BaseHeroVH
import rb.StoryReadAction
import app.ui.binding.WatchHeroVideoBinding as HeroVideoBinding
import za.HeroVideoItem

class HeroVideoVH(view: View, private val itemClickListener: LandingVH.OnLandingItemClickListener) :
    BaseHeroVH(view) {

    private val scope: CoroutineScope

    private val binding: HeroVideoBinding = HeroVideoBinding.bind(view)
    private var video: Story.Video? = null
    private var story: Story? = null
    private var program: Program? = null
    private var relatedProgram: Program? = null
    private var sourceTag: String? = null
    /**
     * Set from onVisibilityChanged in bind; resumeVideo resumes only while it is true.
     */
    private var playing = false

    private val playerManager: ImageLoader = ImageLoader.create(itemView.context)
    lateinit var heroVideoItem: HeroVideoItem

    private fun onItemClicked(view: View) {

    }

    override fun bind(item: HeroVideoItem) {
        heroVideoItem = item
        video = item.story.video
        story = item.story
        program = item.program
        relatedProgram = item.relatedProgram
        sourceTag = item.sourceTag
        itemKey = item.key
        val binding = binding

        // A story without a video leaves playerContainer as it was. A video missing accountId or
        // videoId makes the container visible but returns from bind before any player is created
        // or loaded.
        item.story.video?.let { video ->
            binding.playerContainer.visibility = View.VISIBLE
            if (video.accountId.isNullOrEmpty() || video.videoId.isNullOrEmpty()) return

            val createdPlayer = playerManager.createPlayerView(item.key, item.story, item.tag)
            // If the player view already sits in another parent, it is detached before being
            // added, since Android rejects adding a view that has a parent; when it is already in
            // playerContainer, nothing moves.
            val playerParent = (createdPlayer?.parent as? ViewGroup)
            if (playerParent != binding.playerContainer) {
                playerParent?.removeView(createdPlayer)
                binding.playerContainer.removeAllViews()
                binding.playerContainer.addView(createdPlayer)
            }

            // Completion counts as a read only when the callback passes true; each visibility
            // change updates playing and is forwarded to the listener.
            playerManager.load(item.key,
                itemView = itemView,
                container = binding.playerContainer,
                onVideoCompleted = {
                    if (it) itemClickListener.onAction(StoryReadAction)
                },
                onStateChanged = {},
                onVisibilityChanged = {
                    playing = it
                    itemClickListener.onPlaybackChanged(it)
                })
        }
    }

    /**
     * Does nothing until the player has reported itself visible.
     */
    fun resumeVideo() {
        if (playing) {
            playerManager.resume(itemKey)
        }
    }

    /**
     * Acts only when the bound story has a video; the key is whatever bind last stored.
     */
    fun startVideo() {
        video?.let { vid ->
            playerManager.play(itemKey)
        }
    }

    fun onPause() {
        video?.let { vid ->
            playerManager.pause(itemKey)
        }
    }

    init {
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        itemView.setOnClickListener(::onItemClicked)
    }

    companion object Factory {
        val layoutId: Int = LayoutIds.item_watch_hero_video
        fun createViewHolder(
            parent: ViewGroup,
            clickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {

            val view = parent.inflate(layoutId)
            return HeroVideoVH(
                view, clickListener
            )
        }
    }

    /**
     * Key of the last bound item, empty before bind; every playback method addresses the player
     * through it.
     */
    private var itemKey = ""

}
