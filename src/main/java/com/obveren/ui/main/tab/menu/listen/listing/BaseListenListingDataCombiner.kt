/*
 * Flattens a paging-info/list pair plus a text size into one triple, so all three can travel
 * downstream as a single value.
 */
package com.obveren.ui.main.tab.menu.listen.listing

import com.obveren.content.model.PagingInfo
import com.obveren.settings.model.TextSize

object BaseListenListingDataCombiner {

    fun combine(
        pagingAndList: Pair<PagingInfo, List<*>>,
        textSize: TextSize
    ): Triple<PagingInfo, List<*>, TextSize> {
        val (pagingInfo, list) = pagingAndList
        return Triple(pagingInfo, list, textSize)
    }
}
