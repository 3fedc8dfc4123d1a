package com.obveren.inbox.repositories

import app.inbox.model.Inbox
import com.obveren.content.db.OrderBy
import com.obveren.inbox.dao.InboxDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * The inbox tab's messages: saved by AirshipReceiver when a push arrives, listed and deleted by the
 * inbox screen.
 */
@Singleton
class InboxRepository @Inject constructor(
    private val inboxDao: InboxDao,
) {
    suspend fun saveInbox(inbox: Inbox) = inboxDao.insert(inbox)

    suspend fun deleteByIds(ids: List<String>) = inboxDao.deleteByIds(ids)

    fun observeAll(): Flow<Int> = inboxDao.countAll()

    fun getInboxList(): Flow<List<Inbox>> = inboxDao.getAll()

    fun queryUnreadInbox(query: String?, sortOrder: OrderBy = OrderBy.DESC): Flow<List<Inbox>> =
        inboxDao.queryUnread(query, sortOrder)
}
