/*
 * Lets classes that Hilt cannot inject fetch dependencies: each method resolves an entry point
 * interface from the application's singleton component.
 */
package com.obveren.di

import android.content.Context

import dagger.hilt.android.EntryPointAccessors

object  EntryPointsProvider {

    /**
     * Any context works, since the lookup goes through the application.
     */
    fun airShipEntryPoint(context: Context): AirshipReceiverEntryPoint {
        return EntryPointAccessors.fromApplication(
            context,
            AirshipReceiverEntryPoint::class.java
        )
    }

    fun fullScreenEntryPoint(context: Context): FullScreenEntryPoint {
        return EntryPointAccessors.fromApplication(
            context,
            FullScreenEntryPoint::class.java
        )
    }
}
