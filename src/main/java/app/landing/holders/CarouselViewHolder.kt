/*
 * Shows a horizontal, center-snapping strip holding only as many stories as fit one screen: one on
 * phones, three on tablets in portrait and five on tablets in landscape. The list, layout manager
 * and snap helper are set up once in the constructor. bind only trims item.stories and submits the
 * result.
 */
package app.landing.holders

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.landing.item.ListenDirectionCarouselItem
import app.res.LayoutIds
import app.ui.CenterSnapHelper
import app.ui.UiUtils
import app.ui.binding.ItemListenDirectionCarouselBinding
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.StoryAdapter2

class CarouselViewHolder(
    private val binding: ItemListenDirectionCarouselBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) :
    LandingVH(binding.root) {
    private val adapter: StoryAdapter2
    private val layoutManager: LinearLayoutManager
    /**
     * Read once in init, so bind keeps using the orientation the holder was created in.
     */
    private val orientation: Int
    private val isTablet: Boolean
    private val clickListener: LandingVH.OnLandingItemClickListener = itemClickListener

    init {
        // A story tap goes to onDataLoaded, while the play button goes to onItemClick with true.
        // A story tap goes to onDataLoaded, while the play button goes to onItemClick with true.
        adapter = StoryAdapter2(clickListener)
        layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.storiesList.layoutManager = layoutManager
        binding.storiesList.adapter = adapter
        val helper = CenterSnapHelper()
        helper.attachToRecyclerView(binding.storiesList)
        orientation = itemView.context.resources.configuration.orientation
        isTablet = UiUtils.isTablet(itemView.context)
    }

    override fun bind(item: ListenDirectionCarouselItem) {
        adapter.textSize = textSize
        // Stays 1 on phones and on tablets whose orientation is neither portrait nor landscape.
        // For example, a tablet in landscape with 8 stories shows the first 5, while a list of 2
        // stays at 2.
        var countPerScreen = 1
        if (isTablet && orientation == Configuration.ORIENTATION_PORTRAIT) {
            countPerScreen = 3
        } else if (isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            countPerScreen = 5
        }
        val listenList = item.stories.take(countPerScreen)

        // An empty story list hides the strip instead of leaving blank space.
        binding.storiesList.isVisible = listenList.isNotEmpty()

        adapter.submitList(listenList.toList())
    }

    companion object {
        val layoutId: Int = LayoutIds.item_listen_direction_carousel

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = ItemListenDirectionCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CarouselViewHolder(binding, itemClickListener)
        }
    }
}
