/*
 * Settings screen. onViewCreated labels each row and points it at a navigation action or an in-app
 * web page. It then observes authViewModel.authState, and showAuthState switches the account area
 * between the signed-in, signed-out and loading layouts. The login button either starts the web
 * login or asks before logging out, depending on isSignedIn. All navigation goes through the
 * fragment's nav controller.
 */
package com.obveren.ui.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding.AccountBinding
import app.ui.showLogoutDialog
import com.obveren.ui.BaseFragment
import com.obveren.ui.main.auth.AuthViewModel
import com.valnedor.sg.obveren.BuildConfig
import dagger.hilt.android.AndroidEntryPoint
import result.Outcome
import result.ResultLoading
import result.ResultSuccess

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<AccountBinding>() {

    // The fragment is its own view model store owner, as with viewModels().
    private val owner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProducer(FragmentProducer(this)))

    /**
     * Created lazily the first time it is accessed, which is when onViewCreated starts observing
     * authState.
     */
    val authViewModel: AuthViewModel by createViewModelLazy(
        AuthViewModel::class,
        ViewModelStoreProducer(owner),
        CreationExtrasProducer(null, owner),
        ViewModelFactoryProducer(this, owner)
    )

    /**
     * This screen has no recycler views to hand to the base fragment.
     */
    override fun getRecyclerViews(): List<View>? = null

    override fun createViewBinding(view: View): AccountBinding = AccountBinding.bind(view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, not once per fragment instance.
        tracker.trackPage("/settings", "berita")

        // With no binding, none of the rows are labelled or clickable.
        viewBinding?.run {
            toolbar.nameText.text = getString(StringIds.settings)
            toolbar.backIcon.setOnClickListener { navigateBack() }

            display.setText(StringIds.display)
            display.setOnClickListener { navigate(SettingsFragmentDirections.openSettingsDisplay()) }
            edition.setText(StringIds.edition)
            edition.setOnClickListener { navigate(SettingsFragmentDirections.openSettingsEdition()) }
            notifications.setText(StringIds.notifications)
            notifications.setOnClickListener { navigate(SettingsFragmentDirections.openSettingsNotifications()) }
            bookmark.setText(StringIds.bookmark)
            bookmark.setOnClickListener { navigate(SettingsFragmentDirections.openBookmarks()) }
            meReward.setText(StringIds.me_rewards)
            meReward.setOnClickListener { navigate(SettingsFragmentDirections.openMeRewards()) }

            // Each link opens its page in the in-app web view.
            mapOf(
                advertiseWithUs to (StringIds.advertise_with_us to StringIds.url_advertise_with_us),
                helpAndFeedback to (StringIds.help_and_feedback to StringIds.url_help_and_feedback),
                privacyPolicy to (StringIds.privacy_policy to StringIds.url_privacy_policy),
                termsOfService to (StringIds.terms_of_service to StringIds.url_terms_of_service),
                digitalNetwork to (StringIds.valnedor_digital_network to StringIds.url_valnedor_digital_network),
                tellToday to (null to StringIds.url_tell_today),
            ).forEach { (textView, link) ->
                link.first?.let { textView.setText(it) }
                // tellToday has no title string, so it keeps the text from its layout. Each URL is
                // resolved from its string resource when the row is clicked.
                textView.setOnClickListener {
                    navigate(SettingsFragmentDirections.openInAppWebView(getString(link.second)))
                }
            }

            manageMeConnectAccount.setText(StringIds.manage_me_connect_account)
            loginText.setText(StringIds.txt_sign_in_label)
            // Built from the localized label followed by the build's version name.
            appVersion.text = "${getString(StringIds.app_version)} ${BuildConfig.VERSION_NAME}"
            channelId.text = settingViewModel.getUserIdText()
            loginButton.setOnClickListener { onLoginClicked() }
        }

        // Observed with the view's lifecycle, so updates stop once the view is destroyed.
        authViewModel.authState.observe(viewLifecycleOwner, FunctionObserver(::showAuthState))
    }

    override fun onResume() {
        super.onResume()
        // Settings covers the main screen: the bottom bar is hidden, so back returns to the screen before.
        mainUiViewModel.setBottomNavVisible(false)
    }

    /**
     * Only a ResultSuccess gives a profile. While loading, the spinner shows and the account
     * group, the manage layout and loginText are hidden, with the button reading log in. Any other
     * non-success outcome hides the spinner, shows loginText and also reads log in. A success with
     * data shows the account group with the name and email, and the button reads log out.
     */
    private fun showAuthState(outcome: Outcome) {
        val profile = (outcome as? ResultSuccess)?.data
        setLoggedIn(profile != null)
        viewBinding?.run {
            progress.root.isVisible = outcome is ResultLoading
            accountGroup.isVisible = profile != null
            manageMeConnectLayout.isVisible = profile != null
            // Hidden while loading, so the sign-in prompt does not flash before the state is
            // known.
            loginText.isVisible = profile == null && outcome !is ResultLoading
            username.text = profile?.getFullName()?.trim()
            accountInfo.text = profile?.email
            loginButton.setText(if (profile != null) StringIds.log_out else StringIds.log_in)
        }
    }

    /**
     * Signed out, the button starts the web login; signed in, it asks before logging out.
     */
    private fun onLoginClicked() {
        // Signed in, the logout runs only from the dialog's confirm callback.
        if (isSignedIn) {
            showLogoutDialog(getString(StringIds.sure_logout)) {
                authViewModel.webAuthLogout(requireContext())
            }.show()
        } else {
            // The "/settings" path passed here is the same one used for page tracking.
            authViewModel.webAuthLogin(requireContext(), null, "/settings")
        }
    }

    /**
     * Every row's destination goes through this one helper.
     */
    private fun navigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }
}
