package com.mibefen.sdk.engine

import android.content.Context
import android.view.ViewGroup
import com.mibefen.sdk.adapter.AdQualityAdapterManager
import com.mibefen.sdk.configuration.AHSdkConfiguration
import com.mibefen.sdk.configuration.ConfigurationProvider
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding
import com.mibefen.sdk.engine.listeners.AHListener
import com.mibefen.sdk.engine.listeners.OnMibeFenInitializationCompleteListener
import p.haeg.adnetwork.BannerAdCreator
import p.haeg.adnetwork.GlobalParams
import p.haeg.adnetwork.LocalStorage
import p.haeg.adnetwork.MediationParams
import p.haeg.adnetwork.SdkCore

/**
 * The SDK's entry point for the app: initialize once with the app's configuration, then hand over
 * the ad views to inspect.
 */
object MibeFen {

    @Volatile
    private var appContext: Context? = null

    /** The application context given to initialize; null before. */
    @JvmStatic
    fun getContext(): Context? = appContext

    /**
     * Stores the context and configuration and starts the SDK: its config is fetched, and the
     * listener is told when it is in place.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        configuration: AHSdkConfiguration,
        listener: OnMibeFenInitializationCompleteListener?
    ) {
        appContext = context.applicationContext ?: context
        LocalStorage.getInstance(context)
        GlobalParams.apiKey = configuration.apiKey
        ConfigurationProvider.save(configuration)
        SdkCore.configuration = configuration
        SdkCore.initializeSdk(System.currentTimeMillis(), listener)
    }

    /** True once the SDK's config has loaded. */
    @JvmStatic
    fun isInitialized(): Boolean = SdkCore.initializing.get()

    /** The adapter manager when the app uses the SDK as direct mediation; null otherwise. */
    @JvmStatic
    fun useAsDirectMediation(): AdQualityAdapterManager? = SdkCore.getAdapterManagerIfIntegrated()

    /**
     * Registers a banner view loaded through adSdk: the SDK watches its ads, and tells the listener
     * about any it blocks.
     */
    @JvmStatic
    fun addBannerView(adSdk: AdSdk, bannerView: ViewGroup, inAppBidding: InAppBidding?, listener: AHListener?) {
        val params = MediationParams(adSdk, bannerView, inAppBidding, null, listener, null)
        params.adFormat = AdFormat.BANNER
        SdkCore.adRegistry.add(AdFormat.BANNER, bannerView, BannerAdCreator.create(params))
    }
}
