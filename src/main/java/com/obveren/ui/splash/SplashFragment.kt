/*
 * Splash screen that sets up the Prebid SDK from a fetched configuration, then starts auth and
 * waits for user and home data before opening the main screen. The Prebid request runs once per
 * fragment instance from onCreate; it caches part of the response in SharedPreferences, or removes
 * the cached entry on any failure. The view path is a chain of LiveData observers: the user id
 * starts observing edition data, each edition emission starts a timed fetch wait, and the first
 * fetch status navigates. On a rooted device the chain stops at a blocking dialog.
 */
package com.obveren.ui.splash

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import result.Outcome
import result.isAuthenticated
import com.obveren.content.network.ApiClient
import com.obveren.model.Resource
import com.obveren.model.Status
import com.obveren.settings.network.response.PrebidDataResponse
import com.obveren.ui.HomeDataViewModel
import com.obveren.ui.SettingViewModel
import com.obveren.ui.UserInfoViewModel
import com.obveren.ui.main.auth.AuthViewModel
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.gson.Gson
import com.valnedor.mobilesso.SsoManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.Logger
import org.prebid.mobile.Host
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.api.data.InitializationStatus
import app.res.LayoutIds
import app.res.StringIds
import app.res.TimeConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.splash.SplashNavigation
import app.ui.UiUtils
import app.ui.createOneButtonDialog
import app.ui.binding.SplashBinding as ViewBindingSplash

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment<ViewBindingSplash>() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var mobileSsoClient: SsoManager
    /**
     * Guards navigation so it runs once. It is a fragment field, so it is not reset when the view
     * is recreated, and a fragment that has navigated once never navigates again.
     */
    private var navigated = false

    /**
     * Scoped to the activity, so this instance is shared with the activity's other fragments.
     */
    private val homeDataViewModel: HomeDataViewModel by activityViewModels()

    val userInfoViewModel: UserInfoViewModel by activityViewModels()

    private val authViewModel: AuthViewModel by activityViewModels()

    /**
     * Called on every editionSuccess emission, and the resource is ignored. Each call starts a new
     * awaitFetchResult wait with its own LiveData, so several emissions can attach several status
     * observers; onHomeStatus guards against that.
     */
    private fun onHomeDataResource(resource: Resource<*>?) {
        var timeout: Long = TimeConstants.defaultTimeout()

        // Speed up the process if launching from deeplink
        if (!requireActivity().intent?.dataString.isNullOrEmpty()) {
            // When the launch intent carries a data string, the wait is a sixth of the default,
            // e.g. 6000 becomes 1000. Integer division truncates, so 100 becomes 16.
            timeout = TimeConstants.defaultTimeout() / 6
        }

        val result = homeDataViewModel.awaitFetchResult(timeout)
        result.observe(viewLifecycleOwner, FunctionObserver(::onHomeStatus))
    }

    /**
     * Any status, including null or a failure, leads to navigation, but only the first call
     * navigates.
     */
    private fun onHomeStatus(status: Status?) {
        if (!navigated) {
            navigated = true
            navigateToMain()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_splash, container, false)
    }

    override fun createViewBinding(view: View): ViewBindingSplash {
        return ViewBindingSplash.bind(view)
    }

    override fun onResume() {
        super.onResume()
        UiUtils.applyFragmentSystemBars(this, true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a rooted device no auth or data observers are registered, so the dialog's button,
        // which finishes the activity, is the only way out.
        if (CommonUtils.isRooted()) {
            showRootedDialog()
            return
        }

        // Listen AuthState
        authViewModel.checkAndMigrateUser()
        authViewModel.initialize()

        // handleAuthState dereferences the state with !!, so a null emission throws.
        authViewModel.authState.observe(viewLifecycleOwner, FunctionObserver(::handleAuthState))
        appConfig.load()

        // Listen UserInfo State
        userInfoViewModel.getMeId().observe(viewLifecycleOwner, FunctionObserver(::onSessionReady))
    }

    private fun handleAuthState(state: Outcome?) {
        if (isAuthenticated(state!!)) {
            authViewModel.markUserMigrated()
        }
    }

    /**
     * The id is unused. Repeated emissions call observeHomeData again, but the new
     * FunctionObserver equals the earlier one because both wrap the same bound reference, and
     * LiveData ignores an equal observer already registered with the same owner.
     */
    private fun onSessionReady(meId: String?) {
        observeHomeData()
    }

    private fun showRootedDialog() {
        val title = getString(StringIds.root_detected_title)
        val message = getString(StringIds.root_detected_message)
        val okText = getString(StringIds.ok)

        val dialog = createOneButtonDialog(
            title = title,
            message = message,
            button1Text = okText,
            action1 = ::finishActivity,
        )

        // Not cancelable, so back presses and outside taps cannot dismiss it and bypass the root
        // block.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun finishActivity() {
        // If the fragment is already detached, activity is null and nothing happens.
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so it runs once per fragment instance, and
        // it also runs on rooted devices because the root check comes later. Hilt has injected
        // sharedPreferences by this point.
        requestPrebidConfig()
    }

    private fun requestPrebidConfig() {
        // Taken up front because the callback may run after the fragment is detached, when
        // requireContext would throw.
        val appContext = requireContext().applicationContext
        ApiClient.preBidService.getPrebid().enqueue(object : Callback<PrebidDataResponse?> {
            override fun onResponse(
                call: Call<PrebidDataResponse?>,
                response: Response<PrebidDataResponse?>,
            ) {
                // Every failure path (HTTP error, empty body, network failure) removes the cached
                // config, so no stale value remains.
                if (response.isSuccessful.not()) {
                    clearPrebidConfig()
                    return
                }

                val body = response.body()

                if (body != null) {
                    initPrebidSdk(body, appContext)
                } else {
                    clearPrebidConfig()
                }
            }

            override fun onFailure(call: Call<PrebidDataResponse?>, t: Throwable) {
                clearPrebidConfig()
            }
        })
    }

    private fun initPrebidSdk(response: PrebidDataResponse, appContext: Context) {
        // The cache is written before the SDK is configured, so it is kept even if a later SDK
        // call throws.
        cachePrebidConfig(response)
        val hostURL = response.prebidHostURL
        val prebidServerAccountId = response.prebidAccountid

        val host = Host.CUSTOM
        host.setHostUrl(hostURL)

        PrebidMobile.setPrebidServerAccountId(prebidServerAccountId)
        PrebidMobile.getPrebidServerHost().setHostUrl(host.toString())
        PrebidMobile.setDisableStatusCheck(true)
        PrebidMobile.setShareGeoLocation(true)

        // The listener only logs the outcome, and nothing here waits for it.
        PrebidMobile.initializeSdk(appContext, hostURL) { status ->
            logPrebidInitStatus(status)
        }
    }

    private fun logPrebidInitStatus(status: InitializationStatus) {
        when (status) {
            InitializationStatus.SUCCEEDED -> {
                Logger.tag(PREBID_TAG).info("Prebid SDK initialized successfully!")
            }

            InitializationStatus.SERVER_STATUS_WARNING -> {
                Logger.tag(PREBID_TAG).warn("Prebid Server status checking failed:$status\n ${status.description}",)
            }

            else -> {
                Logger.tag(PREBID_TAG).error("Prebid SDK initialization error: $status \n ${status.description}",)
            }
        }
    }

    private fun observeHomeData() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        homeDataViewModel.editionSuccess.observe(
            viewLifecycleOwner,
            FunctionObserver(::onHomeDataResource),
        )
    }

    private fun cachePrebidConfig(response: PrebidDataResponse) {
        try {
            val gson = Gson()
            // Only the android part is stored. If it is null, the previously cached value stays in
            // place.
            val config = response.berita.android
            if (config != null) {
                val json = gson.toJson(config)

                sharedPreferences.edit {
                    putString(PREBID_CONFIG_KEY, json)
                }
            }
        } catch (e: Exception) {
            // A serialization failure removes the key rather than keeping an older value.
            clearPrebidConfig()
        }
    }

    private fun clearPrebidConfig() {
        sharedPreferences.edit {
            remove(PREBID_CONFIG_KEY)
        }
    }

    private fun navigateToMain() {
        // The onboarding flag is only read in this class. When it is false, no push setting is
        // applied.
        if (sharedPreferences.getBoolean(
                ONBOARDING_COMPLETE_KEY,
                false,
            )
        ) {
            settingViewModel.pushEnabledLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(::applyOnboardingSetting),
            )
        }
        // Navigation runs right after the observer is registered and does not wait for a push
        // value.
        findNavController().navigate(SplashNavigation.openMainAction())
    }

    private fun applyOnboardingSetting(pushEnabled: Boolean) {
        settingViewModel.initNotification(pushEnabled)
    }

    companion object {
        /**
         * SharedPreferences key shared by cachePrebidConfig and clearPrebidConfig.
         */
        private const val PREBID_CONFIG_KEY = "prebid_config"
        private const val ONBOARDING_COMPLETE_KEY = "onboardcomplete"
        private const val PREBID_TAG = "Prebid"
    }

    fun getMenuItems(): MutableList<*>? {
        return null
    }
}
