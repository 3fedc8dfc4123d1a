/*
 * Shows a shimmering skeleton while its view model resolves the url and site navigation arguments
 * into DeepLinkInfo. It then either replaces itself with the matching article, audio or video
 * screen, or pops itself and opens the original URL in the app. Either way the placeholder does
 * not stay on the back stack.
 */
package com.obveren.ui.main.cia_widget_placeholder

import com.obveren.ui.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.res.AppDirections as MainGraphDirections
import com.obveren.R
import app.ui.binding.SkeletonLoadingBinding
import app.nav.ciawidgetplaceholder.CiaWidgetPlaceholderFragmentArgs
import com.obveren.ui.DeepLinkType
import com.obveren.ui.main.tab.watch.WatchFragment
import dagger.hilt.android.AndroidEntryPoint
import com.ethanhua.skeleton.Skeleton
import app.navigation.DeepLinkInfo

@AndroidEntryPoint
class CiaWidgetPlaceholderFragment : BaseFragment<SkeletonLoadingBinding>() {

    override fun getRecyclerViews(): List<RecyclerView>? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cia_widget_placeholder, container, false)
    }

    override fun createViewBinding(view: View): SkeletonLoadingBinding {
        return SkeletonLoadingBinding.bind(view)
    }

    private val viewModel by viewModels<CiaWidgetPlaceholderViewModel>()
    private val navArgs by navArgs<CiaWidgetPlaceholderFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The skeleton shows the details loading layout over skeletonLoadingView, shimmering in
        // the skeleton colour over a 900 ms cycle. It is skipped when no binding exists.
        if (viewBinding != null) {
            Skeleton.bind(viewBinding?.skeletonLoadingView)
                .load(R.layout.loading_skeleton_details_view)
                .shimmer(true)
                .color(R.color.colorSkeletonShimmer)
                .duration(900)
                .show()
        }
        viewModel.result.observe(viewLifecycleOwner) {
            handleDeepLink(it)
        }
        viewModel.checkUrl(navArgs.url, navArgs.site)
    }

    private fun handleDeepLink(deeplinkInfo: DeepLinkInfo) {
        val id = deeplinkInfo.id
        val type = deeplinkInfo.deepLinkType
        // A null or empty id, or any type other than ARTICLE, AUDIO or VIDEO, gives no direction
        // and falls through to the URL path below.
        val navDirection = if (!id.isNullOrEmpty()) {
            when (type) {
                DeepLinkType.ARTICLE -> {
                    MainGraphDirections.articleDetails(id)
                }
                DeepLinkType.AUDIO -> {
                    MainGraphDirections.audioDetails(id)
                }
                DeepLinkType.VIDEO -> {
                    MainGraphDirections.videoDetails(id)
                }
                else -> null
            }
        } else {
            null
        }

        // Popping up to and including the placeholder means Back from the detail screen returns
        // past it.
        navDirection?.let {
            // Replace this placeholder with the resolved destination
            val navOption = NavOptions.Builder()
                .setPopUpTo(R.id.ciaWidgetPlaceholderFragment, true)
                .build()

            findNavController().navigate(it, navOption)
        } ?: run {
            // No in-app destination: leave the placeholder and open the URL instead
            WatchFragment.setSkipNextLoad(true)
            findNavController().popBackStack()
            openUrlInApp(deeplinkInfo.originalUrl)
        }
    }
}
