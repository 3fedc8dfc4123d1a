/*
 * Routes the article screen's navigation callbacks to main-graph destinations by passing the
 * generated MainGraphDirections actions to findNavController. Queued pending actions are handed to
 * navigationViewModel rather than handled here. Snack bars are always shown as non-persistent,
 * whatever the caller asks for. Opening an author page loads a web URL built from the base_url
 * string and then records a page view in analytics.
 */
package com.obveren.ui.main.details.article

import androidx.navigation.fragment.findNavController
import app.article.MainGraphDirections
import app.res.StringIds
import com.obveren.content.model.SectionMenu
import com.obveren.ui.PendingAction
import com.obveren.ui.main.tab.menu.listen.listing.program.Station

class MainGraphArticleFragment : Hilt_MainGraphArticleFragment() {
    override fun enqueuePendingAction(pendingAction: PendingAction) {
        navigationViewModel.postPendingAction(pendingAction)
    }

    override fun showSnackBar(
        message: String,
        iconResId: Int?,
        textColorResId: Int?,
        backgroundColorResId: Int?,
        isPersistent: Boolean,
    ) {
        // The isPersistent argument is dropped and false is passed instead, so a caller asking for
        // a persistent snack bar still gets one that goes away.
        super.showSnackBar(message, iconResId, textColorResId, backgroundColorResId, false)
    }

    override fun openVideoDetails(id: String) {
        findNavController().navigate(MainGraphDirections.openVideoDetails(id))
    }

    override fun openArticleDetails(id: String) {
        findNavController().navigate(MainGraphDirections.openArticleDetails(id))
    }

    override fun openAudioDetails(id: String) {
        findNavController().navigate(MainGraphDirections.openAudioDetails(id))
    }

    override fun openVodAllVideo() {
        findNavController().navigate(MainGraphDirections.openVodAllVideo())
    }

    override fun openProgramDetails(id: String) {
        findNavController().navigate(MainGraphDirections.openProgramDetails(id))
    }

    override fun openSectionLanding(id: String) {
        // Only the id is known at this point, so the SectionMenu is built with an empty string as
        // its second argument.
        findNavController().navigate(MainGraphDirections.openSectionLanding(SectionMenu(id, "")))
    }

    override fun openTopicLanding(id: String, isWatchProgram: Boolean, isCategory: Boolean) {
        findNavController().navigate(
            MainGraphDirections.openTopicLanding(id, isWatchProgram, isCategory),
        )
    }

    override fun openAllPrograms() {
        // Opens the same destination as openObviVo, with every station.
        findNavController().navigate(MainGraphDirections.openObviVo(Station.ALL))
    }

    override fun openPodCastListing() {
        findNavController().navigate(MainGraphDirections.openPodCastListing())
    }

    override fun openVodListing() {
        findNavController().navigate(MainGraphDirections.openVodListing())
    }

    override fun openListenLanding() {
        // Null is passed as the listen landing argument, so this opens the destination without
        // one.
        findNavController().navigate(MainGraphDirections.openListenLanding(null))
    }

    override fun openObviVo() {
        findNavController().navigate(MainGraphDirections.openObviVo(Station.ALL))
    }

    override fun openAuthorPage(authorId: String, brand: String) {
        // Open the author page in an in-app WebView
        val baseUrl = getString(StringIds.base_url)
        // For authorId "42" the URL is the base_url string value followed by "/node/42".
        val url = "$baseUrl/node/$authorId"
        val action = MainGraphDirections.openInAppWebView(url)
        findNavController().navigate(action)
        // Tracking runs after the navigate call, with the path "/author/" plus the same authorId
        // and the fixed "berita" value.
        analyticsManager.trackPage("/author/$authorId", "berita")
    }
}
