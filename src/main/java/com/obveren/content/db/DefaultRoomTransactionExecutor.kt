/*
 * Runs a suspending block inside a Room transaction on the given database and returns its result.
 */
package com.obveren.content.db

import androidx.room.RoomDatabase
import androidx.room.withTransaction

class DefaultRoomTransactionExecutor(private val db: RoomDatabase) : RoomTransactionExecutor {
    override suspend fun <R> execute(function: suspend () -> R): R {
        return db.withTransaction(function)
    }
}
