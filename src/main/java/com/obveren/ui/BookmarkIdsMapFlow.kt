/*
 * Emits, for each upstream list of bookmark responses, the list of their uuids in the same order.
 */
package com.obveren.ui

import com.obveren.account.network.response.UserInfoResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookmarkIdsMapFlow(
    private val upstream: Flow<Any?>,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        // Null uuids are dropped, so [a, null, b] yields [a, b].
        upstream.collect { bookmarks ->
            collector.emit((bookmarks as List<UserInfoResponse.Beritarevamp.Bookmark>).mapNotNull { it.uuid })
        }
    }
}
