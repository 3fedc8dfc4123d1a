/*
 * Routes taps on video listing items to destinations in the main navigation graph, picking the
 * target from the item's story type and its tid. Minute stories are handed to openUrlInApp instead
 * of navigating. Every other type builds a directions object that is navigated to at the end of
 * openItem. As on the all-videos screen, snack bars are forced to be non-persistent and the root
 * view's bottom padding is cleared.
 */
package com.obveren.ui.main.tab.watch.vod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.obveren.content.model.StoryType
import com.obveren.content.model.VodListing
import dagger.hilt.android.AndroidEntryPoint
import app.res.ViewIds
import app.res.AppDirections

@AndroidEntryPoint
class MainGraphVodListingFragment : VodListingFragment() {
    override fun showSnackBar(message: String, iconResId: Int?, textColorResId: Int?, backgroundColorResId: Int?, isPersistent: Boolean) {
        // isPersistent is ignored, so snack bars from this screen are never persistent.
        super.showSnackBar(message, iconResId, textColorResId, backgroundColorResId, false)
    }

    override fun openItem(data: VodListing) {
        val id = data.tid
        val directions =
            when {
                // The return leaves openItem before the navigate call, so minute stories never
                // produce directions.
                data.type == StoryType.MINUTE -> {
                    openUrlInApp(data.url)
                    return
                }
                else -> {
                    when (data.type) {
                        StoryType.VIDEO -> {
                            AppDirections
                                    .videoDetails(id)
                                    .setAutoPlay(true)
                        }
                        StoryType.ARTICLE -> {
                            AppDirections.articleDetails(id)
                        }
                        StoryType.PROGRAM -> {
                            AppDirections.programDetails(id)
                        }
                        StoryType.AUDIO -> {
                            AppDirections.audioDetails(id)
                        }
                        // A watch program with a landing page goes to that page. A null or empty
                        // landingPage falls back to the same topic landing used for TOPIC_LANDING;
                        // for example, landingPage = "" gives topicLanding(id, true, false).
                        StoryType.WATCH_PROGRAM -> {
                            val landingPage = data.landingPage
                            if (landingPage.isNullOrEmpty()) {
                                AppDirections.topicLanding(id, true, false)
                            } else {
                                AppDirections.watchProgramLanding(data.landingPage)
                            }
                        }
                        StoryType.TOPIC_LANDING -> {
                            AppDirections.topicLanding(id, true, false)
                        }
                        // Categories differ from topic landing only in the third argument being
                        // true.
                        StoryType.CATEGORY -> {
                            AppDirections.topicLanding(id, true, true)
                        }
                        else -> {
                            // Any type not listed above opens the article details screen with the
                            // same id.
                            AppDirections.articleDetails(id)
                        }
                    }
                }
            }
        // Only reached for non-minute items, with directions from one of the branches above.
        findNavController().navigate(directions)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Only the bottom padding of the root view is removed
        view?.findViewById<View>(ViewIds.root_view)?.let {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 0)
        }
        return view
    }
}
