/*
 * Turns one page of topic or author listing results into an ordered list of UI items. The order
 * is: optional author item, follow header, sort/filter info, stories in fixed slices with ads and
 * trending topics placed between them, and pagination. Whether author is set decides the item at
 * the top and which ad parameters are used.
 */
package com.obveren.content.model

import android.content.Context
import app.res.StringIds
import app.ui.AdUtils
import app.ui.topiclanding.SoldaViaItem
import app.ui.topiclanding.HeaderFollowItem
import app.ui.topiclanding.NoResultsItem
import app.ui.topiclanding.PaginationItem
import app.ui.topiclanding.SortFilterInfoItem
import app.ui.topiclanding.TopicLandingAdsItem
import app.ui.topiclanding.TopicLandingItem
import app.ui.topiclanding.TopicLandingThumbnailStoryItem
import app.ui.topiclanding.TrendingTopicsItem

data class TopicLanding(
    val topic: Topic,
    val author: Author? = null,
    val stories: List<Story> = listOf(),
    val pagingInfo: PagingInfo
) {
    /**
     * Example with 7 stories and non-empty popularTopics: sort info, stories 0–1, leaderboard ad,
     * stories 2–4, trending topics, stories 5–6, then pagination if totalPage > 1. In every slice
     * the first story's flag is false and the rest are true.
     */
    fun toTopicLandingUiItems(context: Context, popularTopics: List<Topic>? = listOf(), isFollowing: Boolean, showFilter: Boolean, noResultMessage: String, pageType: String): List<TopicLandingItem> {
        val topicsItemList = mutableListOf<TopicLandingItem>()

        if(author != null) {
            topicsItemList.add(SoldaViaItem(author))
        }
        if (topic.id.isNotEmpty()) {
            // The follow header appears only for a non-empty topic id. A null name is shown as an
            // empty string.
            topicsItemList.add(HeaderFollowItem(topic.name ?: "", isFollowing))
        }
        topicsItemList.add(
            SortFilterInfoItem(
                SortFilterInfo(
                    showFilter,
                    pagingInfo.itemCount,
                    pagingInfo.totalItems,
                    pagingInfo.totalPage,
                    pagingInfo.currentPage
                )
            )
        )

        if (stories.isEmpty()) {
            topicsItemList.add(NoResultsItem(noResultMessage))
        } else {
            // Caps the first two slices at five stories; stories from index 5 onward are handled
            // in later blocks.
            val storyToList = if(stories.size > 5) 5 else stories.size

            // The first slice takes at most stories 0–1, and fewer when only one story exists.
            val firstPage = stories.subList(0, 2.coerceAtMost(storyToList)).mapIndexed { index, it ->
                TopicLandingThumbnailStoryItem(it, index != 0)
            }
            topicsItemList.addAll(firstPage)

            // The leaderboard ad and stories 2–4 appear only with three or more stories. The ad
            // sits between the first and second slices.
            if(storyToList > 2){
                if(author != null) {
                    // Author pages and topic pages request the ad with different page-type
                    // arguments. The advertisement label is always shown.
                    topicsItemList.add(TopicLandingAdsItem(AdUtils.buildLeaderboardAd("author", "listingpage", "na"), label = context.resources.getString(StringIds.msg_advertisement), labelDisplay =  true))
                } else {
                    topicsItemList.add(TopicLandingAdsItem(AdUtils.buildLeaderboardAd("topic_listing", "landingpage", "na"), context.resources.getString(StringIds.msg_advertisement), true))
                }

                val secondPageTo = 5.coerceAtMost(storyToList)
                val secondPage = stories.subList(2, secondPageTo).mapIndexed { index, it ->
                    TopicLandingThumbnailStoryItem(it, index != 0)
                }
                topicsItemList.addAll(secondPage)
            }
        }
        // Trending topics go between stories 4 and 5, so they need more than five stories and a
        // non-empty popularTopics list.
        if (stories.size > 5 && !popularTopics.isNullOrEmpty()) {
            topicsItemList.add(TrendingTopicsItem("Trending Topics", popularTopics))
        }
        if (stories.size > 5) {
            // The third slice covers indices 5 up to 9, or fewer when the list is shorter.
            val thirdPageTo = 10.coerceAtMost(stories.size)
            val thirdPage = stories.subList(5, thirdPageTo).mapIndexed { index, it ->
                TopicLandingThumbnailStoryItem(it, index != 0)
            }
            topicsItemList.addAll(thirdPage)
        }
        // The second ad and the remaining stories appear only with at least 11 stories. This block
        // starts at index 10.
        if (stories.size > 10) {
            if(author != null) {
                topicsItemList.add(TopicLandingAdsItem(AdUtils.buildImuAd("imu1", "author", "listingpage", "na"), label = context.resources.getString(StringIds.msg_advertisement), labelDisplay =  true))
            } else {
                topicsItemList.add(TopicLandingAdsItem(AdUtils.buildImuAd("imu1", "topic_listing", "landingpage", "na"), context.resources.getString(StringIds.msg_advertisement), true))
            }

            val fourPageTo = stories.size
            val fourPage = stories.subList(10, fourPageTo).mapIndexed { index, it ->
                TopicLandingThumbnailStoryItem(it, (index != 0))
            }
            topicsItemList.addAll(fourPage)
        }
        // Pagination is added only when the results span more than one page.
        if (pagingInfo.totalPage > 1) {
            topicsItemList.add(PaginationItem(pagingInfo))
        }
        return topicsItemList
    }
}
