/*
 * Room DAO for the notification table, covering bulk sync, per-row enable toggling and reads
 * ordered by id. insertOrUpdate makes the table mirror a given list. The Flow from observeAll
 * emits again after writes.
 */
package com.obveren.settings.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.notifications.NotificationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(list: List<NotificationEntity>): List<Long>

    @Query("UPDATE notification SET name = :name WHERE id = :id")
    suspend fun updateNotification(id: String, name: String)

    @Query("DELETE FROM notification WHERE id NOT IN (:ids)")
    suspend fun deleteByIds(ids: List<String>)

    /**
     * Runs the insert, the renames and the delete in one transaction. updateNotification never
     * touches enable, so existing rows keep their flag. Example: with rows a and b stored and the
     * list [a, c], a is renamed, c is inserted and b is deleted.
     */
    @Transaction
    suspend fun insertOrUpdate(list: List<NotificationEntity>) {
        // Insert yields -1 for rows that already exist; those get their name updated instead
        val result = insert(list)
        result.forEachIndexed { index, id ->
            if (id == -1L) {
                updateNotification(
                    list[index].entityId,
                    list[index].entityName
                )
            }
        }
        val ids = list.map { it.entityId }
        deleteByIds(ids)
    }

    @Query("UPDATE notification SET enable = :enabled  WHERE id = :id")
    suspend fun setEnabled(id: String, enabled: Boolean)

    @Query("SELECT * FROM notification ORDER BY id ASC")
    suspend fun getAll(): List<NotificationEntity>

    @Query("SELECT * FROM notification ORDER BY id ASC")
    fun observeAll(): Flow<List<NotificationEntity>>
}
