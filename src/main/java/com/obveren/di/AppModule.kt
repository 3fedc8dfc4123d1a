/*
 * Provides process-wide services: a network monitor, the push SDK instance, the SSO manager, an
 * in-app update manager, and two local stores. The stores are one @App SharedPreferences file and
 * one Preferences DataStore. The same @App preferences supply both the stored me-id string and the
 * update manager, so they share one file.
 */
package com.obveren.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile

import com.obveren.util.NetworkMonitor
import com.valnedor.mobilesso.SsoManager
import com.urbanairship.UAirship

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import inappupdate.InAppUpdateManager

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    fun providesNetworkMonitor(application: Application): NetworkMonitor {
        return NetworkMonitor(application)
    }

    /**
     * Unscoped, so each injection calls UAirship.shared() again; the instance is owned by the SDK
     * rather than by Dagger.
     */
    @Provides
    fun providesUAirship(): UAirship {
        return UAirship.shared()
    }

    @App
    @Singleton
    @Provides
    fun providesSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        // @Singleton plus the @App qualifier give every @App consumer the same preferences object;
        // MODE_PRIVATE restricts the file to this app.
        return context.getSharedPreferences("berita_app_pref", Context.MODE_PRIVATE)
    }

    @Singleton
    @Provides
    fun providesDataStore(@ApplicationContext context: Context): DataStore<Preferences> {
        // This scope belongs to the DataStore and outlives any caller, running its file I/O on the
        // IO pool; SupervisorJob stops one failed child from cancelling the rest.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // @Singleton matters, since DataStore permits only one active instance per file. A
        // corrupted file is replaced with empty preferences instead of failing reads, which
        // discards the values it held.
        return PreferenceDataStoreFactory.create(corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = { emptyPreferences() }
        ), scope = scope, produceFile = { context.preferencesDataStoreFile("berita_app_config") })
    }

    @Provides
    fun providesMCMobileSSO(): SsoManager {
        return SsoManager.getInstance()
    }

    /**
     * Unqualified and unscoped, so the id is read at each injection and is null when none is
     * stored; any other unqualified String? binding would clash with this one.
     */
    @Provides
    fun providesMeId(@App sharePref: SharedPreferences): String? {
        return sharePref.getString("me-id", null)
    }

    @Provides
    fun providesInAppUpdateManager(@ApplicationContext context: Context,
                                   @App sharePref: SharedPreferences): InAppUpdateManager {
        return InAppUpdateManager(
            context,
            sharePref
        )
    }
}
