/*
 * Bundles the follow flag, topic landing data and text size into a Four.
 */
package com.obveren.ui.main.topic_landing

import com.obveren.content.model.Topic
import com.obveren.content.model.TopicLanding
import com.obveren.core.Four
import com.obveren.settings.model.TextSize

internal object TopicLandingViewModelData3 {
    /**
     * The third slot is always a fresh empty topic list, whatever the inputs.
     */
    suspend fun create(isFollowing: Boolean, topicData: TopicLanding, textSize: TextSize) =
        Four(isFollowing, topicData, emptyList<Topic>(), textSize)
}
