/*
 * Shows the welcome page of the short-form list: a back button that calls the close callback, plus
 * entry animations. Fade-ins start while the binding is built, and the slide and bounce animations
 * start in `init`. All of them therefore run once, when the holder is constructed. `bind` is
 * empty, so reusing the holder does not replay them.
 */
package com.obveren.ui.main.short_forms.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import app.res.AnimationIds
import app.res.IntegerRes
import app.res.LayoutIds
import app.ui.binding.ShortFormWelcomeBinding
import app.ui.startBounceAnimation
import shortform.items.ShortFormWelcomeItem
import app.shortform.adapter.ShortFormAdapter

class ShortFormWelcomeViewHolder(view: View, listener: ShortFormAdapter.ShortFormActionListener?): ShortFormViewHolder(view) {

    companion object WelcomeFactory {
        fun create(parent: ViewGroup, listener: ShortFormAdapter.ShortFormActionListener?): ShortFormViewHolder {
            return ShortFormWelcomeViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        LayoutIds.item_short_form_welcome,
                        parent,
                        false
                    ), listener
            )
        }
    }

    /**
     * Six views fade in: the back button, both centre guides, the fast icon and the swipe-up icon
     * and label.
     */
    private val binding = ShortFormWelcomeBinding.bind(view).apply {
        ivBack.setOnClickListener {
            listener?.onCloseClick()
        }
        setRootLayout(clShortFormRoot)
        ivBack.animateFadeIn()
        vCenterVerticalStart.animateFadeIn()
        vCenterVerticalEnd.animateFadeIn()
        ivFast.animateFadeIn()
        ivSwipeUp.animateFadeIn()
        tvSwipeUp.animateFadeIn()
    }

    // Runs after binding is assigned, since these read it
    init {
        startSlideUpAnimation()
        startSlideDownAnimation()
        startSwipeUpAnimation()
    }

    /**
     * Sets alpha to 0, then animates it to 1 linearly. The duration comes from an integer
     * resource, and the start is delayed 20 ms.
     */
    private fun View.animateFadeIn() {
        alpha = 0f
        animate().apply {
            interpolator = LinearInterpolator()
            duration = resources.getInteger(IntegerRes.sf_welcome_slide_animation).toLong()
            alpha(1f)
            startDelay = 20
        }.start()
    }

    private fun startSwipeUpAnimation() {
        binding.ivSwipeUp.startBounceAnimation()
    }

    private fun startSlideDownAnimation() {
        // The slide animations are loaded through the application context rather than the view's
        // own context.
        val slideDown: Animation = AnimationUtils.loadAnimation(
            binding.root.context.applicationContext, AnimationIds.slide_down
        )
        binding.tvWelcomeMessage.startAnimation(slideDown)
    }

    private fun startSlideUpAnimation() {
        val slideUp: Animation = AnimationUtils.loadAnimation(
            binding.root.context.applicationContext, AnimationIds.slide_up
        )
        binding.tvWelcomeTitle.startAnimation(slideUp)
    }

    override fun bind(item: ShortFormWelcomeItem) {
    }
}
