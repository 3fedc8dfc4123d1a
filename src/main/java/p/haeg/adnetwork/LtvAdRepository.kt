/*
 * Saves, lists and deletes LTV ad rows in ltv_table through the local storage status helper,
 * converting rows with one shared DataConvertorLtvAd.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.features.ltv.LtvAd
import com.mibefen.sdk.storage.db.entities.DataConvertorLtvAd

object LtvAdRepository {
    private val dataConvertor = DataConvertorLtvAd()

    /**
     * The row is keyed by the "iuuid" column matched against imp_id.
     */
    fun saveLtvAd(ltvAd: LtvAd) {
        val query = DbQuery(
            "ltv_table",
            arrayOf("iuuid"),
            arrayOf(ltvAd.imp_id),
            dataConvertor.toContentValues(ltvAd)
        )
        LocalStorage.getStatusHelper().save(query)
    }

    /**
     * Selects rows whose lt is not "0", sorted ascending by lt.
     */
    fun getLtvAds(): List<LtvAd> {
        val query = DbQuery(
            "ltv_table",
            arrayOf("lt"),
            arrayOf("0"),
            DbQuery.ComparisonOperator.NOT_EQUAL,
            DbQuery.SortOrder.ASCENDING,
            "lt",
            null
        )
        return LocalStorage.getStatusHelper().queryList(
            query,
            dataConvertor
        )
    }

    /**
     * An empty list returns early, so nothing is deleted.
     */
    fun deleteLtvAds(ads: List<LtvAd>) {
        if (ads.isEmpty()) return
        // The first and last elements supply the two lt values, so the list is expected in the
        // ascending order that getLtvAds returns. For ads loaded at 100, 250 and 400, the values
        // are "100" and "400".
        val startIndex = ads[0].ad_loaded_ts
        val endIndex = ads[ads.size - 1].ad_loaded_ts

        val query = DbQuery(
            "ltv_table",
            arrayOf("lt", "lt"),
            arrayOf(startIndex.toString(), endIndex.toString())
        )
        LocalStorage.getStatusHelper().delete(query)
    }
}
