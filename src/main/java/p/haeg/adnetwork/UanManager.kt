/*
 * Records UAN failure events and uploads them. reportFailure and reportVersionMismatch assemble a
 * UANData from the given ids, adapter versions looked up in AdapterManager and the current SdkCore
 * state. addUan then stores it through UANDataHandler in a coroutine on the shared scope. sendUan
 * later fetches every stored event, sends them in one request and deletes them only after a
 * successful callback.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.features.uan.UANData
import com.mibefen.sdk.engine.features.uan.UANDataHandler
import com.mibefen.sdk.engine.features.uan.UANFailureReason
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object UanManager {
    fun addUan(uan: UANData): Job = ScopeProvider.getSharedScope().launch {
        UANDataHandler.createOrUpdateUAN(uan)
    }

    /**
     * An id of -1 means unknown: the adapter lookup for that SDK is skipped and its versions stay
     * empty.
     */
    fun reportFailure(
        failureReason: UANFailureReason,
        description: String = "",
        adFormatId: Int = -1,
        mediatorId: Int = -1,
        adNetworkId: Int = -1,
        ahSDKSupportRange: String = ""
    ) {
        val currentAdNetwork = if (adNetworkId != -1) AdSdk.valueFrom(adNetworkId) else null
        val currentMediator = if (mediatorId != -1) AdSdk.valueFrom(mediatorId) else null
        // Found adapters are cast to AdapterVersionChecker, so each registered adapter must
        // implement it.
        val adNetworkSdkParams = currentAdNetwork?.let { AdapterManager.adapters[it] as AdapterVersionChecker? }
        val mediatorSdkParams = currentMediator?.let { AdapterManager.adapters[it] as AdapterVersionChecker? }
        val currentAdNetworkSdkVersion = adNetworkSdkParams?.sdkVersion ?: ""
        // An explicit range wins; otherwise the adapter's adVersion is used, or an empty string
        // when there is no adapter.
        val currentSupportRange = ahSDKSupportRange.ifEmpty { adNetworkSdkParams?.adVersion ?: "" }
        val currentMediatorSdkVersion = mediatorSdkParams?.sdkVersion ?: ""
        val isBlacklistedLibrary = SdkCore.blacklistEnabled
        val isCounter = SdkCore.initializing.get()
        val isConfig = SdkCore.configuration != null

        // The one format id fills both the ad type and the mediated ad type.
        val newUanData = UANData(
            failureReason = failureReason,
            description = description,
            originalMediatorId = mediatorId,
            originalMediatorVersion = currentMediatorSdkVersion,
            adNetworkId = adNetworkId,
            adNetworkSdkVersion = currentAdNetworkSdkVersion,
            adNetworkSupportRange = currentSupportRange,
            isBlacklistedLibrary = isBlacklistedLibrary,
            isCounter = isCounter,
            isConfig = isConfig,
            adType = adFormatId,
            mediatedAdType = adFormatId
        )
        // The returned Job is not kept, so the caller does not wait for the write.
        addUan(newUanData)
    }

    /**
     * The adapter's adVersion is used both in the description and as the support range.
     */
    fun reportVersionMismatch(adNetwork: AdSdk, adFormat: AdFormat) {
        val adapter = AdapterManager.adapters[adNetwork] as AdapterVersionChecker?
        val adNetworkVersion = adapter?.adVersion ?: ""
        val adNetworkSdkVersion = adapter?.sdkVersion ?: ""
        val metadata = UANFailureReason.VERSION_MISMATCH

        reportFailure(
            metadata,
            metadata.getDescription(
                adNetwork.displayName,
                adNetworkSdkVersion,
                adNetworkVersion
            ),
            adFormat.id, ahSDKSupportRange = adNetworkVersion, adNetworkId = adNetwork.id.toInt()
        )
    }

    fun sendUan() = ScopeProvider.getSharedScope().launch {
        val uanList = UANDataHandler.fetchAllUANEvents()
        if (uanList.isNotEmpty()) {
            val uanRequest = UanReportRequest<Any>(uanList)
            // Only the fetched list is removed, so events stored while the request was in flight
            // stay for the next send; on failure nothing is removed.
            requestWithCallback(uanRequest) { result, message, _ ->
                if (result == CallbackResult.SUCCESS) {
                    launch {
                        UANDataHandler.removeUANEvents(uanList)
                    }
                }
            }
        } else {
            // With no pending events, the current session UUID is saved under prev_pimp.
            LocalStorage.peekInstance().putStringAsync(
                "prev_pimp",
                GlobalParams.sessionUuid.toString()
            )
        }
    }
}
