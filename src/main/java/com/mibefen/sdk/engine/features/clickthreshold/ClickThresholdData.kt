package com.mibefen.sdk.engine.features.clickthreshold

/**
 * Click-threshold settings as read from the config with Gson: per format, groups of networks with
 * the number of clicks and the display time after which a full-screen ad is closed.
 */
class ClickThresholdData {

    /** The threshold for one network; actualNumberOfClicks counts the clicks seen on the shown ad. */
    data class ClickThresholdItem(
        val numberOfUserClicks: Int,
        val minDisplayTime: Int
    ) {
        var actualNumberOfClicks: Int = 0
    }

    /** One group: the networks it applies to (none: every network of the format) and its limits. */
    data class ClicksGroup(
        val networks: List<Number>?,
        val numberOfUserClicks: Int?,
        val minDisplayTime: Int?
    )

    /** The groups of one format; only an explicit enabled = false turns them off. */
    data class ClickThresholdGroups(
        val enabled: Boolean?,
        val clicksGroups: List<ClicksGroup>?
    )

    data class ClickThresholdSdkConfig(
        val clickThresholdInterstitial: ClickThresholdGroups?,
        val clickThresholdRewarded: ClickThresholdGroups?
    )

    /**
     * Whether the feature is on for a format, the network ids it does not support, and the
     * format's own floor for display seconds and clicks.
     */
    data class ClickThresholdSettingInfo(
        val enabled: Boolean?,
        val unsupportedAdNetworks: List<Int>?,
        val minDisplayTime: Int? = null,
        val minClicks: Int? = null
    )

    data class ClickThresholdFeatureFlag(
        val clickThresholdInterstitial: ClickThresholdSettingInfo?,
        val clickThresholdRewarded: ClickThresholdSettingInfo?
    )
}
