/*
 * Turns one page of topic articles plus its pager into a TopicLanding: each ArticleResponse goes
 * through toStory and the pager through toPagingInfo.
 */
package com.obveren.content.network.response

import com.obveren.content.mapper.toPagingInfo
import com.obveren.content.mapper.toStory
import com.obveren.content.model.Author
import com.obveren.content.model.Topic
import com.obveren.content.model.TopicLanding
import com.google.gson.annotations.SerializedName

data class TopicLandingResponse(
    @SerializedName("results")
    val results: List<ArticleResponse> = emptyList(),
    @SerializedName("pager")
    val pager: PagerResponse,
) {
    /**
     * The topic and optional author are handed straight to TopicLanding; the page's item count,
     * for example 20 results, is given to toPagingInfo along with the pager.
     */
    fun toTopicLanding(topic: Topic, author: Author? = null): TopicLanding {
        return TopicLanding(
            topic,
            author,
            results.map { it.toStory() },
            pager.toPagingInfo(results.size)
        )
    }
}
