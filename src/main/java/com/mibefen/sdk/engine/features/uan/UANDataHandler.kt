/*
 * Keeps a running count of UAN events per combination of five UANData fields in LocalStorage's
 * uan_table. createOrUpdateUAN reads the newest matching row, adds one to its quantity and saves
 * it back. fetchAllUANEvents returns rows in ascending ts order, and removeUANEvents takes such a
 * list and deletes by its first and last timestamps. All database work runs on Dispatchers.IO.
 */
package com.mibefen.sdk.engine.features.uan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import p.haeg.adnetwork.DbQuery
import p.haeg.adnetwork.DbQuery.ComparisonOperator
import p.haeg.adnetwork.DbQuery.SortOrder
import p.haeg.adnetwork.LocalStorage
import p.haeg.adnetwork.UANEventConverter

internal object UANDataHandler {

    private val dataConvertorUAN: UANEventConverter by lazy {
        UANEventConverter()
    }

    /**
     * Holds each read-increment-save sequence alone, so two concurrent calls for the same key
     * cannot both read the same count and lose one increment.
     */
    private val uanUpdateMutex = Mutex()

    private val compositePrimaryKey = arrayOf(
        "fr",
        "desc",
        "p_a_f",
        "an_ver",
        "an"
    )

    /**
     * Asks for one row matching all five key columns, newest ts first, and falls back to 0 when no
     * row is found.
     */
    private fun getExistingQuantity(data: UANData): Int {
        val query = DbQuery(
            "uan_table",
            compositePrimaryKey,
            primaryKeySelectionArgs(data),
            ComparisonOperator.EQUAL,
            SortOrder.DESCENDING,
            "ts",
            1
        )

        return (LocalStorage.getStatusHelper()
            .querySingle(query, dataConvertorUAN)
            as UANData?)?.quantity
            ?: 0
    }

    /**
     * The order of these values must match compositePrimaryKey column for column; a null
     * failureReason maps to an empty string.
     */
    private fun primaryKeySelectionArgs(data: UANData) = arrayOf(
        data.failureReason?.toString() ?: "",
        data.description,
        data.mediatedAdType.toString(),
        data.adNetworkSdkVersion,
        data.adNetworkId.toString()
    )

    suspend fun createOrUpdateUAN(data: UANData) {
        withContext(Dispatchers.IO) { uanUpdateMutex.withLock {
            val existingQuantity = getExistingQuantity(data)
            // For example, a stored quantity of 2 saves 3, and a new key saves 1.
            val updatedData = data.copy(quantity = existingQuantity + 1)

            val updateQuery = DbQuery(
                "uan_table",
                compositePrimaryKey,
                primaryKeySelectionArgs(updatedData),
                dataConvertorUAN.toDbValues(updatedData)
            )

            LocalStorage.getStatusHelper().save(updateQuery)
        } }
    }

    suspend fun fetchAllUANEvents(): List<UANData> {
        return withContext(Dispatchers.IO) {
            // Selects every row whose ts is not "0", with no row limit.
            val events = DbQuery(
                "uan_table",
                arrayOf(
                    "ts"
                ),
                arrayOf("0"),
                ComparisonOperator.NOT_EQUAL,
                SortOrder.ASCENDING,
                "ts",
                null
            )
            LocalStorage.getStatusHelper().queryList(
                events, dataConvertorUAN
            )
        }
    }

    suspend fun removeUANEvents(events: List<UANData>) {
        withContext(Dispatchers.IO) {
            // An empty list returns early without querying.
            if (events.isEmpty())
                return@withContext
            // Deletes the events between the first and the last timestamp
            val start = events.first().timestamp.toString()
            val end = events.last().timestamp.toString()
            val query = DbQuery(
                "uan_table",
                arrayOf(
                    "ts",
                    "ts"
                ),
                arrayOf(start, end)
            )
            LocalStorage.getStatusHelper().delete(query)
        }
    }
}
