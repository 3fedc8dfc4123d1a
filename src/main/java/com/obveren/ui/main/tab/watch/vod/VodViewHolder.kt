/*
 * Base class for all holders of the video listing. Each bind method has an empty default, so a
 * subclass overrides only the one that matches its layout, and a call meant for another kind of
 * row does nothing.
 */
package com.obveren.ui.main.tab.watch.vod

import android.view.View
import app.navigation.TextSizeViewHolder
import com.obveren.content.model.Advertisement
import app.vod.ListingItem
import app.vod.PagingItem as ItemLayoutUtils
import app.vod.SearchTextItem

abstract class VodViewHolder(view: View): TextSizeViewHolder(view) {

     open fun bindAd(ad: Advertisement, label: String, isHome: Boolean) {

     }
     open fun bindPaging(item: ItemLayoutUtils) {}
     open fun bindAllVideos(item: SearchTextItem) {}
     open fun bindListing(item: ListingItem) {}

     companion object {
          // Maps each item layout id to the factory of its view holder
          val CREATORS = mapOf(
               VodGridViewHolder.getLayoutId() to VodGridViewHolder.Companion::create,
               VodAllVideoVH.layoutId to VodAllVideoVH.Companion::create,
               PagingVH.layoutId to PagingVH.Companion::create,
               AdsVH.layoutId to AdsVH.Companion::create
          )
     }



     /**
      * Shared by all holders. Item clicks carry their data as Any, so one listener serves every
      * row type.
      */
     interface OnClickListener {
          fun onViewClick(view: View, data: Any)
          fun onItemClick(data: Any)
          fun onPageChange(page: Int)
     }
}
