/*
 * Shows the currently airing radio programme as a hero row in a landing list, and turns taps on
 * its listen, options and full-schedule controls into events for the shared landing click
 * listener. The click listeners are attached once in init and read fields that bind overwrites, so
 * each tap acts on whichever item was bound last, and a tap before any bind emits nothing. The
 * companion factory inflates the layout and builds the holder.
 */
package com.obveren.ui.main.tab

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obveren.content.model.CtaInfo
import com.obveren.content.model.RadioProgramme
import app.ui.binding.ListenHeroRadioCurrentBinding
import app.ui.loadImage
import app.ui.setTextOrHide
import app.landing.item.HeroRadioItem
import com.obveren.R

class HeroRadioVH(
    private val binding: ListenHeroRadioCurrentBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {

    /**
     * Fields stay null until bind runs; each click handler checks the one it needs and ignores the
     * tap while that field is null.
     */
    private var componentId: String? = null
    private var programme: RadioProgramme? = null
    private var programmeTid: String? = null
    private var ctaInfo: CtaInfo? = null
    private var radioStationName: String? = null

    init {
        binding.apply {
            btnListen.setOnClickListener {
                // Emits only with a component id; shareUrl falls back to an empty string when
                // either the programme or its viewMorePath is null.
                componentId?.let { id ->
                    itemClickListener.onDataLoaded(
                        HeroRadioComponentId(
                            componentId = id,
                            shareUrl = programme?.viewMorePath ?: ""
                        )
                    )
                }
            }
            ivOptions.setOnClickListener { view ->
                programme?.viewMorePath?.let {
                    // The path is appended straight to the base_url resource with no separator
                    // added, so a path of "/p/1" gives base_url followed by "/p/1".
                    val baseUrl = view.context.getString(R.string.base_url)
                    itemClickListener.onItemClick(view, RadioStationUrl(baseUrl + it), false)
                }
            }
            tvFullSchedule.setOnClickListener {
                // The schedule is requested by station name alone, independent of whether a
                // programme is bound.
                radioStationName?.let { itemClickListener.onDataLoaded(ViewRadioSchedule(radioStation = it)) }
            }
        }
    }

    override fun bind(item: HeroRadioItem) {
        componentId = item.componentId
        val programme = item.programme
        programmeTid = programme?.tid
        this.programme = programme
        ctaInfo = item.ctaInfo
        radioStationName = item.radioStation
        // With a null programme the image and texts are cleared and the options button hidden, so
        // a recycled holder shows nothing from its previous bind; the full schedule still opens
        // this item's station.
        if (programme == null) {
            binding.apply {
                ivImage.setImageDrawable(null)
                tvTitle.text = null
                tvDescription.text = null
                // Without a programme the full-schedule link still follows showViewMoreButton, the
                // same rule as the programme branch below.
                tvFullSchedule.visibility = if (item.showViewMoreButton) View.VISIBLE else View.GONE
                ivOptions.visibility = View.GONE
            }
        }
        programme?.let {
            bindTextSize(
                textSize,
                binding.tvTitle,
                binding.tvDescription,
                binding.tvFullSchedule
            )
            binding.apply {
                // The description is set as HTML while the title goes through setTextOrHide.
                ivImage.loadImage(it.image)
                tvTitle.setTextOrHide(it.title)
                tvDescription.setHtmlText(it.description)
                tvFullSchedule.visibility =
                    if (item.showViewMoreButton) View.VISIBLE else View.GONE
                // Options show only when viewMorePath exists, matching the options click handler,
                // which needs that path to build its URL.
                if (programme.viewMorePath == null) {
                    ivOptions.visibility = View.GONE
                } else {
                    ivOptions.visibility = View.VISIBLE
                }
            }
            item.radioStation
        }
    }

    /**
     * Only the hero image is exposed to the base class.
     */
    override fun getImageViews(): List<ImageView> =
        listOf(binding.ivImage)

    companion object Factory {

        private val LAYOUT_ID = R.layout.item_listen_hero_radio_current

        fun getLayoutId(): Int = LAYOUT_ID

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            // The parent is passed for layout parameters, but attachToRoot is false because the
            // list attaches the returned view itself.
            val binding = ListenHeroRadioCurrentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HeroRadioVH(binding, itemClickListener)
        }
    }

    data class HeroRadioComponentId(val componentId: String, val shareUrl: String)

    data class ViewRadioSchedule(val radioStation: String)

    data class RadioStationUrl(val url: String)

}
