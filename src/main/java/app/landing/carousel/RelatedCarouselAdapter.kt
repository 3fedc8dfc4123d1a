/*
 * Shows related articles as carousel items in the listen_direction_carousel_item_view layout, with
 * a play icon, title, time info and image. The measuring view and each holder share one companion
 * bindView, and both pass the adapter's textSize, so measured and real items use the same text
 * size. The holder stores the last bound article for its click listeners.
 */
package app.landing.carousel

import android.view.View
import android.view.ViewGroup
import app.landing.holders.FullWidthItemVH
import app.landing.item.BaseItemAdapter
import app.navigation.TextSizeViewHolder
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.binding.PlayableItemBinding
import app.ui.inflateView
import com.obveren.util.loadUrlImage
import app.ui.findLongestString as longestString
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.RelatedArticle
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

class RelatedCarouselAdapter(val itemClickListener: LandingVH.OnLandingItemClickListener) :
    BaseItemAdapter<RelatedArticle, RelatedCarouselAdapter.CarouselViewHolder>(RelatedArticle.DIFF_UTIL) {
    override fun getViewType() = CarouselViewHolder.layoutId

    // Fills the measuring view with the longest texts of the list.
    override fun bindViews(maxHeightView: View, list: List<RelatedArticle>) {
        // Parameters are filled by name: the title goes to liveVideo (shown in tvTitle),
        // timeDistance to title (passed as the time) and duration to timeInfo (passed as the
        // duration). Each is the longest over the list, taken separately.
        CarouselViewHolder.bindView(
            PlayableItemBinding.bind(maxHeightView),
            imageUrl = null,
            liveVideo = list.mapNotNull { it.title }.longestString(),
            title = list.mapNotNull { it.timeDistance }.longestString(),
            timeInfo = list.mapNotNull { it.duration }.longestString(),
            textSize = textSize
        )
    }

    /**
     * textSize is read from the adapter on each bind, so a changed size reaches items as they are
     * bound again.
     */
    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(getItem(position), textSize)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CarouselViewHolder = CarouselViewHolder.create(parent, itemClickListener)

    class CarouselViewHolder(view: View, itemClickListener: LandingVH.OnLandingItemClickListener) :
        FullWidthItemVH(view, itemClickListener) {
        private var article: RelatedArticle? = null
        private val binding = PlayableItemBinding.bind(view)

        // The constructor's itemClickListener is a plain parameter, usable here in init but not
        // declared as a property of this class.
        init {
            // The play icon goes to onItemClick with true and the rest of the item to
            // onDataLoaded; both are ignored while article is still null.
            binding.icPlay.setOnClickListener { clickedView ->
                article?.let {
                    itemClickListener.onItemClick(clickedView, it, true)
                }
            }
            itemView.setOnClickListener { article?.let { itemClickListener.onDataLoaded(it) } }
        }

        fun bind(data: RelatedArticle, textSize: TextSize?) {
            article = data
            bindView(
                binding,
                imageUrl = data.thumbnail,
                liveVideo = data.title,
                title = data.timeDistance,
                timeInfo = data.duration,
                textSize = textSize
            )
        }

        companion object {
            val layoutId = LayoutIds.listen_direction_carousel_item_view

            fun create(
                parent: ViewGroup,
                itemClickListener: LandingVH.OnLandingItemClickListener
            ): CarouselViewHolder = CarouselViewHolder(parent.inflateView(layoutId), itemClickListener)

            fun bindView(
                binding: PlayableItemBinding,
                imageUrl: String?,
                liveVideo: String?,
                title: String?,
                timeInfo: String?,
                textSize: TextSize?
            ) {
                // Only tvTitle and timeInfoView get the text size.
                TextSizeViewHolder.applyTextSize(textSize, binding.tvTitle, binding.timeInfoView)
                binding.timeInfoView.bindTimeInfo(
                    time = title,
                    duration = timeInfo,
                    iconRes = DrawableRes.ic_listen
                )
                binding.ivContent.loadUrlImage(imageUrl)
                binding.tvTitle.setHtmlTextWithSymbols(liveVideo)
            }
        }
    }
}
