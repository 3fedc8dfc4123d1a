/*
 * Runs a sign-in screen that offers email credentials, account creation, and Facebook, Google and
 * Apple sign-in, then reports the outcome through the pending action passed in the navigation
 * arguments. onViewCreated wires each click to a handler that either navigates or calls the view
 * model. The view model answers on three LiveData streams, which this fragment turns into a
 * progress bar, error text, a consent panel, toasts or navigation. A successful auth status sets
 * the pending action's resultCode to 1, posts it and pops the back stack. Back presses and
 * home-navigation events post it with resultCode 2, but only when its requestCode is 7.
 */
package com.obveren.ui.authentication.defaultsignin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import com.obveren.R
import app.ui.hideKeyboardFromFragment
import app.ui.isPlayServicesReady
import app.ui.binding.SsoLoginBinding
import app.ui.showTwoActionCustomDialogWithDefaults

import com.obveren.content.model.SSOResult
import com.obveren.content.model.SSOUser
import com.obveren.model.Event
import com.obveren.model.EventObserver
import com.obveren.model.Validation
import com.obveren.model.ValidationStatus
import com.obveren.ui.NavigationViewModel
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import com.valnedor.mobilesso.SSOSocialMediaProvider
import com.valnedor.mobilesso.SsoManager

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import kotlinx.coroutines.launch

import result.Outcome
import result.ResultSuccess

import args.DefaultSignInFragmentArgs

@AndroidEntryPoint
class DefaultSignInFragment : Hilt_DefaultSignInFragment<SsoLoginBinding>() {

    /**
     * Injected by Hilt and declared lateinit, so it must not be read before injection; it is used
     * only to forward activity results.
     */
    @Inject
    lateinit var mcMobileSSO: SsoManager

    /**
     * Scoped to this fragment, so it survives configuration changes but is cleared when the
     * fragment is finally destroyed.
     */
    private val signInViewModel: DefaultSignInViewModel by viewModels()
    /**
     * Runs on the main thread with a SupervisorJob, so one failed launch does not cancel the
     * others. It is cancelled in onDestroy rather than when the view is destroyed, so it outlives
     * each view.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * The pendingAction inside these args is mutated in place: its resultCode is overwritten
     * before the action is posted.
     */
    private val navArgs: DefaultSignInFragmentArgs by navArgs()


    override fun getRecyclerViews(): List<View>? = null
    /**
     * Set only by the Facebook handler so that the next LOADING_SHOW hides the spinner instead of
     * showing it; that branch then clears it.
     */
    private var facebookClicked = false

    override fun createViewBinding(view: View) = SsoLoginBinding.bind(view)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_default_sign_in, container, false)
    }

    override fun onResume() {
        super.onResume()
        mainUiViewModel.setBottomNavVisible(false)
        // Page tracking is skipped only when resultCode is already 1, which a successful sign-in
        // sets. Any other value, including 2, is tracked again on every resume.
        if (navArgs.pendingAction.resultCode != 1) {

            coroutineScope.launch {
                analyticsManager.trackPage("/signin", "berita")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, no listeners are wired and the view stays inert.
        viewBinding?.let { binding ->
            binding.closeButton.setOnClickListener {
                onBackClicked(it)
            }
            binding.meConnectContainer.buttonBinding.meConnectButton.setOnClickListener {
                onEmailSignInClicked(it)
            }
            binding.meConnectContainer.createAccountText.setOnClickListener {
                onOpenAuthenticationClicked(it)
            }
            binding.facebookLoginContainer.btnSocialLoginFacebook.setOnClickListener {
                onFacebookClicked(it)
            }
            // When Play services are not ready the Google button is hidden, though its click
            // listener is still attached.
            binding.googleLoginContainer.container.isVisible =
                requireContext().isPlayServicesReady()
            binding.googleLoginContainer.container.setOnClickListener {
                onGoogleClicked(it)
            }
            binding.appleLoginContainer.appleButton.setOnClickListener {
                onAppleClicked(it)
            }
            binding.consentLayout.toolbar.tvCancel.setOnClickListener {
                onCancelClicked(it)
            }
            // Any change, to checked or unchecked, clears the terms error and restores the normal
            // tint.
            binding.consentLayout.cbTermCondition.setOnCheckedChangeListener { _, _ ->
                onTermsCheckedChanged(binding)
            }
            binding.consentLayout.btnCreateNow.setOnClickListener {
                onContinueClicked(binding, it)
            }
        }
        mediaPlaybackViewModel.stopPlayback()

        // Releases the pending action the same way a back press does, but without navigating up.
        mainUiViewModel.navigateHomeEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                resumePendingAction()
            }
        )
        signInViewModel.validationEvents.observe(viewLifecycleOwner, EventObserver {
            handleSsoResult(it)
        })
        // Observed with a plain Observer, so a new view observer receives the current status
        // again. A stored success would rerun the post-and-pop logic.
        signInViewModel.authStatus.observe(viewLifecycleOwner, Observer {
            handleNavigationAction(it)
        })
        signInViewModel.eventSource.observe(viewLifecycleOwner, Observer {
            handleValidationEvent(it)
        })
    }

    private fun onBackClicked(view: View) {
        // The post happens before navigateUp. When requestCode is not 7, nothing is posted and the
        // screen simply closes.
        resumePendingAction()
        findNavController().navigateUp()
    }

    private fun onEmailSignInClicked(view: View) {
        // Clears any stored SSO user before the credentials screen opens and forwards the same
        // pending action to it.
        SSOUser.clearAll()
        findNavController().navigate(
            DefaultSignInFragmentDirections
                .actionCredentialsFragment(navArgs.pendingAction)
        )
    }

    private fun onOpenAuthenticationClicked(view: View) {
        findNavController().navigate(
            DefaultSignInFragmentDirections.actionOpenAuthentication(navArgs.pendingAction)
        )
    }

    private fun onFacebookClicked(view: View) {
        facebookClicked = true
        // Hides any earlier result or error before a new provider attempt starts.
        viewBinding?.resultLayout?.setViewVisibility(View.GONE)
        signInViewModel.signIn(requireActivity(), SSOSocialMediaProvider.FACEBOOK)
    }

    private fun onGoogleClicked(view: View) {
        viewBinding?.resultLayout?.setViewVisibility(View.GONE)
        signInViewModel.signIn(requireActivity(), SSOSocialMediaProvider.GOOGLE)
    }

    private fun onAppleClicked(view: View) {
        viewBinding?.resultLayout?.setViewVisibility(View.GONE)
        signInViewModel.signIn(requireActivity(), SSOSocialMediaProvider.APPLE)
    }

    private fun onCancelClicked(view: View) {
        showCancelDialog()
    }

    private fun onTermsCheckedChanged(binding: SsoLoginBinding) {
        // isInvisible keeps the error's layout space, so toggling it does not shift the
        // checkboxes.
        binding.consentLayout.tvErrorTermCondition.isInvisible = true
        binding.consentLayout.cbTermCondition.applyBlackWhiteTint()
    }

    private fun onContinueClicked(binding: SsoLoginBinding, view: View) {
        // The error is hidden first; if the terms are still unchecked, a NOT_AGREE_TERM_CONDITION
        // event makes it visible again.
        binding.consentLayout.tvErrorTermCondition.isInvisible = true
        signInViewModel.submitSignIn(
            binding.consentLayout.cbReceiveNews.isChecked,
            binding.consentLayout.cbReceivePromotion.isChecked,
            binding.consentLayout.cbTermCondition.isChecked
        )
    }

    private fun resumePendingAction() {
        // Only requestCode 7 is posted, and resultCode 2 overwrites whatever value was there
        // before.
        if (navArgs.pendingAction.requestCode == 7) {
            navArgs.pendingAction.resultCode = 2
            navigationViewModel.postPendingAction(navArgs.pendingAction)
        }
    }

    private fun handleValidationEvent(event: Event<Validation>) {
        // When contentIfNotHandled yields null, nothing is shown for this event.
        event.contentIfNotHandled?.let { validation ->
            when (validation.status) {
                ValidationStatus.NETWORK_ERROR -> {
                    viewBinding?.resultLayout?.setErrorText(
                        SSOResult(
                            mcMobileSSOAuthStatus = MCMobileSSOAuthStatus.Error,
                            title = R.string.internet_connection_error,
                            description = R.string.sso_please_try_again_later
                        )
                    )
                }
                ValidationStatus.LOADING_SHOW -> {
                    // Example: after a Facebook click, the first LOADING_SHOW hides the bar and
                    // clears the flag, and a later LOADING_SHOW shows it. LOADING_HIDE hides it in
                    // every case.
                    if (facebookClicked) {
                        viewBinding?.progressView?.progressBar?.isVisible = false
                        facebookClicked = false
                    } else {
                        viewBinding?.progressView?.progressBar?.isVisible = true
                    }
                }
                ValidationStatus.LOADING_HIDE -> {
                    viewBinding?.progressView?.progressBar?.isVisible = false
                }
                ValidationStatus.NOT_AGREE_TERM_CONDITION -> {
                    this.viewBinding?.consentLayout?.tvErrorTermCondition?.isVisible = true
                    this.viewBinding?.consentLayout?.cbTermCondition?.applyDeepRedTint()
                }
                ValidationStatus.OTHER -> {
                    // The message is expected to be a Pair of string resource ids, with the title
                    // first and the description second. A null message shows nothing.
                    validation.message?.let {
                        it as Pair<Int, Int>
                        viewBinding?.resultLayout?.setErrorText(
                            SSOResult(
                                mcMobileSSOAuthStatus = MCMobileSSOAuthStatus.Error,
                                title = it.first,
                                description = it.second
                            )
                        )
                    }
                }
                else -> {
                    // For any other status, the message is treated as a string resource id and
                    // shown as a short toast.
                    validation.message?.let {
                        val toast = Toast.makeText(requireContext(), it as Int, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            }
        }
    }

    private fun handleSsoResult(ssoResult: SSOResult) {
        when (ssoResult.mcMobileSSOAuthStatus) {
            // A missing connected user reveals the consent panel instead of an error. Every other
            // status is handed whole to the result layout.
            MCMobileSSOAuthStatus.ConnectUserNotExists -> {
                showRetryView()
            }
            else -> {
                viewBinding?.resultLayout?.setErrorText(ssoResult)
            }
        }
    }

    private fun handleNavigationAction(outcome: Outcome) {
        when (outcome) {
            is ResultSuccess -> {
                // Marks the action as succeeded before posting it, then hides the keyboard and
                // leaves this screen. Outcomes other than ResultSuccess are ignored.
                navArgs.pendingAction.resultCode = 1
                navigationViewModel.postPendingAction(
                    navArgs.pendingAction
                )
                hideKeyboardFromFragment()
                val navController = findNavController()
                navController.popBackStack()
            }
            else -> {}
        }
    }

    private fun showRetryView() {
        // Shows the consent panel whose checkboxes and Continue button feed submitSignIn.
        // onCancelConfirmed hides it again.
        viewBinding?.consentLayout?.clDefaultSignin?.isVisible = true
    }

    private fun showCancelDialog() {
        val title = getString(R.string.are_you_sure_you_want_to_cancel)
        val message = getString(R.string.account_will_not_create)
        // The helper returns the dialog, so show() is needed. "Yes" runs the cancel, and "No" does
        // nothing, which leaves the panel open.
        showTwoActionCustomDialogWithDefaults(
            title = title,
            message = message,
            positiveText = getString(R.string.yes_cancel),
            negativeText = getString(R.string.no_continue),
            positiveAction = {
                onCancelConfirmed()
            },
            negativeAction = {
                onCancelDismissed()
            }
        ).show()
    }

    private fun onCancelConfirmed() {
        // Clears the view model's auth state and hides the consent panel, which returns the user
        // to the sign-in choices.
        signInViewModel.clearAuthState()
        viewBinding?.consentLayout?.clDefaultSignin?.isVisible = false
    }

    private fun onCancelDismissed() {
        // no-op
    }

    override fun onDestroy() {
        // Any trackPage call still pending is abandoned when the fragment is destroyed.
        coroutineScope.cancel()
        super.onDestroy()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code is forwarded after super, so the SSO manager's listener sees all
        // results delivered to this fragment.
        mcMobileSSO.activityResultListener.onActivityResult(requestCode, resultCode, data)
    }
}
