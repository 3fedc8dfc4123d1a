/*
 * Chooses one map of rules per AdSdk for an ad format from several sources on a provider. Each
 * source is a provider method that returns null by default. resolveFirstNonNull sorts (priority,
 * source) pairs in ascending order and returns the first non-null map. getRules decides which
 * sources and priorities apply, and getFlowRules supplies the priorities from
 * ConfigRegistry.blockListConfig.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.features.FeaturePriorityInfo

interface FlowRulesProvider<T> {
    fun reset()

    /**
     * Returning null passes the choice on to the next source in priority order.
     */
    fun publisherFlowRules(adFormat: AdFormat): Map<AdSdk, T>? = null
    fun integrationDashboardFlowRules(adFormat: AdFormat): Map<AdSdk, T>? = null
    fun developerFlowRules(adFormat: AdFormat): Map<AdSdk, T>? = null
    fun abTestingFlowRules(adFormat: AdFormat): Map<AdSdk, T>? = null

    /** The SDK's own rules, used when no other source has any. */
    fun sdkFlowRules(adFormat: AdFormat): Map<AdSdk, T>? = null

    companion object FlowRulesHelper {

        fun <T> getFlowRules(
            provider: FlowRulesProvider<T>,
            adFormat: AdFormat
        ): Map<AdSdk, T>? {
            return getRules(
                provider,
                ConfigRegistry.blockListConfig.priorityInfo,
                adFormat
            )
        }

        fun <T> getRulesWithoutAbTesting(
            provider: FlowRulesProvider<T>,
            priorityInfo: FeaturePriorityInfo,
            adFormat: AdFormat
        ): Map<AdSdk, T>? {
            // Int.MIN_VALUE makes the integration dashboard sort first, so its map wins whenever
            // it is non-null. The A/B testing source is left out of this list.
            return resolveFirstNonNull(
                provider,
                adFormat,
                listOf(
                    Int.MIN_VALUE to provider::integrationDashboardFlowRules,
                    priorityInfo.byCode to provider::developerFlowRules,
                    priorityInfo.byPui to provider::publisherFlowRules,
                )
            )
        }

        fun <T> getRules(
            provider: FlowRulesProvider<T>,
            priorityInfo: FeaturePriorityInfo,
            adFormat: AdFormat
        ): Map<AdSdk, T>? {
            return when {
                // Debug mode is checked first, so it ignores the A/B testing config entirely.
                SdkCore.isDebugMode -> {
                    getRulesWithoutAbTesting(
                        provider,
                        priorityInfo,
                        adFormat
                    )
                }
                // A freshly built FeaturePriorityInfo replaces the caller's priorities here.
                ConfigRegistry.abTestingConfig.isDefaultPriority -> {
                    getRulesWithoutAbTesting(
                        provider,
                        FeaturePriorityInfo(),
                        adFormat
                    )
                }
                // A/B testing rules join the list only when the rules JSON exists and is
                // non-empty.
                ConfigRegistry.abTestingConfig.rulesJson != null && ConfigRegistry.abTestingConfig.rulesJson?.length() != 0 -> {
                    resolveFirstNonNull(
                        provider,
                        adFormat,
                        listOf(
                            Int.MIN_VALUE to provider::integrationDashboardFlowRules,
                            priorityInfo.byCode to provider::developerFlowRules,
                            priorityInfo.byPui to provider::publisherFlowRules,
                            priorityInfo.byABTesting to provider::abTestingFlowRules
                        )
                    )
                }
                else -> {
                    getRulesWithoutAbTesting(
                        provider,
                        priorityInfo,
                        adFormat
                    )
                }
            }
        }

        fun <T> resolveFirstNonNull(
            provider: FlowRulesProvider<T>,
            adFormat: AdFormat,
            rules: List<Pair<Int, (AdFormat) -> Map<AdSdk, T>?>>
        ): Map<AdSdk, T>? {
            // sortedBy is stable. With byCode=2, byPui=1 and byABTesting=3, the order is
            // dashboard, publisher, developer, A/B testing; equal priorities keep list order.
            val sortedRules = rules.sortedBy { it.first }

            sortedRules.forEach { (_, ruleProvider) ->
                ruleProvider(adFormat)?.let { return it }
            }
            return null
        }
    }
}
