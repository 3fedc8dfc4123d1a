/*
 * Builds the data for a four-tab integration dashboard and exposes each tab as a read-only
 * StateFlow of DashboardSection lists. initialize starts one coroutine in the shared scope that
 * runs the four setup functions in parallel. Each setup function launches its own coroutine and
 * fills its flow only while that flow is still empty, so each tab is built once unless something
 * clears it first. The feature switches change SdkCore flags, and two of them clear and rebuild
 * the general and ad network tabs. reportDashboardInfo reads whatever the four flows hold at that
 * moment and logs it as JSON along with device and app details.
 */
package p.haeg.adnetwork

import android.os.Build
import androidx.lifecycle.ViewModel
import com.obveren.R
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.MibeFen
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.unity.mediation.AHUnityMediators
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DashboardViewModel : ViewModel() {

    // --- StateFlow definitions ---
    private val _generalInfoState = MutableStateFlow<List<DashboardSection>>(emptyList())
    val generalInfoFlow: StateFlow<List<DashboardSection>> = _generalInfoState.asStateFlow()

    private val _mediationStatusState = MutableStateFlow<List<DashboardSection>>(emptyList())
    val mediationStatusFlow: StateFlow<List<DashboardSection>> = _mediationStatusState.asStateFlow()

    private val _adNetworksState = MutableStateFlow<List<DashboardSection>>(emptyList())
    val adNetworksFlow: StateFlow<List<DashboardSection>> = _adNetworksState.asStateFlow()

    private val _featuresState = MutableStateFlow<List<DashboardSection>>(emptyList())
    val featuresFlow: StateFlow<List<DashboardSection>> = _featuresState.asStateFlow()

    /**
     * Read only when the mediation tab is built. Set it before initialize, because the tab is not
     * rebuilt later and would otherwise keep an empty title.
     */
    private var adSdk: AdSdk? = null
    private var initJob: Job? = null

    fun setAdSdk(adSdk: AdSdk?) {
        this.adSdk = adSdk
    }

    // --- Initialization ---
    fun initialize() {
        // Each async block finishes as soon as its setup function returns that function's own
        // launched Job. The counter is incremented once for every call to initialize.
        initJob = ScopeProvider.getSharedScope().launch {
            awaitAll(
                async { setupGeneralInfoTab() },
                async { setupMediationStatusTab() },
                async { setupAdNetworkTab() },
                async { setupFeaturesTestTab() }
            )
            SdkCore.sampleCount += 1
        }
    }

    /**
     * Sections are joined in a fixed order: general, mediation, ad networks, features. A flow that
     * has not been filled yet adds nothing, so a report sent before setup completes may hold fewer
     * sections.
     */
    fun reportDashboardInfo() {
        val errorType = ErrorType.INTEGRATION_DASHBOARD_INFO
        val resolvedSections = buildList {
            addAll(_generalInfoState.value)
            addAll(_mediationStatusState.value)
            addAll(_adNetworksState.value)
            addAll(_featuresState.value)
        }
        val integrationDashboardInfo = IntegrationDashboardInfo(
            sampleCount = SdkCore.sampleCount,
            timestamp = currentDateTime(),
            deviceInfo = buildDeviceInfo(),
            appInfo = buildAppStatus(),
            dashboardInfo = resolvedSections
        )
        AdLogger.logEvent(errorType, integrationDashboardInfo.toJson(context = MibeFen.getContext()).toString())
    }

    // --- Setup Methods ---
    private fun setupAdNetworkTab() = ScopeProvider.getSharedScope().launch {
        // This guard makes the tab build once. To rebuild it, the flow must be set to an empty
        // list first.
        if (_adNetworksState.value.isNotEmpty()) return@launch

        _adNetworksState.update {
            // Builds one row per adapter entry. The two date fields are that adapter's entries in
            // the interstitial and rewarded time-limit maps, converted to strings. They stay null
            // when the map or the adapter's key is missing.
            val viewList = AdapterManager.getAdapters().map { entry ->
                val adapterSdk = entry.key
                val adapter = entry.value

                AdNetworkItem(
                    name = AdapterLabels.getDisplayLabel(adapterSdk),
                    version = adapter.getSdkVersion(),
                    adapterVersion = adapter.getAdapterVersion(),
                    status = adapter.getAdapterStatus(),
                    lastInitDate = SdkCore.sessionTracker.getInterstitialTimeLimits()?.get(adapterSdk)?.toString(),
                    lastIntegratedDate = SdkCore.sessionTracker.getRewardedTimeLimits()?.get(adapterSdk)?.toString()
                )
            }.sortedBy { it.name }

            val tabSection = DashboardSection(
                titleBuilt = TextSource.ResourceText(R.string.ah_ad_networks),
                viewList = viewList,
                section = SdkInfoSection.AD_NETWORKS
            )

            return@update listOf(tabSection)
        }
    }

    private fun setupFeaturesTestTab() = ScopeProvider.getSharedScope().launch {
        if (_featuresState.value.isNotEmpty()) return@launch

        _featuresState.update {
            val viewList = listOf(
                SwitchItem(
                    nameBuilt = TextSource.ResourceText(R.string.ah_block_all),
                    descriptionBuilt = TextSource.ResourceText(R.string.ah_block_all_desc),
                    isChecked = { SdkCore.isMediationFlag },
                    onCheckedChange = {
                        SdkCore.setMediationFlag(it)
                        if (it) SdkCore.setPeriodicFlag(false)
                    }
                ),
                SwitchItem(
                    nameBuilt = TextSource.ResourceText(R.string.ah_report_all),
                    descriptionBuilt = TextSource.ResourceText(R.string.ah_report_all_desc),
                    isChecked = { SdkCore.isPeriodicFlag },
                    onCheckedChange = {
                        SdkCore.setPeriodicFlag(it)
                        if (it) SdkCore.setMediationFlag(false)
                    }
                ),
                SwitchItem(
                    nameBuilt = TextSource.ResourceText(R.string.ah_dashboard_tli),
                    descriptionBuilt = TextSource.ResourceText(R.string.ah_dashboard_tli_desc),
                    isChecked = { SdkCore.isFormatEnabled(AdFormat.INTERSTITIAL) },
                    onCheckedChange = {
                        SdkCore.setFormatEnabled(AdFormat.INTERSTITIAL, it)
                        _generalInfoState.update { emptyList() }
                        _adNetworksState.update { emptyList() }
                        setupGeneralInfoTab()
                        setupAdNetworkTab()
                    }
                ),
                SwitchItem(
                    nameBuilt = TextSource.ResourceText(R.string.ah_dashboard_tlr),
                    descriptionBuilt = TextSource.ResourceText(R.string.ah_dashboard_tlr_desc),
                    isChecked = { SdkCore.isFormatEnabled(AdFormat.REWARDED) },
                    onCheckedChange = {
                        SdkCore.setFormatEnabled(AdFormat.REWARDED, it)
                        _generalInfoState.update { emptyList() }
                        _adNetworksState.update { emptyList() }
                        setupGeneralInfoTab()
                        setupAdNetworkTab()
                    }
                )
            )

            val featuresTabSection = DashboardSection(
                titleBuilt = TextSource.DynamicText(""),
                viewList = viewList,
                section = SdkInfoSection.FEATURES
            )

            return@update listOf(featuresTabSection)
        }
    }

    private fun setupGeneralInfoTab() = ScopeProvider.getSharedScope().launch {
        if (_generalInfoState.value.isNotEmpty()) return@launch

        _generalInfoState.update {
            // awaitAll returns results in the order the deferreds are given, so the tab always
            // shows app info, then SDK info, then init status. update is inline, so these
            // suspending calls run inside the launched coroutine.
            awaitAll(
                async { buildAppInfoTab() },
                async { buildGeneralInfoTab() },
                async { buildInitStatusTab() }
            )
        }
    }

    private fun setupMediationStatusTab() = ScopeProvider.getSharedScope().launch {
        if (_mediationStatusState.value.isNotEmpty()) return@launch

        _mediationStatusState.update {
            listOf(
                buildMediationsTab()
            )
        }
    }

    private fun buildGeneralInfoTab(): DashboardSection {
        val blockListDate = ConfigRegistry.blockListConfig.blVersion
        // When the key is missing, the empty default gives an empty value cell, not a missing row.
        val configVersion = ConfigRegistry.sdkHolder.getString("config_js", "")

        val items = buildList {
            add(
                LabelValueItem(
                    nameBuilt = TextSource.ResourceText(R.string.ah_sdk_version),
                    value = TextSource.DynamicText("2.30.0")
                )
            )
            add(
                LabelValueItem(
                    nameBuilt = TextSource.ResourceText(R.string.ah_blocklist_version),
                    value = TextSource.DynamicText(blockListDate)
                )
            )
            add(
                LabelValueItem(
                    nameBuilt = TextSource.ResourceText(R.string.ah_config_version),
                    value = TextSource.DynamicText(configVersion)
                )
            )

            // The plugin row is added only when a version is found and is not blank. Otherwise the
            // section has three rows.
            getUnityPluginVersion()?.takeIf { it.isNotBlank() }?.let { unityPluginVersion ->
                    add(
                        LabelValueItem(
                            nameBuilt = TextSource.ResourceText(R.string.unity_plugin_version),
                            value = TextSource.DynamicText(unityPluginVersion)
                        )
                    )
            }
        }

        return DashboardSection(
            titleBuilt = TextSource.ResourceText(R.string.ah_mibefen_info),
            viewList = items,
            section = SdkInfoSection.GENERAL_INFO
        )
    }

    private fun buildAppStatus(): AppInfo {
        return AppInfo(
            bundleId = GlobalParams.packageName,
            versionCode = GlobalParams.versionCode?.toString()
        )
    }

    private fun buildAppInfoTab() = DashboardSection(
        titleBuilt = TextSource.ResourceText(R.string.ah_app_info),
        viewList = listOf(
            LabelValueItem(
                nameBuilt = TextSource.ResourceText(R.string.ah_bundle_id),
                value = TextSource.DynamicText(GlobalParams.packageName.orEmpty())
            ),
            LabelValueItem(
                nameBuilt = TextSource.ResourceText(R.string.ah_app_version),
                value = TextSource.DynamicText(GlobalParams.versionName.orEmpty())
            )
        ),
        section = SdkInfoSection.GENERAL_INFO
    )

    private fun buildDeviceInfo(): DeviceInfo {
        return DeviceInfo(
            manufacturerModel = "${Build.MANUFACTURER} ${Build.MODEL}",
            osVersion = Build.VERSION.RELEASE
        )
    }

    /**
     * A new formatter is made on each call because SimpleDateFormat is not thread-safe. Output is
     * a four-digit year, 24-hour time and a numeric zone offset such as +0000.
     */
    private fun currentDateTime(): String {
        val sdf = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss Z",
            Locale.getDefault()
        )
        return sdf.format(Date())
    }

    private fun buildInitStatusTab(): DashboardSection {
        val adFormatSettings = AdFormatCache.getSettings().toString()
        val isMuteAd = AhStatus.fromBoolean(AdMuteHelper.shouldMuteAds()).value

        val isInterstitialOn = SdkCore.sessionTracker.isInterstitialTimeLimitEnabled()
        // Three cases. If the limit is off, the status is Disabled. If it is integrated, the
        // status is Integrated. Otherwise only the first value of the time-limit map is shown.
        // Values below 2 use the singular, so 1 gives "1 second" and 5 gives "5 seconds". A null
        // or empty map yields null, and the row is then left out.
        val interstitialTimeLimit = when {
            !isInterstitialOn -> AhStatus.Disabled
            SdkCore.sessionTracker.isInterstitialTimeLimitIntegrated() -> AhStatus.Integrated
            else -> SdkCore.sessionTracker.getInterstitialTimeLimits()
                ?.values
                ?.firstOrNull()
                ?.let { remaining ->
                val suffix = if (remaining < 2) "second" else "seconds"
                AhStatus.Other("$remaining $suffix")
            }
        }?.value

        val isRewardedOn = SdkCore.sessionTracker.isRewardedTimeLimitEnabled()
        // Applies the same three-way rule as the interstitial case, using the rewarded limit
        // checks and map.
        val timeLimit = when {
            !isRewardedOn -> AhStatus.Disabled
            SdkCore.sessionTracker.isRewardedTimeLimitIntegrated() -> AhStatus.Integrated
            else -> SdkCore.sessionTracker.getRewardedTimeLimits()
                ?.values
                ?.firstOrNull()
                ?.let { remaining ->
                val suffix = if (remaining < 2) "second" else "seconds"
                AhStatus.Other("$remaining $suffix")
            }
        }?.value

        val isDebugMode = AhStatus.fromBoolean(SdkCore.isDebugMode).value

        val viewList = buildList {
            add(
                LabelValueItem(
                    nameBuilt = TextSource.ResourceText(R.string.ah_initialization_state),
                    value = TextSource.DynamicText(adFormatSettings)
                )
            )
            add(
                LabelValueItem(
                    nameBuilt = TextSource.ResourceText(R.string.ah_mute_auto_play_sound),
                    value = isMuteAd
                )
            )

            // A time-limit row appears only when its status value exists and is non-empty. The
            // section therefore holds from three to five rows.
            interstitialTimeLimit?.takeIf { it.isNonEmpty() }?.let {
                add(LabelValueItem(
                    nameBuilt = TextSource.ResourceText(R.string.ah_interstitial_time_limit),
                    value = it
                ))
            }
            timeLimit?.takeIf { it.isNonEmpty() }?.let {
                add(LabelValueItem(
                    nameBuilt = TextSource.ResourceText(R.string.ah_rewarded_time_limit),
                    value = it
                ))
            }
            add(
                LabelValueItem(
                    nameBuilt = TextSource.ResourceText(R.string.ah_debug_enabled),
                    value = isDebugMode
                )
            )
        }

        return DashboardSection(
            titleBuilt = TextSource.ResourceText(R.string.ah_sdk_initialization_status),
            viewList = viewList,
            section = SdkInfoSection.GENERAL_INFO
        )
    }

    private fun buildMediationsTab(): DashboardSection {
        // The title is empty when no SDK has been set.
        val title = adSdk?.let {
            AdapterLabels.getDisplayLabel(it)
        }.orEmpty()

        // Each format adds a header, a main status row, an impression status row and a unit ID
        // row. Interstitial and rewarded also add a time-limit row, so the list totals 4 + 5 + 5 +
        // 4 = 18 items.
        val viewList = listOf(AdFormat.BANNER, AdFormat.INTERSTITIAL, AdFormat.REWARDED, AdFormat.NATIVE)
            .flatMap { format ->
            buildList {
                add(AdFormatHeader(format))

                // A format with no cached entry shows its waiting state instead of being skipped.
                val mainAdStatus = AdFormatCache.mainAdCache[format]
                    ?: AdIntegrationState.WAITING_INIT
                add(AdFormatItem(mainAdStatus))

                val impressionStatus = AdFormatCache.loadedAdCache[format]
                    ?: AdIntegrationState.WAITING_IMPRESSION
                add(AdFormatItem(impressionStatus))

                if (format == AdFormat.INTERSTITIAL || format == AdFormat.REWARDED) {
                    val timeLimitStatus = AdFormatCache.pendingAdCache[format]
                        ?: AdIntegrationState.WAITING_TIME_LIMIT
                    add(AdFormatItem(timeLimitStatus))
                }

                // The key set is copied to a list in the set's own iteration order. A format with
                // no keys gets an empty list.
                val unitIds = AdFormatCache.networkKeys[format] ?: emptySet()
                add(AdFormatUnitIds(unitIds.toList()))
            }
        }

        return DashboardSection(
            titleBuilt = TextSource.DynamicText(title),
            viewList = viewList,
            section = SdkInfoSection.MEDIATIONS
        )
    }

    private fun getUnityPluginVersion(): String? {
        // The class name is checked before the class is referenced. The static call then runs only
        // when that class is present, and otherwise the result is null with no class-loading
        // error.
        return if (MediationUtils.isClassAvailableCached("com.mibefen.unity.mediation.AHUnityMediators")) {
            AHUnityMediators.getUnityVersion()
        } else null
    }
}
