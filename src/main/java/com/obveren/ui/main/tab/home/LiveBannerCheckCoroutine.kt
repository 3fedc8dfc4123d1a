/*
 * Sets the fragment's isBannerStarted flag once a live stream banner is running or close to its
 * start.
 */
package com.obveren.ui.main.tab.home

import app.ui.deviceRegion
import com.obveren.content.mapper.toLiveStreamBannerDetails
import com.obveren.content.model.Component
import com.obveren.content.model.LiveStreamBannerComponent

fun HomeTopStoriesFragment.checkLiveBanner(component: Component) {
    // Runs only while the flag is unset, and once set nothing here clears it; the component must
    // be a LiveStreamBannerComponent, or the cast throws.
    if (!isBannerStarted) {
        (component as LiveStreamBannerComponent).liveStreamBanner?.firstOrNull()?.let { banner ->
            val countries = banner.countries
            // Null or empty countries match every device; otherwise the device region must occur
            // in the string, ignoring case.
            if (countries.isNullOrEmpty() || countries.contains(deviceRegion(), ignoreCase = true)) {
                val liveStreamBannerDetails = banner.toLiveStreamBannerDetails().nearestTimestamp
                // A true first value marks the banner as started at once.
                if (liveStreamBannerDetails.first) {
                    isBannerStarted = true
                } else {
                    // For example, a start four minutes ahead gives 240000, which is at most
                    // 300000, so it counts as started; past starts go negative, and a missing
                    // start gives 0.
                    val timeDiff =
                        liveStreamBannerDetails.second?.first?.let { start -> start - System.currentTimeMillis() }
                            ?: 0L
                    // The banner counts as started from five minutes before its start time
                    if (timeDiff <= 300_000L) {
                        isBannerStarted = true
                    }
                }
            }
        }
    }
}
