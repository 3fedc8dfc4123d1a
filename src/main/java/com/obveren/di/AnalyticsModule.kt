/*
 * Supplies the coroutine dispatchers and the app-wide analytics manager. The IO and Main
 * dispatchers are separated by qualifiers, and the IO one is handed to the manager. The manager is
 * assembled from its repositories, the shared @App preferences and the SDK configuration
 * repository.
 */
package com.obveren.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import android.content.Context
import android.content.SharedPreferences

import com.obveren.account.repository.AuthenticationRepository
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.AnalyticsRepository
import com.obveren.analytics.adobe.impl.AdobeRepositoryImpl
import com.obveren.analytics.impl.AnalyticsManagerImpl
import com.obveren.analytics.galritra.impl.GalritraRepositoryImpl
import com.obveren.content.repository.SDKConfigRepository
import com.obveren.di.scope.DispatcherIO
import com.obveren.di.scope.DispatcherMain

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    /**
     * Both providers return CoroutineDispatcher, so the qualifier is the only thing that tells
     * them apart at an injection point.
     */
    @Provides
    @DispatcherIO
    fun provideIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @DispatcherMain
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Singleton
    @Provides
    fun provideAnalyticsManager(
        @ApplicationContext context: Context,
        analyticsRepository: AnalyticsRepository,
        adobeRepository: AdobeRepositoryImpl,
        galritraRepository: GalritraRepositoryImpl,
        authenticationRepository: AuthenticationRepository,
        @App sharedPreferences: SharedPreferences,
        sdkConfigRepository: SDKConfigRepository,
        @DispatcherIO dispatcher: CoroutineDispatcher
    ): AnalyticsManager {
        // Arguments follow the constructor's order, which differs from this method's parameter
        // order, so reordering either list needs care; the two repositories are injected as their
        // concrete Impl types.
        return AnalyticsManagerImpl(
            context,
            adobeRepository,
            sdkConfigRepository,
            analyticsRepository,
            galritraRepository,
            sharedPreferences,
            authenticationRepository,
            dispatcher
        )
    }
}
