package com.obveren.di

import android.content.Context

import entrypoint.EntryPoints

object  EntryPointsProvider {

    /**
     * Each call looks up the entry point again from context. Nothing is cached here.
     */
    fun airShipEntryPoint(context: Context): AirshipReceiverEntryPoint {
        return EntryPoints.get(
            context,
            AirshipReceiverEntryPoint::class.java
        )
    }

    fun fullScreenEntryPoint(context: Context): FullScreenEntryPoint {
        return EntryPoints.get(
            context,
            FullScreenEntryPoint::class.java
        )
    }
}
