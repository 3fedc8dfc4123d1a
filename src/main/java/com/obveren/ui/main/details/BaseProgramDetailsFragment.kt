/*
 * A base fragment for program detail screens. On creation it asks the view model to fetch details
 * for programId, and once the view exists it wires the toolbar buttons and observes bookmark ids,
 * load-more status, program details and text size. Each details emission sets the text size on
 * both adapters, binds the bookmark and share buttons, and submits header items to the season
 * adapter and built landing items to the list adapter. The app bar's collapse fraction goes to
 * mainUiViewModel, and a back-press callback is active only between onResume and onPause.
 */
package com.obveren.ui.main.details

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.article.TextScalePopup
import app.ui.binding.ArticleToolsBinding
import com.obveren.content.model.AdsComponent
import com.obveren.content.model.Advertisement
import com.obveren.content.model.Component
import com.obveren.content.model.ProgramDetails
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.content.model.Season
import com.obveren.model.Status
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.details.program.ProgramPlaylistAdapter
import com.obveren.ui.main.tab.BaseLandingFragment
import com.google.android.material.appbar.AppBarLayout
import app.feed.LandingAdapter
import app.landing.item.AdItem
import app.landing.item.LandingItem
import app.landing.item.PodcastEpisodeItem
import app.landing.item.PodcastEpisodeListingHeaderItem
import app.landing.item.PodcastLoadMoreEpisodeButtonItem
import kotlin.math.abs
import app.popup.PopUpInfo
import app.res.ViewIds
import app.ui.AdUtils
import app.ui.restoreLoadedAds
import app.programdetails.item.ProgramDetailsItem
import app.ui.UiUtils

/**
 * Subclasses supply the program id, view model, tools binding, both adapters, the header items and
 * how each advertisement is finished.
 */
abstract class BaseProgramDetailsFragment<T : ViewBinding, VM : BaseProgramDetailsViewModel> :
    BaseLandingFragment<T>(),
    ProgramPlaylistAdapter.ProgramItemListener {
    /**
     * Holds the uuid last bound to the bookmark button, and updateSelectedState checks bookmarked
     * ids against it.
     */
    protected var selectedId: String? = null
    /**
     * This is first touched in onCreate through fetchProgramDetails, so createViewModel must work
     * before any view exists.
     */
    protected val viewModel by lazy { createViewModel() }

    /**
     * This is built on first use, either by a text size emission or by a click, and needs an
     * attached context because it calls requireContext.
     */
    private val textSizeMenu by lazy { createTextSizeMenu() }

    private var appBarLayout: AppBarLayout? = null
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? =
        null
    /**
     * This is kept so releaseViews can unregister it from the NavController.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? =
        null
    /**
     * This is set in onViewCreated and cleared in releaseViews, and every access is null-safe, so
     * calls made after release do nothing.
     */
    protected var toolsBinding: ArticleToolsBinding? = null

    private var showAds: Boolean = false

    /**
     * Used to fetch the program and load more episodes, and to skip opening the episode that is
     * already shown.
     */
    protected abstract val programId: String

    protected abstract fun createViewModel(): VM

    /**
     * If this returns null, none of the toolbar buttons are wired.
     */
    protected abstract fun createBinding2(): ArticleToolsBinding?

    protected abstract fun buildHeaderItems(details: ProgramDetails): List<ProgramDetailsItem>

    /**
     * Called for each ad, together with the program url, both for new ads and for ads already
     * shown.
     */
    protected abstract fun buildAdvertisement(
        advertisement: Advertisement,
        url: String?
    ): Advertisement

    protected abstract fun getListAdapter(): LandingAdapter?
    protected abstract fun getSeasonAdapter(): ProgramPlaylistAdapter?

    fun createAdapter(): ProgramPlaylistAdapter =
        ProgramPlaylistAdapter(this)

    /**
     * The uuid is recorded after super binds, so updateSelectedState compares against the program
     * on screen.
     */
    override fun bindBookmarkView(v: View?, uuid: String?, title: String?) {
        super.bindBookmarkView(v, uuid, title)
        selectedId = uuid
    }

    override fun onLoadMoreEpisodes(season: Season, component: Component) {
        viewModel.loadMoreEpisodes(programId, season, component)
    }

    /**
     * A null or empty url hides the share button. The return inside apply leaves this whole
     * method, so no click listener is set in that case.
     */
    private fun bindLinkButton(url: String?) {
        toolsBinding?.shareButton?.apply {
            if (url.isNullOrEmpty()) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            setOnClickListener { startActivity(UiUtils.createLinkIntent(requireContext(), url)) }
        }
    }

    private fun createTextSizeMenu(): TextScalePopup =
        TextScalePopup(requireContext()).apply {
            setOnScaleSelected(::onTextSizeChanged)
        }

    private fun onTextSizeChanged(textScale: TextSize) {
        settingViewModel.setTextSize(textScale)
    }

    private fun isFragmentActive(): Boolean {
        return isAdded && !isDetached
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolsBinding = createBinding2()
        // May be null, and then no scroll listeners are attached.
        appBarLayout = view.findViewById(ViewIds.app_bar)

        // The wiring and observers run only when viewBinding is non-null. They use
        // viewLifecycleOwner, so they stop when the view is destroyed.
        viewBinding?.let {
            toolsBinding?.textResizeButton?.visibility = View.VISIBLE
            toolsBinding?.backButton?.setOnClickListener(::onBackClick)
            toolsBinding?.textResizeButton?.setOnClickListener(::onTextSizeMenuClick)

            // Setup scroll tracking
            appBarLayout?.post { attachScrollListeners() }

            bookmarkViewModel.bookmarkIds.observe(
                viewLifecycleOwner,
                Observer(::updateSelectedState)
            )
            viewModel.loadMoreStatus.observe(
                viewLifecycleOwner,
                Observer(::onLoadingStatusChanged)
            )
            viewModel.programDetails.observe(viewLifecycleOwner, Observer(::renderProgramDetails))
            settingViewModel.textSizeLiveData.observe(viewLifecycleOwner, ::applyTextSize)
        }
    }

    private fun renderProgramDetails(
        data: Triple<ProgramDetails, TextSize, Map<String, String>>
    ) {
        // The text size is set before the lists are submitted, so new items bind with the current
        // size.
        data.let { (details, textSize, reasonsForListening) ->
            getListAdapter()?.textSize = textSize
            getSeasonAdapter()?.textSize = textSize

            // The result is passed as buildListItems' showAds argument, so ad items are built only
            // when this is true.
            val outsideTimeWindow =
                AdUtils.isOutsideTimeWindow(details.scheduleDate, details.noad)

            bindBookmarkView(
                toolsBinding?.bookmarkButton,
                details.uuid,
                details.title
            )
            bindLinkButton(details.url)

            getSeasonAdapter()?.submitList(buildHeaderItems(details))
            getListAdapter()?.submitList(
                buildListItems(
                    details.components,
                    reasonsForListening,
                    details.seasonId,
                    outsideTimeWindow,
                    details
                )
            )

            hideLoadingState()
        }
    }

    private fun applyTextSize(size: TextSize) {
        textSizeMenu.selectOption(size)
    }

    /**
     * The button is selected only when selectedId is in the list, so a null selectedId never
     * selects it.
     */
    private fun updateSelectedState(uuids: List<String>) {
        toolsBinding?.bookmarkButton?.isSelected =
            selectedId in uuids
    }

    /**
     * Finds the load-more button item for this component and updates it in place. LOADING sets
     * isLoading, and any other status clears it. Then only that position is redrawn. The method
     * returns quietly when the adapter or the item is missing.
     */
    fun updateItemLoading(status: Status, component: Component) {
        val adapter = getListAdapter() ?: return
        val item = adapter.currentList.find {
            it is PodcastLoadMoreEpisodeButtonItem && it.component.id == component.id
        } as? PodcastLoadMoreEpisodeButtonItem ?: return

        item.isLoading = status == Status.LOADING
        adapter.notifyItemChanged(adapter.currentList.indexOf(item))
    }

    private fun onLoadingStatusChanged(
        data: Pair<Status, Component>
    ) {
        data.let { (status, component) ->
            updateItemLoading(status, component)
        }
    }

    /**
     * Each component maps to its own list of items, and the lists are flattened in component
     * order. For example, a playlist followed by an ad component gives the season header, episodes
     * and load-more button, followed by one AdItem.
     */
    protected fun buildListItems(
        components: List<Component>,
        reasonsForListening: Map<String, String>,
        defaultSeasonId: String?,
        showAds: Boolean,
        details: ProgramDetails
    ) = components.map { component ->
        when (component) {
            is ProgramPlaylistComponent -> {
                // A season id keyed by the component id in reasonsForListening takes priority over
                // the program's default season.
                val seasonId = reasonsForListening[component.id] ?: defaultSeasonId
                buildSeasonItems(component, seasonId, details)
            }

            is AdsComponent -> {
                if (showAds) {
                    // The same targeting map is copied onto every ad of this component.
                    val customTargeting = hashMapOf<String, Any?>()
                    customTargeting["c_id"] = details.id
                    customTargeting["c_title"] = details.title
                    customTargeting["s_id"] = details.programid

                    val backupAds = mutableListOf<Advertisement>()
                    // map is used only to fill backupAds. Null ads leave the list empty.
                    component.ads?.map {
                        val adWithParams = it.copy(customParam = customTargeting)
                        backupAds.add(buildAdvertisement(adWithParams, details.url))
                    }

                    // Hand each ad list already shown to the new list
                    getListAdapter()?.currentList
                        ?.filterIsInstance<AdItem>()
                        ?.forEach { adItem ->
                            val existingAds = mutableListOf<Advertisement>()
                            adItem.ads?.map {
                                val adWithParams = it.copy(customParam = customTargeting)
                                existingAds.add(buildAdvertisement(adWithParams, details.url))
                            }
                            // This runs once for every AdItem in the current list, each time
                            // against this component's new backupAds.
                            restoreLoadedAds(existingAds, backupAds)
                        }

                    // Each ad component yields exactly one AdItem holding all of its rebuilt ads.
                    listOf(
                        AdItem(
                            component.label,
                            backupAds,
                            component.labelDisplay,
                            component.backgroundColor
                        )
                    )
                } else
                    component.toListenItems(component.id, component.backgroundColor)
            }

            else -> {
                // Ad components also take this path when showAds is false.
                component.toListenItems(component.id, component.backgroundColor)
            }
        }
    }.flatten()


    /**
     * Returns nothing when there are no seasons. If seasonId is null or matches no season, the
     * first season is used. Otherwise it always returns three items. For example, seasons [A, B]
     * with seasonId B give B's name, B's episodes and a button for B.
     */
    private fun buildSeasonItems(
        component: ProgramPlaylistComponent,
        seasonId: String?,
        details: ProgramDetails
    ): List<LandingItem> {
        if (component.seasons.isEmpty()) return emptyList()

        val season = component.seasons.find { it.id == seasonId } ?: component.seasons.first()

        return buildList {
            add(
                PodcastEpisodeListingHeaderItem(
                    component = component,
                    seasonFullName = season.seasonFullName,
                    backgroundColor = component.backgroundColor
                )
            )

            // The episode whose id equals the program's own id is filtered out.
            add(
                PodcastEpisodeItem(
                    episodes = season
                        .episodes
                        .filter { it.id != details.id },
                    showDivider = true,
                    backgroundColor = component.backgroundColor
                )
            )

            add(
                PodcastLoadMoreEpisodeButtonItem(
                    component = component,
                    selectedSeason = season,
                    isLoading = false,
                    backgroundColor = component.backgroundColor
                )
            )
        }
    }

    /**
     * Episodes with a null id, or with the id of the program already shown, are ignored.
     */
    override fun onEpisodeClick(episode: Season.EpisodeDetail) {
        episode.id?.let {
            if (it != programId) {
                openAudio(it)
            }
        }
    }

    override fun onProgramPlaylistClick(anchor: View, component: ProgramPlaylistComponent) {
        showSeasonMenu(anchor, component)
    }

    private fun showSeasonMenu(
        anchor: View,
        component: ProgramPlaylistComponent
    ) {
        // The names keep the order of component.seasons, so the popup's position maps straight
        // back to component.seasons[position].
        val seasonNames = component.seasons.map { it.seasonFullName }
        UiUtils.showSeasonPopup(
            context = requireContext(),
            anchorView = anchor,
            seasons = seasonNames,
            onSeasonSelected = { position ->
                viewModel.selectSeason(component, component.seasons[position])
            }
        )
    }

    /**
     * For episode details, a popup opens after super. A dedicated page is allowed only for the
     * latest season and a non-null uuid, and isAnchorNearBottom uses the popup height to choose
     * the placement.
     */
    override fun onItemClick(
        anchor: View,
        item: Any,
        isLatestSeason: Boolean
    ) {
        super.onItemClick(anchor, item, isLatestSeason)

        if (item is Season.EpisodeDetail) {
            val allowDedicatedPage = isLatestSeason && item.uuid != null
            contentAdapter.show(
                anchor,
                PopUpInfo(
                    item.uuid,
                    item.url,
                    item.title,
                    bookmarkViewModel.isBookmarked(item.uuid),
                    allowDedicatedPage
                ),
                isAnchorNearBottom(
                    anchor,
                    contentAdapter.getPopupHeight()
                )
            )
        }
    }

    private fun onBackClick(v: View) {
        findNavController().popBackStack()
    }

    override fun onResume() {
        super.onResume()
        // Removing the callback before adding it again stops it from being registered twice across
        // repeated resumes. Adding it with viewLifecycleOwner also drops it when the view is
        // destroyed.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        backPressedCallback.isEnabled = true
    }

    private fun onTextSizeMenuClick(view: View) {
        textSizeMenu.showAsDropDown(view)
    }
    /**
     * The callback starts disabled. onResume enables it and onPause disables it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(
        false
    ) {
        override fun handleOnBackPressed() {
            navigateBack()

            // If popping leaves no current destination, the graph's start destination is opened.
            if (findNavController().currentDestination == null) {
                findNavController().navigate(
                    findNavController().graph.startDestinationId
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch happens once per fragment instance, not once per view. Results arrive through
        // the observers set in onViewCreated.
        viewModel.fetchProgramDetails(programId)
    }

    override fun releaseViews() {
        super.releaseViews()
        // findNavController is called here, so this expects the fragment to still be attached to
        // its NavHost.
        destinationListener?.let { findNavController().removeOnDestinationChangedListener(it) }

        toolsBinding = null
        appBarLayout = null
        destinationListener = null
    }

    private fun attachScrollListeners() {
        // This runs from a posted callback, so the fragment state and the app bar are checked
        // again because the view may be gone by then.
        if (isAdded && isFragmentActive() && appBarLayout != null) {

            offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                // Calculate the percentage of scroll
                val totalRange = appBarLayout.totalScrollRange
                // For example, a totalRange of 300 and a verticalOffset of -150 give 0.5. A range
                // of zero gives 0 and avoids dividing by zero.
                val scrollPercentage =
                    if (totalRange == 0) 0f else abs(verticalOffset).toFloat() / totalRange
                mainUiViewModel.onScroll(scrollPercentage)
            }
            appBarLayout?.addOnOffsetChangedListener(offsetListener)

            // Any navigation resets the reported scroll fraction to zero.
            destinationListener = NavController.OnDestinationChangedListener { _, _, _ ->
                mainUiViewModel.onScroll(0f)
            }
            findNavController().addOnDestinationChangedListener(destinationListener!!)
        }
    }

    /**
     * Destroys every ad held by every AdItem in the current list. The items themselves stay in the
     * list.
     */
    fun clearAds() {
        getListAdapter()?.currentList?.let { currentList ->
            val existingAds = currentList
                .filterIsInstance<AdItem>()
                .flatMap { it.ads.orEmpty() }

            existingAds.forEach { AdUtils.destroyAd(it) }
        }
    }


    fun setShowAds(showAds: Boolean) {
        this.showAds = showAds
    }
}
