/*
 * Persists and reads back the record of a missed LevelPlay ad in the local status table. Rows are
 * keyed by the ad_format column and converted to and from row values by the
 * DataConvertorLevelPlayMissedAd converter.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.storage.db.entities.DataConvertorLevelPlayMissedAd

internal object LevelPlayMissedAdStore {

    private val dao = DataConvertorLevelPlayMissedAd()

    fun saveMissedAd(levelPlayMissedAdData: LevelPlayMissedAdData) {
        // Keys the row by the format's toString() value and passes the converted record as the
        // values to save.
        val query = DbQuery(
            "levelplay_table",
            arrayOf("ad_format"),
            arrayOf(levelPlayMissedAdData.adFormat.toString()),
            dao.toDbValues(levelPlayMissedAdData)
        )
        LocalStorage.getStatusHelper().save(query)
    }

    fun loadMissedAd(adFormat: AdFormat): LevelPlayMissedAdData? {
        return try {
            // Filters by the format's id with an equality match and limits the result to one row.
            val query = DbQuery(
                "levelplay_table",
                arrayOf("ad_format"),
                arrayOf(adFormat.id.toString()),
                DbQuery.ComparisonOperator.EQUAL,
                null,
                null,
                1
            )
            LocalStorage.getStatusHelper().querySingle(
                query,
                dao
            ) as LevelPlayMissedAdData
        } catch (ex: Exception) {
            // Any failure, including a null result that fails the cast, yields null rather than an
            // exception.
            null
        }
    }
}
