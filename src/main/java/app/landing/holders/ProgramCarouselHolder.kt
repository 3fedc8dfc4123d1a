/*
 * Provides a landing-list holder that shows a horizontally scrolling carousel, with a snap helper
 * from CenterSnapHelper attached. It extends LandingVH directly, and its click listener goes only
 * to the carousel adapter.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.landing.carousel.StoryWatchAdapter
import app.res.LayoutIds
import app.ui.CenterSnapHelper
import app.ui.binding.WatchProgramCarouselBinding
import com.obveren.ui.main.tab.LandingVH

class ProgramCarouselHolder(
    private val binding: WatchProgramCarouselBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener,
) : LandingVH(binding.root){


    /**
     * Created once per holder and attached in init, so rebinding does not swap the adapter.
     */
    private val adapter = StoryWatchAdapter(itemClickListener)

    init {
        val layoutManager = LinearLayoutManager(
            itemView.context,
            RecyclerView.HORIZONTAL,
            false
        )
        // The helper is attached after the RecyclerView has its layout manager and adapter.
        val snapHelper = CenterSnapHelper()
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            // The qualified receiver is needed because inside apply a plain adapter would mean the
            // RecyclerView's own property.
            adapter = this@ProgramCarouselHolder.adapter
        }
        snapHelper.attachToRecyclerView(binding.recyclerView)
    }

    companion object Factory {

        private val layoutId = LayoutIds.item_watch_program_carousel_listing

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): LandingVH {
            // Inflated without attaching; RecyclerView adds holder views itself.
            val v = WatchProgramCarouselBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ProgramCarouselHolder(v, itemClickListener)
        }

        fun getLayoutId() = layoutId
    }
}
