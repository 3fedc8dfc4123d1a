/*
 * Tracks an Android lifecycle owner's transitions and starts third-party SDKs, using a remote SDK
 * configuration that is cached as JSON in shared preferences. onCreate launches an IO coroutine
 * that enqueues the config request, waits 1.5 seconds, then starts Outbrain and MibeFen; it also
 * records the CREATED state and begins collecting network status. The sdkConfigFailed flag links
 * the Retrofit callbacks to the network collector: a failed fetch sets it, and the next Available
 * status fetches again. State saves and the network collection run in the owner's lifecycleScope,
 * so they end when the owner is destroyed.
 */
package com.obveren.ui.lifecycles

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.mibefen.sdk.configuration.AHSdkConfiguration
import com.mibefen.sdk.engine.MibeFen
import com.mibefen.sdk.engine.InitializationFailureReason
import com.mibefen.sdk.engine.listeners.OnMibeFenInitializationCompleteListener
import com.obveren.BeritaApplication
import com.obveren.app_config.AppConfig
import com.obveren.content.network.ApiClient
import com.obveren.content.network.response.BeritaAndroid
import com.obveren.content.network.response.SDKConfigResponse
import com.obveren.di.AppModule
import com.obveren.util.NetworkMonitor
import com.google.gson.Gson
import com.outbrain.OBSDK.Outbrain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class AppLifecycleObserver(
    val context: BeritaApplication,
    val appConfig: AppConfig,
    val networkMonitor: NetworkMonitor,
) : DefaultLifecycleObserver {

    /**
     * Holds the "sdk_config" key, which saveSdkConfig writes and clearSdkConfig removes.
     */
    private val sharedPreferences = AppModule.providesSharedPreferences(context = context)

    private val gson = Gson()

    // Flag to track if SDK config fetch failed, to retry when the network becomes available
    var sdkConfigFailed = false

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * readers see the key as gone straight away.
     */
    private fun clearSdkConfig() {
        val editor = sharedPreferences.edit()
        editor.remove("sdk_config")
        editor.apply()
    }

    /**
     * The request runs asynchronously. A successful response with a BeritaAndroid section is
     * cached, and a successful body without one clears the cache. An error code or a transport
     * failure clears the cache and sets the retry flag.
     */
    private fun fetchSdkConfig() {
        ApiClient.apiService.getSDKConfig().enqueue(object : Callback<SDKConfigResponse> {
            override fun onResponse(call: Call<SDKConfigResponse>, response: Response<SDKConfigResponse>) {
                if (response.isSuccessful) {
                    // A successful response with a null body neither saves nor clears, so any
                    // earlier cached config stays.
                    response.body()?.let { body ->
                        body.beritaAndroid?.let {
                            saveSdkConfig(it)
                        } ?: clearSdkConfig()
                    }
                    // Reset on every 2xx response, even when the config was cleared, so the
                    // network collector does not fetch again.
                    sdkConfigFailed = false
                } else {
                    // API returned error code, treat as failure and clear config
                    sdkConfigFailed = true
                    clearSdkConfig()
                }
            }

            override fun onFailure(call: Call<SDKConfigResponse>, t: Throwable) {
                Timber.tag("SDKConfig").e("Sdk Config Error ${t.message}")
                // On network failure, mark as failed and clear cached config
                sdkConfigFailed = true
                clearSdkConfig()
            }
        })
    }

    /**
     * Runs in a new Default-dispatcher scope that is not tied to any lifecycle. The application
     * and app id are set before the extensions are registered.
     */
    fun initAdobeAnalytics() {
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            MobileCore.setApplication(context)
            MobileCore.configureWithAppId("YOUR_ADOBE_APP_ID")
            MobileCore.setLogLevel(LoggingMode.DEBUG)
            MobileCore.registerExtensions(
                listOf(
                    Analytics.EXTENSION,
                    UserProfile.EXTENSION,
                    Media.EXTENSION,
                    Identity.EXTENSION,
                    Lifecycle.EXTENSION,
                    Signal.EXTENSION,
                ),
            ) {
                // Called in the registration completion callback, so the lifecycle start reaches
                // the registered Lifecycle extension.
                MobileCore.lifecycleStart(null)
                Timber.tag("Berita-Android").i("Adobe SDK initialized successfully!")
            }
        }
    }

    /**
     * The listener only logs the outcome, and nothing here retries a failed initialization.
     */
    private fun initMibeFen() {
        var builder: AHSdkConfiguration.Builder =
            AHSdkConfiguration.Builder("YOUR_MIBEFEN_API_KEY")

        val harbrInitListener = object : OnMibeFenInitializationCompleteListener {
            override fun onSuccess() {
                Timber.tag("MibeFenSDK")
                    .i("MibeFen SDK Initialized Successfully")
            }

            override fun onFailure(reason: InitializationFailureReason) {
                Timber.tag("MibeFenSDK")
                    .e("MibeFen SDK Initialization Failed: ${reason.readableHumanReason}")
            }
        }
        MibeFen.initialize(context, builder.build(), harbrInitListener)
    }

    private fun initOutBrain(owner: LifecycleOwner) {
        val scope = owner.lifecycleScope
        // Switches to Main for the registration, even when called from the IO coroutine in
        // onCreate.
        scope.launch(Dispatchers.Main) {
            Outbrain.register(context, "YOUR_OUTBRAIN_PARTNER_KEY")
            Timber.tag("Berita-Android").i("Outbrain SDK initialized successfully!")
        }
    }

    fun initiateNetworkStatus(owner: LifecycleOwner) {
        val scope = owner.lifecycleScope
        scope.launch {
            // Suspends for as long as the owner's scope lives, and each call adds another
            // collector.
            networkMonitor.networkStatus.collect(NetworkStatusCollector(this@AppLifecycleObserver))
        }
    }

    /**
     * Only Available causes any action, and only when the last fetch failed. Example: the app
     * starts offline, onFailure sets the flag, and Available later triggers a fetch whose success
     * resets it.
     */
    private inner class NetworkStatusCollector(
        private val observer: AppLifecycleObserver,
    ) : FlowCollector<NetworkMonitor.NetworkStatus> {
        override suspend fun emit(value: NetworkMonitor.NetworkStatus) {
            handleNetworkStatus(value)
        }

        private fun handleNetworkStatus(status: NetworkMonitor.NetworkStatus) {
            when (status) {
                NetworkMonitor.NetworkStatus.Available -> {
                    // Retry SDK config fetch when network becomes available
                    if (observer.sdkConfigFailed) {
                        observer.fetchSdkConfig()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        saveAppState(AppState.RESUME, owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        saveAppState(AppState.START, owner)
        // Signals an Adobe lifecycle start each time the owner starts again, not only on the first
        // launch.
        MobileCore.lifecycleStart(null)
    }

    override fun onCreate(owner: LifecycleOwner) {
        val coroutineScope: CoroutineScope = owner.lifecycleScope
        coroutineScope.launch(Dispatchers.IO) {
            // enqueue returns at once, so the 1.5 second delay starts while the request is still
            // in flight.
            fetchSdkConfig()
            delay(1500L)
            initOutBrain(owner)
            // MibeFen is started on the IO dispatcher, while Outbrain switches to Main in its own
            // coroutine.
            initMibeFen()
        }
        // Runs outside the IO coroutine, so the state save and network collection do not wait for
        // the delay.
        saveAppState(AppState.CREATED, owner)
        initiateNetworkStatus(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        saveAppState(AppState.PAUSE, owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        saveAppState(AppState.STOP, owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Each call launches its own coroutine in the owner's scope, so a save still pending when the
     * owner is destroyed is cancelled.
     */
    fun saveAppState(
        state: AppState,
        owner: LifecycleOwner,
    ) {
        val coroutineScope: CoroutineScope = owner.lifecycleScope
        coroutineScope.launch {
            appConfig.saveAppState(state)
        }
    }

    /**
     * The BeritaAndroid object is serialized to JSON with Gson. If any step throws, the cached key
     * is cleared, so no partial or older config remains.
     */
    private fun saveSdkConfig(android: BeritaAndroid) {
        try {
            val gson = Gson()
            val jsonString = gson.toJson(android)
            val editor = sharedPreferences.edit()
            editor.putString("sdk_config", jsonString)
            editor.apply()
            Timber.tag("SDKConfig").i("Sdk Config saved successfully!")
            sdkConfigFailed = false
        } catch (exception: Exception) {
            // Save failed, clear existing config
            clearSdkConfig()
        }
    }
}
