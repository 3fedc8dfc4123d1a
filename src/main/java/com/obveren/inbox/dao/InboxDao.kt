package com.obveren.inbox.dao

import app.inbox.model.Inbox
import com.obveren.content.db.OrderBy
import kotlinx.coroutines.flow.Flow

/**
 * The inbox table of ContentDatabase: the push messages kept for the inbox tab. Rows map one to
 * one onto Inbox.
 */
interface InboxDao {

    /**
     * A message with an id already stored replaces the stored row.
     */
    suspend fun insert(inbox: Inbox)

    suspend fun deleteByIds(ids: List<String>)

    /**
     * Emits the number of stored messages again whenever the inbox table changes.
     */
    fun countAll(): Flow<Int>

    fun getAll(): Flow<List<Inbox>>

    /**
     * Unread messages whose title or description contains query (all unread messages when query
     * is null or blank), ordered by created_datetime in the given order.
     */
    fun queryUnread(query: String?, orderBy: OrderBy): Flow<List<Inbox>>
}
