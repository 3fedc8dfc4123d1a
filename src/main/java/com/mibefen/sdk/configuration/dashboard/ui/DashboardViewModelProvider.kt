/*
 * Factory function that returns a fresh DashboardViewModel on every call.
 */
package com.mibefen.sdk.configuration.dashboard.ui

import p.haeg.adnetwork.DashboardViewModel

internal object DashboardViewModelProvider : Function0<DashboardViewModel> {
    override fun invoke(): DashboardViewModel {
        return DashboardViewModel()
    }
}
