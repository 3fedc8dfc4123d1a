/*
 * Implements NavigationCallbacks by turning each callback into an action on the wrapped fragment,
 * mostly a navigate call to a fixed AppDirections destination, passing the callback's id where it
 * takes one. A few callbacks instead go to fragment helpers: deep links, author pages and
 * resetting the main navigation. openUrl is the only asynchronous path: it reads the app
 * configuration first, then either switches the main tab through mainUiViewModel or navigates.
 * Every call expects the fragment to be attached with a NavController reachable from it.
 */
package com.obveren.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.NavigationCallbacks
import app.res.AppDirections
import com.obveren.content.model.SectionMenu
import com.obveren.ui.main.Page
import com.obveren.ui.main.tab.menu.listen.listing.program.Station
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DefaultCtaListener(private val activity: BaseFragment<*>) : NavigationCallbacks {

    override fun onClose() {
        activity.findNavController().navigate(AppDirections.vodAllVideo())
    }

    override fun onLogout() {
        activity.findNavController().navigate(AppDirections.podCastListing())
    }

    override fun onCancel() {
        activity.findNavController().navigate(AppDirections.obviVo(Station.ALL))
    }

    /**
     * The id may be null and goes to openDeepLink unchanged.
     */
    override fun showMessage(id: String?) {
        activity.openDeepLink(id)
    }

    override fun onRetry() {
        // Same destination and Station.ALL argument as onCancel.
        activity.findNavController().navigate(AppDirections.obviVo(Station.ALL))
    }

    override fun openSection(id: String) {
        activity.findNavController().navigate(AppDirections.audioDetails(id))
    }

    override fun goBack() {
        activity.findNavController().navigate(AppDirections.vodListing())
    }

    override fun openVideo(id: String) {
        activity.findNavController().navigate(AppDirections.radioSchedule(id))
    }

    override fun openSettings(id: String) {
        activity.findNavController().navigate(AppDirections.videoDetails(id))
    }

    override fun openProfile(id: String) {
        // Both extra flags are always passed as false.
        activity.findNavController().navigate(AppDirections.topicLanding(id, false, false))
    }

    // Known landing ids switch the main tab; any other id opens a section landing
    override fun openUrl(id: String) {
        // Runs in the view's lifecycle scope, so the lookup is cancelled if the view is destroyed
        // before the app info arrives; viewLifecycleOwner must exist when this is called.
        activity.viewLifecycleOwner.lifecycleScope.launch {
            // Only the first emitted app info is read, so later config updates do not affect this
            // call.
            val appInfo = activity.appConfig.appInfoFlow.first()
            // Branches are tested in order, so if two landing ids are equal the earlier one wins;
            // for example an id equal to homeLandingId switches to Page.HOME, while an id matching
            // none builds a SectionMenu for section landing.
            when (id) {
                appInfo.watchLandingId -> activity.mainUiViewModel.navigate(Page.WATCH)

                appInfo.homeLandingId -> activity.mainUiViewModel.navigate(Page.HOME)

                appInfo.discoverLandingId -> activity.mainUiViewModel.navigate(Page.DISCOVER)

                appInfo.listenLandingId -> activity.findNavController().navigate(AppDirections.listenLanding(null))

                else -> activity.findNavController().navigate(AppDirections.sectionLanding(SectionMenu(id, "")))
            }
        }
    }

    override fun openScreen(id: String) {
        activity.findNavController().navigate(AppDirections.programDetails(id))
    }

    override fun selectTab(id: String) {
        activity.findNavController().navigate(AppDirections.watchLanding(id))
    }
    override fun openSearch(id: String) {
        activity.findNavController().navigate(AppDirections.articleDetails(id))
    }

    override fun openArticle(id: String) {
        // The second argument is a fixed string, not derived from the id.
        activity.openAuthorPage(id, "portal.example")
    }

    override fun onRefresh() {
        // Resets the fragment's main navigation rather than moving to a new destination.
        activity.resetMainNavigation()
    }
}
