/*
 * Turns one row of the UAN table into UANData, and UANData into the ContentValues stored for it.
 * Reading goes by column position 0 to 13 while writing goes by column key, so the two agree only
 * while the table's column order matches the order in which toDbValues puts its keys.
 */
package p.haeg.adnetwork

import android.content.ContentValues
import android.database.Cursor
import com.mibefen.sdk.engine.features.uan.UANData
import com.mibefen.sdk.engine.features.uan.UANFailureReason

/**
 * Maps UANData to and from rows of uan_table, whose columns it reads in table order.
 */
class UANEventConverter : AbstractCursorMapper<UANData>() {

    /**
     * Reads the row the cursor is already on and never moves it, so the caller must position it
     * first; a null or empty cursor gives null.
     */
    override fun fromCursor(cursor: Cursor?): UANData? {
        if (cursor == null || cursor.count < 1) return null
        // Missing text becomes an empty string, and a missing or non-numeric id becomes -1, so a
        // stored "abc" gives adNetworkId -1; each flag is true for any nonzero value.
        return UANData(
            failureReason = UANFailureReason.fromString(cursor.getString(0) ?: ""),
            originalMediatorId = cursor.getString(1)?.toIntOrNull() ?: -1,
            originalMediatorVersion = cursor.getString(2) ?: "",
            adNetworkId = cursor.getString(3)?.toIntOrNull() ?: -1,
            adNetworkSdkVersion = cursor.getString(4) ?: "",
            description = cursor.getString(5) ?: "",
            adNetworkSupportRange = cursor.getString(6) ?: "",
            isBlacklistedLibrary = cursor.getInt(7) != 0,
            isCounter = cursor.getInt(8) != 0,
            isConfig = cursor.getInt(9) != 0,
            quantity = cursor.getInt(10),
            adType = cursor.getInt(11),
            mediatedAdType = cursor.getInt(12),
            timestamp = cursor.getLong(13)
        )
    }

    /**
     * The ids are written as text, the form fromCursor parses back with toIntOrNull. A null
     * failure reason is written as an empty string.
     */
    fun toDbValues(data: UANData): ContentValues = ContentValues().apply {
        put("fr", data.failureReason?.toString() ?: "")
        put("me", data.originalMediatorId.toString())
        put("me_ver", data.originalMediatorVersion)
        put("an", data.adNetworkId.toString())
        put("an_ver", data.adNetworkSdkVersion)
        put("desc", data.description)
        put("ah_sr", data.adNetworkSupportRange)
        put("i_f", data.isBlacklistedLibrary)
        put("i_d", data.isCounter)
        put("c_l", data.isConfig)
        put("q", data.quantity)
        put("a_f", data.adType)
        put("p_a_f", data.mediatedAdType)
        put("ts", data.timestamp)
    }
}
