/*
 * A sign-in screen that collects an email and password, passes them to LogInViewModel, and reacts
 * to three LiveData streams from it. onViewCreated sets up the views and click listeners, then
 * subscribes to login state, auth status and validation events. Login state shows SSO sign-in
 * errors, and validation events are mapped to field errors, a progress bar, an error panel, a
 * dialog or a toast. A successful auth status stamps the navigation argument's pending action with
 * resultCode 1, posts it to the activity-scoped NavigationViewModel, and pops this screen. Views
 * are reached through private extension aliases defined after the class.
 */
package com.obveren.ui.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.SSOResult
import com.obveren.model.Event
import com.obveren.model.EventObserver
import com.obveren.model.Validation
import com.obveren.model.ValidationStatus
import com.obveren.ui.NavigationViewModel
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import com.newrelic.agent.android.instrumentation.Instrumented
import app.ui.binding.SignInBinding2 as SignInBinding
import kotlinx.coroutines.launch
import navargs.LogInFragmentArgs
import app.res.ColorResources
import app.res.LayoutIds
import app.res.StringIds
import result.Outcome
import result.ResultSuccess
import app.ui.AppUtils
import app.ui.showTwoActionCustomDialogWithDefaults

@Instrumented
class LogInFragment : Hilt_LogInFragment<SignInBinding>() {

    val logInViewModel by viewModels<LogInViewModel>()
    /**
     * Scoped to the activity, so the pending action posted here is still held after this fragment
     * pops itself off the back stack.
     */
    override val navigationViewModel by activityViewModels<NavigationViewModel>()
    val args by navArgs<LogInFragmentArgs>()

    private fun clearMovementMethod(it: SignInBinding) {
        it.passwordAdvisoryText.movementMethod = null
    }

    override fun getRecyclerViews(): List<RecyclerView>? = null

    /**
     * The page is tracked on every resume, not just on first creation, so coming back from the
     * forgot-password screen records another view.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            analyticsManager.trackPage(
                "/signin-meConnect",
                "berita"
            )
        }
    }

    override fun createViewBinding(view: View) = SignInBinding.bind(view)

    override fun shouldShowFooter(): Boolean = true

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        LayoutIds.fragment_login,
        container,
        false
    )

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Old field errors are cleared before the new attempt, so only errors from the events this
     * attempt produces remain on screen.
     */
    private fun onLoginClicked(it: SignInBinding, view: View) {
        AppUtils.hideKeyboard(this)
        it.emailInput.clearError()
        it.passwordInput.clearError()
        val email = it.emailInput.text
        val password = it.passwordInput.text
        // Only the email is trimmed; leading or trailing spaces in the password are sent as typed.
        logInViewModel.login(email.trim(), password)
    }

    private fun onForgotPasswordClicked(it: SignInBinding, view: View) {
        val navDirections: NavDirections =
            LogInFragmentDirections.openForgotFragment(it.emailInput.text, false)
        findNavController().navigate(navDirections)
    }

    private fun handleSsoResult(ssoResult: SSOResult) {
        // Only ErrorSignin is shown here and every other status is ignored; network failures reach
        // the same result panel through the NETWORK_ERROR validation event instead.
        if (ssoResult.mcMobileSSOAuthStatus == MCMobileSSOAuthStatus.ErrorSignin) {
            viewBinding?.apply {
                emailInput.showErrorState()
                passwordInput.showErrorState()
                resultLayout.setErrorText(ssoResult)
            }
        }
    }

    private fun handleAuthState(authState: Outcome) {
        if (authState is ResultSuccess) {
            // The navigation argument object is changed in place before it is posted, so whatever
            // reads it from NavigationViewModel sees resultCode 1.
            args.pendingAction.resultCode = 1
            navigationViewModel.postPendingAction(args.pendingAction)
            AppUtils.hideKeyboard(this)
            findNavController().popBackStack()
        }
    }

    /**
     * Both fields are marked as errored before the dialog opens. Choosing reset runs resetForm,
     * and the second button calls noOp, which leaves the form as it is.
     */
    fun showInvalidCredentialsDialog() {
        viewBinding?.apply {
            emailInput.showErrorState()
            passwordInput.showErrorState()
        }
        showTwoActionCustomDialogWithDefaults(
            context = this,
            message = getString(StringIds.invalid_email_or_password),
            sbuMessage = getString(StringIds.forgotten_your_password),
            primaryActionButtonTitle = getString(StringIds.reset_password),
            secondaryActionButtonTitle = getString(StringIds.try_again),
            onPrimarySelected = ::resetForm,
            onSecondarySelected = ::noOp
        ).show()
    }

    // Handler for the dialog's secondary action; nothing to do.
    private fun noOp() {}

    /**
     * The email is read for the navigation call before the fields are cleared on the lines after
     * it, so the forgot-password screen still receives what the user typed, while the form comes
     * back empty.
     */
    private fun resetForm() {
        viewBinding?.resultLayout?.setViewVisibility(View.GONE)
        findNavController().navigate(
            LogInFragmentDirections.openForgotFragment(viewBinding!!.emailInput.text, false)
        )
        viewBinding?.emailInput?.text = ""
        viewBinding?.passwordInput?.text = ""
    }

    private fun handleValidationEvent(validationEvent: Event<*>) {
        // A null result from getContentIfNotHandled is handled by the else branch, which does
        // nothing.
        when (val validation = validationEvent.getContentIfNotHandled() as Validation?) {
            is Validation -> {
                when (validation.status) {
                    ValidationStatus.EMPTY_EMAIL,
                    ValidationStatus.INVALID_EMAIL -> {
                        // The message is cast to Int, so a validation with a non-Int message
                        // throws ClassCastException here.
                        viewBinding?.emailInput?.setErrorText(validation.message as Int)
                    }
                    ValidationStatus.EMPTY_PASSWORD,
                    ValidationStatus.INVALID_PASSWORD -> {
                        viewBinding?.passwordInput?.setErrorText(validation.message as Int)
                    }
                    ValidationStatus.MAX_ATTEMPTED -> {
                        showInvalidCredentialsDialog()
                    }
                    ValidationStatus.LOADING_SHOW -> {
                        viewBinding?.progressView?.progressBar?.visibility = View.VISIBLE
                    }
                    ValidationStatus.LOADING_HIDE -> {
                        viewBinding?.progressView?.progressBar?.visibility = View.GONE
                    }
                    // A fixed SSOResult with status Error is built so that the result panel used
                    // for sign-in errors can also show connection failures.
                    ValidationStatus.NETWORK_ERROR -> {
                        viewBinding?.resultLayout?.setErrorText(
                            SSOResult(
                                MCMobileSSOAuthStatus.Error,
                                StringIds.internet_connection_error,
                                StringIds.sso_please_try_again_later
                            )
                        )
                    }
                    else -> {
                        validation.message?.let {
                            // This uses the Toast overload that takes a string resource id, so for
                            // any status not listed above the message must be such an id. A null
                            // message shows nothing.
                            Toast.makeText(requireContext(), it as Int, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
            else -> {
                //do nothing
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            passwordAdvisoryText.setBulletsColor(
                AppUtils.getColorCompat(
                    requireContext(),
                    ColorResources.black_white_color
                )
            )
            passwordAdvisoryText.setBulletSpacing(30)
            passwordAdvisoryText.setHtmlText(resources.getString(StringIds.password_advisory))
            // Posted so that it runs after the current queued work, which puts it after
            // setHtmlText. With a null movement method the TextView no longer handles link taps or
            // scrolling on its own.
            passwordAdvisoryText.post { clearMovementMethod(this) }
            emailInput.configureAsEmail()

            // The toolbar's cancel view is hidden, because this screen provides its own back
            // button.
            toolbar.rightButton.visibility = View.GONE
            backButton.setOnClickListener {
                onBackClicked(it)
            }

            signInButton.setOnClickListener {
                onLoginClicked(this, it)
            }

            forgetPasswordText.setOnClickListener {
                onForgotPasswordClicked(this, it)
            }

        }
        // The observers are tied to viewLifecycleOwner, so LiveData stops delivering to them once
        // the view is destroyed and the binding is gone.
        logInViewModel.loginState.observe(
            viewLifecycleOwner,
            EventObserver { ssoResult ->
                handleSsoResult(ssoResult)
            }
        )

        logInViewModel.authStatus.observe(viewLifecycleOwner) { authState ->
            handleAuthState(authState as Outcome)
        }
        logInViewModel.validationEvents.observe(viewLifecycleOwner) { validationEvent ->
            handleValidationEvent(validationEvent as Event<*>)
        }
    }
}

// fragment_login's views under the names this screen reads them by.
private val SignInBinding.emailInput get() = tilEmail
private val SignInBinding.passwordInput get() = tilPassword
private val SignInBinding.resultLayout get() = clResultLayout
private val SignInBinding.passwordAdvisoryText get() = tvPasswordAdvisory
private val SignInBinding.backButton get() = btnBack
private val SignInBinding.signInButton get() = btnSignIn
private val SignInBinding.forgetPasswordText get() = tvForgetPassword
/**
 * The toolbar binding's cancel view, read as rightButton and hidden in onViewCreated.
 */
private val app.ui.binding.LogoCancelBinding.rightButton get() = tvCancel
