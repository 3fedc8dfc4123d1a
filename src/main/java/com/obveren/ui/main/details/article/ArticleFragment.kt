package com.obveren.ui.main.details.article

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obveren.R
import com.obveren.ui.main.details.article_swipe.ArticleSwipeFragment
import com.obveren.util.smoothScrollToPosition
import com.google.android.material.transition.MaterialContainerTransform
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.StoryDetailsBinding
import java.net.HttpURLConnection
import kotlinx.coroutines.delay
import app.res.ViewIds
import app.ui.WebViewHelper

@AndroidEntryPoint
class ArticleFragment :
    BaseBindingFragment<StoryDetailsBinding>(R.layout.story_details),
    StoryDetailsBinding.EventListener,
    StoryDetailsBinding.SharePositionListener {

    private val viewModel: ArticleViewModel by viewModels()
    private val args: ArticleFragmentArgs by navArgs()
    private lateinit var adapter: ArticleDetailsAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var initialVideoProgress = 0L

    private var savedWebViewState: Bundle? = null
    private var wvMicroSite: WebView? = null

    private companion object {
        const val VIDEO_PROGRESS = "video_progress"
        const val WEBVIEW_STATE_KEY = "webview_state"
        const val PAGE_NOT_FOUND_QUERY = " "
    }

    /**
     * Shows the micro site and hides its progress bar once loading ends or fails.
     */
    private inner class MicroSiteWebViewClient(
        private val binding: StoryDetailsBinding,
        private val fragment: ArticleFragment
    ) : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            binding.webViewProgressBar.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            fragment.hideSkeleton()
            super.onPageFinished(view, url)

            view?.let { WebViewHelper.hideFooter(it) }
            // Clears memory and disk cache after every load so the next load fetches fresh
            // content.
            view?.clearCache(true)

            binding.wvMicroSite.visibility = View.VISIBLE
            binding.webViewProgressBar.visibility = View.GONE
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            fragment.hideSkeleton()
            super.onReceivedError(view, request, error)

            view?.clearCache(true)

            binding.wvMicroSite.visibility = View.VISIBLE
            binding.webViewProgressBar.visibility = View.GONE
        }

        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    /**
     * Hides the welcome transition image.
     */
    private class HideWelcomeRunnable(private val binding: StoryDetailsBinding) : Runnable {
        override fun run() {
            binding.ivWelcomeTransition.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        savedWebViewState = null
        wvMicroSite = null
        hideSkeleton()
        binding.microSiteSkeleton.shimmerGenesis.stopShimmer()
        super.onDestroyView()
    }

    internal fun hideSkeleton() {
        // Acts only while the skeleton is visible, so repeated calls from load, error and
        // onDestroyView are harmless.
        if (binding.microSiteSkeleton.shimmerGenesis.visibility == View.VISIBLE) {
            binding.microSiteSkeleton.shimmerGenesis.hideShimmer()
            binding.microSiteSkeleton.root.visibility = View.GONE
        }
    }

    override fun bind(view: View): StoryDetailsBinding {
        return StoryDetailsBinding.bind(view)
    }

    override val bindingLifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    /**
     * Runs only after initialiseViews has built the adapter; otherwise nothing is released.
     */
    override fun clear() {
        if (::adapter.isInitialized) {
            adapter.currentList.find { it is ArticleDetailItem.VideoPlayerItem }?.let { item ->
                val playerItem = item as ArticleDetailItem.VideoPlayerItem
                playerItem.player = null
                playerItem.viewModel.releasePlayer()
            }

            binding.rvStoryDetails.let {
                it.repeatOnLifecycleOwner {
                    (it.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemViewHolder()?.let { holder ->
                        if (holder is VideoPlayerViewHolder) {
                            holder.clear()
                            holder.binding.ivThumbnail.setupVideoThumbnail(null, null)
                        }
                    }
                    // The short delay lets the holder finish clearing before the adapter is
                    // detached and the WebView references are dropped.
                    delay(100)
                    it.adapter = null
                    savedWebViewState = null
                    wvMicroSite = null
                }
            }
            viewModel.stopArticle()

            binding.shimmerLayout.visibility = View.GONE
            binding.rvStoryDetails.visibility = View.VISIBLE
        }
    }

    override fun initialiseViews() {

        (this.requireActivity().applicationContext as MainApplication).getAccessibilityContentDescriptionHashMap()

        WebViewHelper.configureArticleWebView(binding.wvMicroSite)

        // The adapter and layout manager are built once per fragment instance; later calls skip
        // this block.
        if (::adapter.isInitialized.not()) {
            sharedElementEnterTransition = MaterialContainerTransform().apply {
                setAllContainerColors(Color.WHITE)
                setFadeMode(MaterialContainerTransform.FADE_MODE_CROSS)
                scrimColor = Color.TRANSPARENT
                // The transition lasts 500 ms; the welcome image is hidden 1 ms after it, at 501
                // ms.
                this.duration = 500
            }
            adapter = ArticleDetailsAdapter(
                requireContext(),
                this,
                this,
                this
            )

            linearLayoutManager = object : LinearLayoutManager(
                context, RecyclerView.VERTICAL, false
            ) {
                override fun supportsPredictiveItemAnimations(): Boolean {
                    return true
                }
            }.apply {
                isItemPrefetchEnabled = true
                // Recycles children when the RecyclerView detaches so views do not outlive it.
                recycleChildrenOnDetach = true
            }

            binding.rvStoryDetails.apply {
                adapter = this@ArticleFragment.adapter
                setItemViewCacheSize(20)
                layoutManager = linearLayoutManager

                val snapHelper = PagerSnapHelper()
                // Snaps one item per fling.
                snapHelper.attachToRecyclerView(this)
            }

            binding.rvStoryDetails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Pauses as soon as a fling or snap starts settling, before the next page is
                    // shown.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        pauseActiveVideo()
                    }
                }
            })

            // Returns false so the touch still reaches the RecyclerView's own scrolling.
            binding.rvStoryDetails.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    adapter.currentList.forEachIndexed { index, item ->
                        if (item is ArticleDetailItem.VideoPlayerItem) {
                            (binding.rvStoryDetails.findViewHolderForAdapterPosition(index) as? ArticleDetailsActivity.VideoPlayerViewHolder)?.wake()
                        }
                    }
                }
                false
            }

            val handler = Handler(Looper.getMainLooper())
            HideWelcomeRunnable(binding).let {
                handler.postDelayed(it, 501L)
            }
        }

        // wvMicroSite is cleared in onDestroyView, so a recreated view gets its client attached
        // again.
        if (wvMicroSite == null) {
            wvMicroSite = binding.wvMicroSite
            wvMicroSite?.webViewClient = MicroSiteWebViewClient(binding, this)
        }
    }

    override fun initialiseObservers() {
        viewModel.loadingTimer()

        viewModel.article.observe(viewLifecycleOwner) {
            triggerAnalytics()

            when (it) {
                is Result.Error -> {
                    // Not-found is raised only when no content is shown yet; an error after
                    // content loaded keeps that content on screen.
                    if (adapter.currentList.isEmpty()) {
                        viewModel.setNotFound()
                    }
                    handleErrorResult(it)
                }
                is Result.Loading -> handleLoadingState()
                is Result.Success -> it.data?.let {
                    adapter.submitList(it) {}
                    showArticleDetails()
                }
            }
        }

        viewModel.notFound.observe(viewLifecycleOwner) {
            if (it == PAGE_NOT_FOUND_QUERY) {
                val dialog = PageNotFoundDialogFragment.newInstance(
                    getString(R.string.and_something_went_wrong_2),
                    getString(R.string.please_try_again_later)
                )
                dialog.showNow(childFragmentManager, "Page not found dialog")
            }
        }

        // Logs only on a fresh start, not on configuration change or restore.
        if (!requireActivity().isChangingConfigurations && savedInstanceState == null) {
            viewModel.logUserTag(javaClass.simpleName)
        }
    }

    override fun restoreStateFromArguments(savedInstanceState: Bundle?) {
        // A saved state restores the adapter and video position and returns early, so the article
        // is not reloaded.
        if (savedInstanceState != null) {
            adapter.restoreState(savedInstanceState)
            savedInstanceState.getLong(VIDEO_PROGRESS).let {
                viewModel.playerProgress = it
                binding.rvStoryDetails.findViewHolderForAdapterPosition(0)?.let { viewHolder ->
                    (viewHolder as? StoryDetails.VideoPlayerViewHolder)?.startVideoFrom(it)
                }
            }
            return
        }
        requireArguments().let {
            val articleId = it.getString(ARTICLE_ID)
            // A null or blank id loads nothing and leaves the error page and scroll state
            // untouched.
            if (!articleId.isNullOrBlank()) {
                viewModel.loadArticle(articleId, false)
                hideErrorPage()
                binding.nestedSv.restoreState(it.getBundle("nestedScroll"))
            }
        }
    }

    override fun saveStateToArguments(): Bundle {
        return Bundle().apply {
            val webViewState = Bundle()
            // Uses the same key as onSaveInstanceState, so either bundle can restore the WebView.
            wvMicroSite?.saveState(webViewState)?.let {
                putBundle(WEBVIEW_STATE_KEY, webViewState)
                savedWebViewState = webViewState
            }
            // Read back by restoreStateFromArguments under the same "nestedScroll" key.
            putBundle("nestedScroll", binding.nestedSv.saveState())
        }
    }

    /**
     * Only position 0 is checked for playback progress, so a video further down the list is not
     * saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (::adapter.isInitialized) {
            val vh =
                binding.rvStoryDetails.findViewHolderForAdapterPosition(0)
            val progress = if (vh is ArticleDetailsActivity.VideoPlayerViewHolder) {
                vh.binding.player.player?.currentPosition
            } else {
                null
            }

            if (progress != null) {
                outState.putLong(VIDEO_PROGRESS, progress)
            }

            adapter.currentList.find { it is ArticleDetailItem.VideoPlayerItem }?.let { item ->
                val playerItem = item as ArticleDetailItem.VideoPlayerItem
                playerItem.player = null
                playerItem.viewModel.releasePlayer()
            }

            // List scroll state and adapter state are written before the adapter is detached.
            outState.putParcelable("list", binding.rvStoryDetails.onSaveInstanceState())
            adapter.saveState(outState)
            // Detaching the adapter unbinds holders whose player was just released above.
            binding.rvStoryDetails.adapter = null
        }

        (vm as? ArticleViewModel)?.stopArticle()

        val webViewState = Bundle()
        // saveState returns null when nothing could be saved; the bundle is then left out of
        // outState.
        wvMicroSite?.saveState(webViewState)?.let {
            outState.putBundle(WEBVIEW_STATE_KEY, webViewState)
            savedWebViewState = outState.getBundle(WEBVIEW_STATE_KEY)
        }

        binding.nestedSv.saveState()?.let {
            outState.putBundle("nestedScroll", it)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onWelcomeTransitionComplete() {
        binding.ivWelcomeTransition.visibility = View.GONE
        binding.transitionGestureIntro.transitionSwipeRoot.animate().alpha(1f).setDuration(400).start()
    }

    override fun onHorizontalTransitionEnd(direction: SwipeDirection) {
        binding.ivWelcomeTransition.visibility = View.VISIBLE
    }

    private fun handleErrorResult(errorResult: Result.Error) {
        hideShimmer()
        // A null code falls through to the generic error page via ERROR_DEFAULT.
        val errorCode = errorResult.code ?: ERROR_DEFAULT

        when (errorCode) {
            HttpURLConnection.HTTP_NOT_FOUND -> {
                showErrorPage(getString(R.string.page_not_found), getString(R.string.back_to_homepage))
            }
            HttpURLConnection.HTTP_UNAVAILABLE -> {
                showErrorPage(
                    getString(R.string.and_oh_no_an_error_occurred),
                    getString(R.string.and_check_your_connection_and_try_again)
                )
            }
            HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> {
                Toast.makeText(requireContext(), getString(R.string.unauthorized), Toast.LENGTH_LONG).show()
                // The action exists only from this destination; navigating it from elsewhere, for
                // example after a second error, would throw.
                if (findNavController().currentDestination?.id == R.id.articleDetailsFragment) {
                    findNavController().navigate(R.id.action_articleDetailsFragment_to_errorDialogFragment)
                }
            }
            ERROR_NO_INTERNET -> {
                showErrorPage(
                    getString(R.string.and_oh_no_an_error_occurred),
                    getString(R.string.and_check_your_connection_and_try_again)
                )
            }
            else -> {
                showErrorPage(
                    getString(R.string.and_oh_no_an_error_occurred),
                    getString(R.string.and_check_your_connection_and_try_again)
                )
            }
        }
    }

    private fun handleLoadingState() {
        // The shimmer is shown only until showArticleDetails clears firstLoad; later reloads use
        // the inline spinner.
        if (viewModel.firstLoad) {
            viewModel.stopLoadingTimer()
            showShimmer()
        } else {
            showInLineProgress()
        }
    }

    private fun showInLineProgress() {
        binding.inLineSpinner.visibility = View.VISIBLE
    }

    private fun showShimmer() {
        hideErrorPage()
        binding.nestedSv.scrollTo(0, 0)
        binding.shimmerLayout.startShimmer()
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.errorCv.visibility = View.GONE
    }

    private fun hideShimmer() {
        viewModel.stopLoadingTimer()
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
    }

    private fun showArticleDetails() {
        viewModel.firstLoad = false
        hideErrorPage()
        hideShimmer()
        binding.inLineSpinner.visibility = View.GONE
        binding.rvStoryDetails.visibility = View.VISIBLE
    }

    private fun showErrorPage(title: String, errorMessage: String) {
        binding.errorCv.visibility = View.VISIBLE
    }

    private fun hideErrorPage() {
        binding.errorCv.visibility = View.GONE
    }

    /**
     * Only the first video item in the list is cleared; the return exits the whole function.
     */
    private fun pauseActiveVideo() {
        adapter.currentList.forEachIndexed { index, item ->
            if (item is ArticleDetailItem.VideoPlayerItem) {
                val vh =
                    (binding.rvStoryDetails.findViewHolderForAdapterPosition(index) as? ArticleDetailsActivity.VideoPlayerViewHolder)
                vh?.clear()
                return
            }
        }
    }

    override fun onShareClick(type: ShareFragment.ShareType) {
        (activity as? AppCompatActivity)?.let { act ->
            act.supportFragmentManager.let { fragmentManager ->
                (viewModel.article.value as? Result.Success)?.data?.let { storyDetailsItems ->
                    val thumbnail =
                        binding.rvStoryDetails.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(
                            ViewIds.iv_video_thumb
                        )
                    // first() throws if the list holds no Article item.
                    shareManager.shareArticle(
                        type,
                        storyDetailsItems.filterIsInstance(ArticleDetailItem.Article::class.java)
                            .first().content,
                        fragmentManager,
                        thumbnail
                    )
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Stops the article only when hidden; showing again does not restart it.
        if (hidden) {
            viewModel.stopArticle()
        }
    }

    private class AdapterDataObserver(private val adapter: ArticleDetailsAdapter, private val fragment: ArticleFragment) :
        RecyclerView.AdapterDataObserver() {

        /**
         * One-shot observer: on the first insert it finds the first live blog item, scrolls to it,
         * then unregisters itself, so later inserts never move the list.
         */
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            var index = -1
            adapter.currentList.forEachIndexed { ind: Int, item: ArticleDetailItem? ->
                if (item is ArticleDetailItem.SelriTiaItem && index == -1) {
                    index = ind
                    return@forEachIndexed
                }
            }

            if (index != -1) {
                // Posting defers the scroll until after the pending layout pass that follows the
                // insert.
                fragment.binding?.rvStoryDetails?.let { safeView ->
                    safeView.post {
                        scrollAndCenter(safeView, index)
                    }
                }
            }
            adapter.unregisterAdapterDataObserver(this)
        }

        companion object {
            /**
             * The holder exists only after scrollToPosition has laid the item out, so centring
             * waits 500 ms before looking it up.
             */
            fun scrollAndCenter(view: RecyclerView, position: Int) {
                view.scrollToPosition(position)
                view.postDelayed({
                    centerOnHolder(view, position)
                }, 500)
            }

            private fun centerOnHolder(view: RecyclerView, position: Int) {
                val holder = view.findViewHolderForAdapterPosition(position)

                // If the item has scrolled away or is another holder type, nothing happens.
                if (holder is SelriTiaViewHolder) {
                    // The inner list's top, in pixels within the item, becomes the offset passed
                    // to the smoothScrollToPosition extension.
                    val index = holder.itemView.findViewById<RecyclerView>(ViewIds.rv_live_event).top
                    view.smoothScrollToPosition(position, index)
                }
            }
        }
    }

    override var sharePositionX: Int = 0
    override var sharePositionY: Int = 0

    private suspend fun triggerAnalyticsWhenResumed() {
        // Suspends until the lifecycle reaches RESUMED, then runs the block once.
        lifecycle.withResumed {
            triggerAnalytics()
        }
    }

    /**
     * After 2 s it falls back to the micro-site container when the article container exists but is
     * not visible.
     */
    private suspend fun checkToastAfterDelay() {
        delay(2000)
        var container: View? = binding?.articleDetailsContainer
        val detailsContainer = binding?.articleDetailsContainer
        if (detailsContainer != null && detailsContainer.visibility != View.VISIBLE) {
            container = binding?.articleDetailsContainerMicroSite
        }
        val swipeFragment = parentFragment as? ArticleSwipeFragment
        // Navigation is disabled before the toast check is scheduled.
        swipeFragment?.setNavigationEnabled(false)
        // Passes true only when the chosen container exists and is visible.
        swipeFragment?.scheduleToastCheck(container != null && container.visibility == View.VISIBLE)
    }
}
