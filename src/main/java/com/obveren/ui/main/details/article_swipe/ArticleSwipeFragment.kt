/*
 * Hosts a ViewPager of swipeable article pages for the story that was opened, together with the
 * stories around it. onCreate looks for a story list already kept for the landing id, and if there
 * is none it asks sectionModel to load the landing. Once the view exists, setupPager installs the
 * adapter and observers. Stories then arrive through onStoriesLoaded, restoreStories or
 * loadFallbackStories, and all of them go through submitStories. That method fills the adapter
 * once per view and later scrolls to the opened story. showPage marks the visible page fragment
 * and records currentPage, which onResume reuses, while toolbar buttons and the overlay change
 * through delayed posts on the toolbar view.
 */
package com.obveren.ui.main.details.article_swipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.obveren.content.model.Component
import com.obveren.content.model.ContentListing2ColumnComponent
import com.obveren.content.model.LeftDirectionCarouselComponent
import com.obveren.content.model.PrimaryTopStoriesSection
import com.obveren.content.model.SecondaryTopStories
import com.obveren.model.Status
import com.obveren.ui.main.details.BaseDetailsFragment
import com.obveren.ui.main.details.article.ArticleFragment
import com.obveren.ui.main.details.BaseProgramDetailsFragment
import com.obveren.ui.main.details.model.SwipeStory
import com.obveren.ui.main.tab.home.section_landing.SectionLandingViewModel
import app.ui.binding.ArticleDetailsBinding
import app.ui.binding.ArticleToolbarBinding
import app.ui.binding.ArticleToolsBinding
import app.story.mapping.toSwipeStories
import app.article2.ArticleSwipeAdapter
import app.article2.ArticleSwipeViewModel
import com.obveren.R
import app.ui.reportException

class ArticleSwipeFragment : Hilt_ArticleSwipeFragment<ArticleDetailsBinding>() {
    override fun getRecyclerViews(): List<View>? = null
    override fun releasePlayer() {}
    override fun createSecondaryViews(): ArticleToolbarBinding? = null
    override fun createPrimaryViews(): ArticleToolsBinding? = null

    private lateinit var adapter: ArticleSwipeAdapter
    /**
     * Gate in submitStories so the adapter receives one list per view; it is set back to true in
     * onViewCreated because a new adapter is built each time.
     */
    private var listPending = true
    private var cachedStories: List<SwipeStory> = emptyList()
    /**
     * -1 means no page has been shown yet; showPage ignores it and scrollToInitialPage then works
     * out a start index instead of reusing it.
     */
    private var currentPage = -1

    private val storyModel: ArticleSwipeFragmentArgs by navArgs()
    private val sectionModel: SectionLandingViewModel by viewModels()
    private val swipeModel: ArticleSwipeViewModel by viewModels()

    override fun createViewBinding(view: View) = ArticleDetailsBinding.bind(view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_article_swipe, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no landing id nothing is loaded here, so restoreStories later falls back to
        // listOfStoryId or the single opened story.
        if (!storyModel.article.landingId.isNotEmpty()) return

        cachedStories = componentMapperViewModel.getSectionStoryList(storyModel.article.landingId).orEmpty()
        if (cachedStories.isEmpty()) {
            // Makes onViewCreated skip restoreStories; the list then comes from the sectionModel
            // observers registered in setupPager.
            needsInitialLoad = true
            sectionModel.setLandingId(storyModel.article.landingId)
            return
        }
        // When the kept list lacks the opened story, the explicit listOfStoryId wins, and with
        // that empty the pager shows only the opened story.
        if (!cachedStories.contains(storyModel.article.story) && storyModel.article.listOfStoryId.isNotEmpty()) {
            cachedStories = storyModel.article.listOfStoryId
        } else if (!cachedStories.contains(storyModel.article.story) && storyModel.article.listOfStoryId.isEmpty()) {
            cachedStories = listOf(storyModel.article.story)
        }
    }

    /**
     * Declared after onCreate but written there, before onViewCreated reads it.
     */
    private var needsInitialLoad = false

    override fun onResume() {
        super.onResume()
        // On the first resume currentPage is still -1, so this does nothing; after a page was
        // shown it marks that page again.
        showPage(currentPage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listPending = true
        scheduleButtonUpdate(false)
        setupPager()
        // setupPager must run first: submitStories calls the lateinit adapter it creates.
        if (!needsInitialLoad) restoreStories()
        if (storyModel.article.isFromShortForms) {
            viewBinding?.toolbar?.fastButton?.visibility = View.VISIBLE
            viewBinding?.toolbar?.backButton?.visibility = View.GONE
            shortFormViewModel.setPageIndex(storyModel.article.story.shortPagePosition)
        }
    }

    private val pageListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Any scroll brings the toolbar back and disables its buttons until they are
                // enabled again.
                viewBinding?.toolbar?.root?.visibility = View.VISIBLE
                scheduleButtonUpdate(false)
            }

            // Every scroll state change queues a hide of the toolbar after the default 900 ms.
            override fun onPageScrollStateChanged(state: Int) = scheduleOverlayHide()

            override fun onPageSelected(position: Int) {
                showPage(position)
                // Bounds are checked against listOfStoryId, not the adapter's list, since the
                // pager may hold a different list.
                if (storyModel.article.isFromShortForms && position > -1 && position < storyModel.article.listOfStoryId.size) {
                    shortFormViewModel.setPageIndex(storyModel.article.listOfStoryId[position].shortPagePosition)
                }
            }
        }

    private fun setupPager() {
        adapter = ArticleSwipeAdapter(childFragmentManager, ArrayList(), storyModel.article, storyModel.article.isFromShortForms)
        viewBinding?.let { binding ->
            if (binding.detailsViewPager.adapter == null) {
                binding.detailsViewPager.adapter = adapter
                binding.detailsViewPager.addOnPageChangeListener(pageListener)
            }
        }
        sectionModel.statusLiveData.observe(viewLifecycleOwner) { onStatusChanged(it) }
        sectionModel.components.observe(viewLifecycleOwner) { onStoriesLoaded(it) }
        // Buttons become enabled 1500 ms after setup, overriding the disable queued in
        // onViewCreated.
        scheduleButtonUpdate(true, 1500)
    }

    private fun onStatusChanged(status: Status?) {
        // Any status other than ERROR, null included, hides the loading state.
        if (status == Status.ERROR) loadFallbackStories() else hideLoadingState()
    }

    private fun onStoriesLoaded(payload: Triple<List<Component>, *, *>) {
        val filtered = filterStories(payload.first)
        if (filtered.isEmpty()) loadFallbackStories() else submitStories(filtered)
        // The filtered list is saved even when it is empty.
        componentMapperViewModel.saveSectionList2(storyModel.article.landingId, filtered)
    }

    private fun filterStories(components: List<Component>): List<SwipeStory> {
        val items = mutableListOf<SwipeStory>()
        components.forEach { component ->
            when (component) {
                is PrimaryTopStoriesSection -> items.addAll(component.stories.toSwipeStories())
                is SecondaryTopStories -> items.addAll(component.stories.toSwipeStories())
                is LeftDirectionCarouselComponent -> items.addAll(component.stories.toSwipeStories())
                is ContentListing2ColumnComponent -> items.addAll(component.stories.toSwipeStories())
            }
        }
        // At most 25 stories are offered for swiping
        val trimmed = items.subList(0, 25.coerceAtMost(items.size))
        // A trimmed list that holds the opened story is used as is; otherwise a non-empty
        // listOfStoryId replaces it, else the trimmed list is kept.
        return when {
            trimmed.contains(storyModel.article.story) -> trimmed
            storyModel.article.listOfStoryId.isNotEmpty() -> storyModel.article.listOfStoryId
            storyModel.article.listOfStoryId.isEmpty() -> trimmed
            else -> trimmed
        }
    }

    private fun restoreStories() {
        when {
            // Order of preference: explicit ids when there is no landing, then the list from
            // onCreate, then the opened story alone.
            storyModel.article.landingId.isEmpty() && storyModel.article.listOfStoryId.isNotEmpty() -> {
                submitStories(storyModel.article.listOfStoryId)
            }
            cachedStories.isNotEmpty() -> {
                submitStories(cachedStories)
            }
            else -> {
                submitStories(listOf(storyModel.article.story))
            }
        }
    }

    private fun loadFallbackStories() {
        if (storyModel.article.listOfStoryId.isNotEmpty()) {
            submitStories(storyModel.article.listOfStoryId)
        } else {
            submitStories(listOf(storyModel.article.story))
        }
    }

    /**
     * Runs only if the toolbar view exists; with no binding nothing is queued.
     */
    fun scheduleButtonUpdate(visible: Boolean, delay: Long = 0) {
        viewBinding?.toolbar?.root?.postDelayed(
            { updateNavigationButtons(visible) },
            delay,
        )
    }

    fun scheduleOverlayHide(delay: Long = 900) {
        viewBinding?.toolbar?.root?.postDelayed(
            { hideOverlay() },
            delay,
        )
    }

    fun scheduleToastCheck(show: Boolean) {
        if (show) {
            // A zero delay still defers the check until after the current main-thread work.
            viewBinding?.root?.postDelayed(
                { showArticleToast() },
                0,
            )
        }
    }

    private fun updateNavigationButtons(enabled: Boolean) {
        setArrowEnabled(viewBinding?.toolbar?.bookmarkButton, enabled)
        setArrowEnabled(viewBinding?.toolbar?.shareButton, enabled)
        setArrowEnabled(viewBinding?.toolbar?.textResizeButton, enabled)
    }

    private fun hideOverlay() {
        viewBinding?.toolbar?.root?.visibility = View.GONE
    }

    private fun showArticleToast() {
        if (!isViewAttached()) return

        // Shown once per swipeModel state, since setOnArticleDetail marks it, and never for a
        // single-article adapter.
        if (!swipeModel.isOnArticleDetail() && !adapter.singleArticle) {
            viewBinding?.viewFullView?.visibility = View.VISIBLE
            viewBinding?.articleToastLayout?.apply {
                setMessageText(getString(R.string.article_detail_toast_message))
                loadPlaceholder()
            }
            viewBinding?.viewFullView?.setOnClickListener { view -> dismissToast(view) }
            viewBinding?.articleToastLayout?.setCloseListener { view -> closeToast(view) }
            swipeModel.setOnArticleDetail()
        }
    }

    private fun dismissToast(view: View) {
        viewBinding?.articleToastLayout?.setShown(false)
        viewBinding?.viewFullView?.visibility = View.GONE
    }

    private fun closeToast(view: View) {
        viewBinding?.articleToastLayout?.setShown(false)
        viewBinding?.viewFullView?.visibility = View.GONE
    }

    private fun showPage(position: Int) {
        viewBinding?.let { binding ->
            if (position == -1) return@let
            // The cast relies on setupPager having installed an ArticleSwipeAdapter.
            val pagerAdapter = binding.detailsViewPager.adapter as ArticleSwipeAdapter
            // Asks the adapter for the page object at that position, so the page fragment can be
            // marked before or after it is displayed.
            val fragment = pagerAdapter.instantiateItem(binding.detailsViewPager, position)
            when (fragment) {
                is BaseDetailsFragment<*> -> {
                    fragment.isLiveMode = true
                    // An article that arrived before its page was shown is tracked now, as its list
                    // waits for the keywords that tracking returns.
                    (fragment as? ArticleFragment)?.triggerAnalytics()
                }
                is BaseProgramDetailsFragment<*, *> -> fragment.setShowAds(true)
            }
            // Updated only when a binding exists and position is not -1.
            currentPage = position
        }
    }

    private fun setArrowEnabled(view: AppCompatImageView?, enabled: Boolean) {
        view?.isEnabled = enabled
        view?.isClickable = enabled
        // Disabling also drops the click listener; enabling does not set one back.
        if (!enabled) view?.setOnClickListener(null)
    }

    private fun submitStories(stories: List<SwipeStory>) {
        // Any exception while filling the pager is reported and swallowed, leaving the pager as it
        // was.
        try {
            if (stories.isNotEmpty()) {
                val binding = viewBinding
                // Later calls, for example observers firing after restoreStories already filled
                // the pager, are ignored until the view is recreated.
                if (binding != null && listPending) {
                    listPending = false
                    adapter.setArticles(stories)
                    // The scroll runs 200 ms after setArticles, with the same list and binding.
                    binding.detailsViewPager.postDelayed(
                        { scrollToInitialPage(stories, binding) },
                        200,
                    )
                    // The toolbar overlay hides 2000 ms after the list is set.
                    scheduleOverlayHide(2000)
                }
            }
        } catch (e: Exception) {
            reportException(e)
        }
    }

    private fun scrollToInitialPage(stories: List<SwipeStory>, binding: ArticleDetailsBinding) {
        // Example: currentPage -1 and stored position 3 with 10 stories gives 3; position 12
        // searches by id, jumps directly if found at index 5, else starts at 0; a known
        // currentPage is reused.
        val startIndex = if (currentPage == -1) {
            if (storyModel.article.story.articleSwipePagePosition > -1 && storyModel.article.story.articleSwipePagePosition < stories.size) {
                storyModel.article.story.articleSwipePagePosition
            } else {
                // No usable stored position: look the opened story up by id
                stories.forEachIndexed { i, story ->
                    if (story.id == storyModel.article.story.id) {
                        binding.detailsViewPager.offscreenPageLimit = 1
                        binding.detailsViewPager.setCurrentItem(i, false)
                        showPage(i)
                        return
                    }
                }
                0
            }
        } else currentPage

        // Keeps one page on each side of the current one alive.
        binding.detailsViewPager.offscreenPageLimit = 1
        binding.detailsViewPager.setCurrentItem(startIndex, false)
        showPage(startIndex)
    }

    override fun showControls() {}
    override fun hideControls() {}
    override fun showPlayer() {}

    companion object
}
