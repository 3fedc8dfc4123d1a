package com.obveren.ui.main.video_details

import com.obveren.content.model.Article
import app.user.action.FollowItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream must carry only Article values; any other value fails the cast with ClassCastException.
 */
class MapNotNullFlow5Collector(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    // Emits the article's programme as a follow item, skipping articles without a programme uuid
    override suspend fun emit(value: Any?) {
        (value as Article).let {
            // A null programme also skips the emit.
            it.programme?.let { programme ->
                programme.uuid?.let { uuid ->
                    FollowItem(
                        uuid,
                        programme.id,
                        programme.name
                    )
                }
            }
        }?.let { collector.emit(it) }
    }
}
