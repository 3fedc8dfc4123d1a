/*
 * Base view holder for every row type of the program details list, with text size handling
 * inherited from TextSizeViewHolder. Each bind method has an empty default, so a subclass
 * overrides only the one for its item type. A caller can therefore invoke any bind without
 * checking the holder's class. Rows are built through creators, where a layout id also serves as
 * the view type.
 */
package com.obveren.ui.main.details.program

import android.view.View
import android.view.ViewGroup
import app.navigation.TextSizeViewHolder
import app.programdetails.item.ProgramDetailsApplePodcastButtonItem
import app.programdetails.item.ProgramDetailsAudioInfoItem
import app.programdetails.item.ProgramDetailsBriefItem
import app.programdetails.item.ProgramDetailsListenButtonItem
import app.programdetails.item.ProgramDetailsPresenterListingItem
import app.programdetails.item.ProgramDetailsSpaceItem
import app.programdetails.item.ProgramDetailsTopContentItem
import app.programdetails.item.ProgramDetailsTopContentTabletItem

abstract class ProgramDetailsVH(itemView: View) : TextSizeViewHolder(itemView) {
    /**
     * Empty default: a holder asked to bind an item type it does not display simply ignores it.
     */
    open fun bindTopContent(item: ProgramDetailsTopContentItem) { }
    open fun bindTopContentTablet(item: ProgramDetailsTopContentTabletItem) { }
    open fun bindListenButton(item: ProgramDetailsListenButtonItem) { }
    open fun bindBrief(item: ProgramDetailsBriefItem) { }
    open fun bindAudioInfo(item: ProgramDetailsAudioInfoItem) { }
    open fun bindPresenterListing(item: ProgramDetailsPresenterListingItem) { }
    open fun bindSpace(item: ProgramDetailsSpaceItem) { }
    open fun bindApplePodcast(item: ProgramDetailsApplePodcastButtonItem) { }


    /**
     * Keys must be distinct. mapOf keeps the last pair for a duplicate key, so two holders sharing
     * a layout id would leave only the later factory. Looking up a layout id that is not listed
     * returns null.
     */
    companion object {
        // Layout id of each view type to the factory creating its view holder
        val creators: Map<Int, (ViewGroup, ProgramPlaylistAdapter.ProgramItemListener?) -> ProgramDetailsVH> = mapOf(
            TopContentVH.layoutId() to TopContentVH.Companion::create,
            FollowVH.layoutId() to FollowVH.Companion::create,
            BriefVH.layoutId() to BriefVH.Companion::create,
            ProgramDetailsPresenterListingVH.layoutId to ProgramDetailsPresenterListingVH.Companion::create,
            SpaceVH.layoutId() to SpaceVH.Companion::create,
            ListenButtonVH.layoutId() to ListenButtonVH.Companion::create,
            ApplePodcastVH.layoutId() to ApplePodcastVH.Companion::create,
            AudioInfoVH.layoutId() to AudioInfoVH.Companion::create,
            ProgramAdsVH.layoutId to ProgramAdsVH.Companion::create,
            ProgramDetailsTopContentTabletVH.layoutId to ProgramDetailsTopContentTabletVH.Companion::create
        )
    }
}
