/*
 * Base for video item holders: passes its view and click callback up, then adjusts the item view's
 * layout params once at construction.
 */
package app.landing.holders

import android.view.View
import com.obveren.ui.main.video_details.VideoDetailsVH
import com.obveren.ui.main.video_details.VideoItemViewHolder

abstract class VideoViewHolder(view: View, itemClickListener: VideoDetailsVH.OnVideoDetailClick)
    : VideoItemViewHolder(view, itemClickListener) {

    init {
        itemView.layoutParams.apply {
            ItemLayoutUtils.applyLayoutParams(this)
        }
    }
}
