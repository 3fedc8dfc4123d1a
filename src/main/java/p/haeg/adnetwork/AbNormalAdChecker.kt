/*
 * Verifies a stored abnormal-ad record for one impression and reports each problem to
 * AdInstanceRegistry under the impression's UUID. checkAbnormalAd reads rows from abnormal_table
 * by impression id and builds a summary message from the network parameters and the first row. It
 * then runs field checks, and each failing check logs an error and marks the instance. When
 * AdImpressionTracker is enabled, a first call only parks the parameters in the companion state,
 * and checkImpression later replays the check with the checking flag set, which flips the expected
 * closed value. That companion state is shared by every instance.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.features.abnormalads.AbNormalAd
import com.mibefen.sdk.storage.db.entities.DataConvertorAbNormal
import java.util.UUID

class AbNormalAdChecker (private var adNetworkParams: AdNetworkParams?) : SdkTestBase() {
    @Synchronized
    fun checkAbnormalAd(impressionId: String) {
        // Cleared at the start of every run; the info summary at the end is written only if the
        // flag is still false at that point.
        failed = false
        // Outside a replay, an enabled tracker defers the whole check: the parameters are parked
        // for checkImpression, and nothing is queried or reported.
        if (AdImpressionTracker.isEnabled() && !checking) {
            pendingParams = adNetworkParams
            return
        }
        PlayerDataReporter.instance.reportMissingPlayerData()
        if (adNetworkParams == null) {
            logError("ABNORMAL_AD -> AdNetworkParams are empty!")
            return
        }
        // The prefix names the selected SDK, or is empty when there is no mediator data; the
        // params were already checked for null just above.
        message = adNetworkParams!!.mediatorData?.let { "ABNORMAL_AD -> ${it.selectedSdk.displayName}" } ?: ""
        // Built by concatenation, so a missing mediator or SDK shows as Mediation[null].
        val mediationMessage = " Mediation[" + adNetworkParams?.mediatorData?.adSdk?.displayName + "]"

        val abnormalAdsDB: MutableList<AbNormalAd?>
        try {
            val records =
                StringBuilder().append("SELECT * FROM ").append("abnormal_table").append(" WHERE iuuid=?")
            abnormalAdsDB = LocalStorage.getStatusHelper().queryRawList(
                DbQuery(records, arrayOf(impressionId)),
                DataConvertorAbNormal()
            )
        } catch (e: Exception) {
            message = message + mediationMessage
            val errMsg = "Problem when querying Abnormal from DB[$e]"
            logError(errMsg)
            // impressionId must be a UUID string, here and in every later report, because
            // UUID.fromString throws IllegalArgumentException otherwise.
            AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), false, errMsg)

            return
        }

        if (abnormalAdsDB.isEmpty()) {
            message = message + mediationMessage
            val error = "Abnormal is not saved in DB by impressionID[$impressionId]"
            logError(error)
            AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), false, error)
            // No data found
            return
        }

        // Duplicates are reported but are not fatal: the check goes on with the first row.
        if (abnormalAdsDB.size > 1) {
            message = message + mediationMessage
            val error = ("Abnormal is not unique in DB by impressionID[" + impressionId + "]"
                    + " NumberOfAdsInDB[" + abnormalAdsDB.size + "]")
            logError(error)
            AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), true, error)
        }

        /**
         * We should get AbnormalAd only from first place of the array
         */
         val abnormalAd = abnormalAdsDB[0]

        // The instance is first marked shown without an error; each later failing check marks it
        // again with its own message.
        AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), true, null)

        // A negative class means none, so 3 gives " ADFC[3]" and -1 gives an empty string.
        val adFormatClass =
            if (abnormalAd!!.ad_format_class >= 0) " ADFC[" + abnormalAd.ad_format_class + "]" else ""
        val adFormat: AdFormat = AdFormat.valueFrom(abnormalAd.ad_format)
        message = (
            message + "[" +
                    abnormalAd.ad_network_ver + ", " +
                    adFormat + "]" + adFormatClass + mediationMessage
        )


        // Missing params, mediator data, SDK or SDK id also count as a wrong network
        val expectedAdNetworkId: Int? = adNetworkParams?.mediatorData?.selectedSdk?.id
        if (abnormalAd.ad_network != expectedAdNetworkId) {
            val error = "Ad network is wrong"
            logError(error)
            AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), true, error)
        }

        // Triggers A and B become "A|B"; with no triggers the brackets are left empty.
        val blockReasons = abnormalAd.blocked_triggers.joinToString("|")
        message = message + "Block Reasons[$blockReasons]" + " ImpUUID[$impressionId]"


        // Zero and negative display times both count as missing.
        if (abnormalAd.display_time <= 0) {
            val error = "Display time is empty:"
            logError(error)
            AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), true, error)
        }

        val abnormalAdAdSdk: AdSdk = AdSdk.valueFrom(abnormalAd.ad_network)
        // The force-close validation receives the message built so far and the network resolved
        // from the stored id.
        AbNormalAdValidator(message).validateForceClose(adFormat,abnormalAdAdSdk,impressionId,abnormalAd)

        if (abnormalAd.creative_id.isNullOrEmpty()) {
            val error = "Creative ID is empty:"
            logError(error)
            AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), true, error)
        } else if (abnormalAd.creative_id!!.startsWith("AH")) {
            val error = "Incorrect Creative ID [Starts with AH]:"
            logError(error)
            AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), true, error)
        }
        if (abnormalAd.unit_id.isNullOrEmpty()) {
            val error = "Unit ID is empty:"
            logError(error)
            AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), true, error)
        }
        if (abnormalAd.pimp_id.isEmpty()) {
            val error = "Pimp ID is empty:"
            logError(error)
            AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), true, error)
        }
        if (abnormalAd.ad_network_ver.isNullOrEmpty()) {
            val error = "Ad network version is empty:"
            logError(error)
            AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), true, error)
        }
        // Test for blocked fails
        if (!checking) {
            if (!abnormalAd.closed) {
                val error = "Ad was blocked, but still [abnormalAd.closed] is false"
                logError(error)
                AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), true, error)

            }
        } else {
            if (abnormalAd.closed) {
                val error = "Ad was blocked, but still [abnormalAd.closed] is true"
                logError(error)
                AdInstanceRegistry.markInstanceShown(UUID.fromString(impressionId), true, error)
            }
        }
        if (!failed) {
            logInfo(DebugTag.CHECKBOX.value + message)
        }
    }

    /**
     * Does nothing unless checkAbnormalAd deferred a call first. It then swaps in the parked
     * parameters and reruns the check in replay mode. The finally block clears the flag and the
     * parked parameters even when the check throws, so the next call is deferred again.
     */
    fun checkImpression(impressionId: String) {
        if (pendingParams != null) {
            checking = true
            adNetworkParams = pendingParams
            try {
                checkAbnormalAd(impressionId)
            } finally {
                checking = false
                pendingParams = null
            }
        }
    }

    /**
     * Kept in the companion, so one parked call and one replay flag are shared by all checkers,
     * and a later deferral overwrites an earlier one.
     */
    companion object {
        private var checking = false
        private var pendingParams: AdNetworkParams? = null
    }
}
