/*
 * Runs the forgot-password screen: it takes an email, passes it to ForgotViewModel, and reacts to
 * two LiveData streams the view model publishes. The email field is prefilled from the navigation
 * args. SSO statuses either switch the screen to a sent-confirmation view or show an error under
 * the field. Validation events drive field errors, the progress bar and network errors. Back
 * handling depends on the closeOnBack arg and is shared by the toolbar cancel and system back.
 */
package com.obveren.ui.authentication.forgot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import args.ForgotFragmentArgs
import com.obveren.content.model.SSOResult
import com.obveren.model.ValidationStatus
import com.obveren.ui.BaseFragment
import com.obveren.ui.PendingAction
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ForgotPasswordBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.obveren.R
import app.ui.AppUtils

@Instrumented
@AndroidEntryPoint
class ForgotFragment : Hilt_ForgotFragment<ForgotPasswordBinding>() {

    private val viewModel: ForgotViewModel by viewModels()

    /**
     * SupervisorJob keeps one failed launch from cancelling this scope's other coroutines. The
     * scope is cancelled with the fragment.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val navArgs: ForgotFragmentArgs by navArgs()

    override fun createViewBinding(view: View): ForgotPasswordBinding =
        ForgotPasswordBinding.bind(view)

    override fun getRecyclerViews(): List<RecyclerView>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_forgot, container, false)

    override fun onResume() {
        super.onResume()

        // Each resume launches a new page-tracking call.
        scope.launch {
            analyticsManager.trackPage("/reset-password", "berita")
        }
    }

    override fun onDestroy() {
        // Cancelling before super stops any page-tracking call still running once the fragment is
        // gone.
        scope.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getViewBinding()?.apply {

            emailInputLayout.initialize()
            // Whatever email came in with the navigation args becomes the field's starting text.
            emailInputLayout.setText(navArgs.email)

            toolbar.backImageView.setOnClickListener {
                handleBackPressed()
            }

            submitButton.setOnClickListener {
                AppUtils.hideKeyboardFromFragment(this@ForgotFragment)
                emailInputLayout.clearFocus()
                emailInputLayout.clearError()
                // Submit returns nothing here; its outcome arrives later through statuses and
                // validationEvents, observed below.
                viewModel.submit(emailInputLayout.text)
            }

            okButton.setOnClickListener {
                // Closing the screen is handed to the shared navigation view model as a pending
                // action rather than done here.
                navigationViewModel.setPendingAction(PendingAction(2))
            }

            // The callback is tied to viewLifecycleOwner, so it is removed with the view, and it
            // is created enabled, so it takes over system back.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        handleBackPressed()
                    }
                }
            )
        }

        // peekContent reads the status without consuming it, so the branch can be chosen first and
        // the event consumed only inside that branch.
        viewModel.statuses.observe(viewLifecycleOwner) { ssoResult ->
            when (ssoResult.peekContent().mcMobileSSOAuthStatus) {
                MCMobileSSOAuthStatus.ForgetPasswordEmailSent -> {
                    // The confirmation is shown only when getContentIfNotHandled returns non-null.
                    ssoResult.getContentIfNotHandled()?.let {
                        showResetSent()
                    }
                }

                MCMobileSSOAuthStatus.ForgetPasswordError -> {
                    ssoResult.getContentIfNotHandled()?.let {
                        // The SSO result's title becomes the error text under the email field.
                        getViewBinding()!!.emailInputLayout.setErrorText(
                            ssoResult.peekContent().title
                        )
                    }
                }

                else ->
                    Toast.makeText(requireContext(), ssoResult.peekContent().toString(), Toast.LENGTH_SHORT)
                        .show()
            }
        }

        viewModel.validationEvents.observe(viewLifecycleOwner) {
            // The when runs only when getContentIfNotHandled returns non-null.
            it.getContentIfNotHandled()?.let { validation ->
                when (validation.status) {
                    ValidationStatus.EMPTY_EMAIL, ValidationStatus.INVALID_EMAIL -> {
                        // For these statuses the message must hold an Int resource, or the cast
                        // throws.
                        getViewBinding()?.emailInputLayout?.setErrorText(validation.message as Int)
                    }

                    ValidationStatus.LOADING_SHOW -> {
                        getViewBinding()?.progress?.progressBar?.visibility = View.VISIBLE
                    }

                    ValidationStatus.LOADING_HIDE -> {
                        getViewBinding()?.progress?.progressBar?.visibility = View.GONE
                    }

                    ValidationStatus.NETWORK_ERROR -> {
                        // Network failures are shown in resultLayout as an error SSOResult built
                        // from two string resources, not under the email field.
                        getViewBinding()?.resultLayout?.setErrorText(
                            SSOResult(
                                MCMobileSSOAuthStatus.Error,
                                R.string.internet_connection_error,
                                R.string.sso_please_try_again_later
                            )
                        )
                    }

                    else -> {
                        // No toast is shown when the message is null; a non-null message must be
                        // an Int resource.
                        validation.message?.let { message ->
                            Toast.makeText(
                                requireContext(),
                                message as Int,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    // Either hands the back action to the hosting flow or pops this screen
    private fun handleBackPressed() {
        // With closeOnBack set, back acts like the OK button; otherwise it only pops this
        // destination.
        if (navArgs.closeOnBack) {
            navigationViewModel.setPendingAction(PendingAction(2))
        } else {
            findNavController().navigateUp()
        }
    }

    private fun showResetSent() {
        // Hides the form and the toolbar cancel, then shows the success layout with the email read
        // from the input field.
        getViewBinding()?.apply {
            forgotPasswordLayout.visibility = View.GONE
            emailSendSuccessLayout.visibility = View.VISIBLE
            email.text = emailInputLayout.text
            toolbar.backImageView.visibility = View.GONE
        }
    }
}

/**
 * Every binding access in this file goes through this helper.
 */
private fun ForgotFragment.getViewBinding() = viewBinding

// include_logo_cancel's cancel text is this screen's way back.
private val app.ui.binding.LogoCancelBinding.backImageView get() = tvCancel
