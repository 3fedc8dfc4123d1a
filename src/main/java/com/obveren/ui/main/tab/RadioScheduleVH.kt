/*
 * Displays one radio programme from a hero radio schedule item, with its thumbnail and
 * description, plus a play button. The button asks the landing listener to open the programme's
 * view-more path. bind stores the component id and programme that the click handler reads later,
 * so taps before a bind send nothing.
 */
package com.obveren.ui.main.tab

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.landing.item.HeroRadioScheduleItem
import app.res.LayoutIds
import app.ui.loadImage
import app.ui.binding.ListenHeroRadioScheduleBinding
import app.ui.setTextOrHide
import com.obveren.content.model.CtaInfo
import com.obveren.content.model.RadioProgramme

class RadioScheduleVH(
        private val binding: ListenHeroRadioScheduleBinding,
        itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {
    companion object {
        fun create(
                parent: ViewGroup,
                itemClickListener: OnLandingItemClickListener
        ): LandingVH {
            val binding = ListenHeroRadioScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RadioScheduleVH(binding, itemClickListener)
        }

        private val LAYOUT_ID = LayoutIds.item_listen_hero_radio_schedule
        fun getLayoutId() = LAYOUT_ID
    }

    private var sectionId: String? = null
    private var cta: CtaInfo? = null
    private var tid: String? = null
    private var programme: RadioProgramme? = null
    private var linkText: String? = null

    init {
        binding.btPlay.setOnClickListener {
            onViewMoreClick(itemClickListener, it)
        }
    }

    /**
     * Sends a HeroRadioComponentId made of the section id and the programme's viewMorePath. The
     * path is empty when there is no programme or no path, and nothing is sent when no section id
     * is stored.
     */
    private fun onViewMoreClick(listener: OnLandingItemClickListener, view: View) {
        sectionId?.let { sectionId ->
            listener.onDataLoaded(HeroRadioVH.HeroRadioComponentId(sectionId, programme?.viewMorePath?:""))
        }
    }

    // bind program component data
    override fun bind(item: HeroRadioScheduleItem) {
        this.sectionId = item.componentId
        val programme = item.programme
        this.tid = programme?.tid
        this.programme = programme
        this.cta = item.ctaInfo
        this.linkText = item.radioStation
        // With a null programme the image and text are cleared.
        if (programme != null) {
            // The text size is applied only to the brief, and only when a programme is present.
            super.bindTextSize(
                textSize,
                *arrayOf(
                    binding.tvBrief
                )
            )

            with(binding) {
                ivThumbnail.loadImage(programme.image)
                tvBrief.setTextOrHide(programme.description)
            }
            item.radioStation
        } else {
            binding.ivThumbnail.setImageDrawable(null)
            binding.tvBrief.text = null
        }
    }

    /**
     * Returns the thumbnail as this holder's only image view.
     */
    override fun getImageViews(): List<ImageView> {
        return listOf(binding.ivThumbnail)
    }
}
