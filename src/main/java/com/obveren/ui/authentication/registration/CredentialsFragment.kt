/*
 * Runs the first registration step, where the user enters an email, a password and a confirmation,
 * prefilled from the shared SSOUser fields. Submitting clears old field errors and passes the
 * three texts to CredentialsViewModel.submit. The view model answers on three LiveData streams.
 * Validation events become field errors, a progress bar or a toast. SSO results show a
 * registered-email dialog, move on to the information step, or show a toast. A successful account
 * Outcome pops the back stack. SSOUser is written only just before the information step, so
 * returning here refills the form.
 */
package com.obveren.ui.authentication.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.SSOResult
import com.obveren.content.model.SSOUser
import com.obveren.model.Event
import com.obveren.model.EventObserver
import com.obveren.model.Validation
import com.obveren.model.ValidationStatus
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RegisterBinding
import kotlinx.coroutines.launch
import app.registration.CredentialsFragmentArgs
import com.obveren.R
import result.Outcome
import result.ResultSuccess
import app.ui.AppUtils
import app.ui.showThreeActionDialogWithDefaults
import app.ui.showTwoActionCustomDialogWithDefaults

@AndroidEntryPoint
class CredentialsFragment :
    Hilt_CredentialsFragment<RegisterBinding>() {

    /**
     * Scoped to this fragment, so all three observed streams come from this one view model
     * instance.
     */
    val viewModel: CredentialsViewModel by viewModels()
    /**
     * Only pendingAction is read here, and it is forwarded unchanged to the information step.
     */
    val args: CredentialsFragmentArgs by navArgs()

    override fun shouldShowFooter() = true

    override fun getRecyclerViews(): MutableList<RecyclerView>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_credentials, container, false)

    override fun createViewBinding(view: View): RegisterBinding = RegisterBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.let { binding ->
            binding.apply {

                tilEmail.setupEmailInput()
                tilEmail.setText(SSOUser.email)
                tilPassword.setText(SSOUser.password)
                // The confirmation is filled with the same stored password, so a returning user
                // starts with two matching fields.
                tilConfirmPassword.setText(SSOUser.password)

                // Password advisory
                tvPasswordAdvisory.apply {
                    setBulletsColor(AppUtils.getColorCompat(requireContext(), R.color.black_white_color))
                    setBulletSpacing(30)
                    val text = resources.getString(R.string.password_advisory)
                    setHtmlText(text)
                    // Posted to the view's queue, so the movement method is cleared after the
                    // setup calls above have run, not during them.
                    post { disableLinkMovement(binding) }
                    tilPassword.setTextView(this)
                }

                // Toolbar setup
                toolbar.navigationButton.setOnClickListener { onCancelClick(it) }

                // Navigation setup
                btnBack.setOnClickListener {
                    onBackClick(it)
                }

                // Submit button
                btnNext.setOnClickListener {
                    onSubmitClick(binding, it)
                }

            }
        }

        // Observers
        viewModel.authStatus.observe(viewLifecycleOwner, EventObserver { handleSsoResult(it) })
        // Observed as a plain value rather than an Event, and only a ResultSuccess acts; every
        // other outcome is ignored.
        viewModel.accountLiveData.observe(
            viewLifecycleOwner,
            { handleNavigationEvent(it) }
        )
        // Unwrapping happens in handleValidation through contentIfNotHandled, which acts only when
        // it yields a value.
        viewModel.validationEvents.observe(viewLifecycleOwner) { event ->
            handleValidation(event)
        }
    }

    /**
     * Nothing happens when contentIfNotHandled gives null. Email statuses mark tilEmail, password
     * statuses mark tilPassword, and mismatch and confirm statuses mark tilConfirmPassword. The
     * LOADING statuses toggle the progress bar. Any other status shows its message as a short
     * toast, or nothing when the message is null. The message is cast to Int and used as a string
     * resource id.
     */
    private fun handleValidation(event: Event<*>) {
        (event.contentIfNotHandled as Validation?)?.let {
            val binding = viewBinding
            when (it.status) {
                ValidationStatus.EMPTY_EMAIL -> binding?.tilEmail?.setErrorText(it.message as Int)
                ValidationStatus.INVALID_EMAIL -> binding?.tilEmail?.setErrorText(it.message as Int)
                ValidationStatus.EMPTY_PASSWORD -> binding?.tilPassword?.setErrorText(it.message as Int)
                ValidationStatus.INVALID_PASSWORD -> binding?.tilPassword?.setErrorText(it.message as Int)
                ValidationStatus.PASSWORD_NOT_MATCH -> binding?.tilConfirmPassword?.setErrorText(it.message as Int)
                ValidationStatus.EMPTY_CONFIRM_PASSWORD -> binding?.tilConfirmPassword?.setErrorText(it.message as Int)
                ValidationStatus.INVALID_CONFIRM_PASSWORD -> binding?.tilConfirmPassword?.setErrorText(it.message as Int)
                ValidationStatus.LOADING_SHOW -> binding?.progress?.progressBar?.visibility = View.VISIBLE
                ValidationStatus.LOADING_HIDE -> binding?.progress?.progressBar?.visibility = View.GONE
                else -> {
                    it.message?.let { message ->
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

    /**
     * When an SSO title is present, it is used as a string resource id. For example, an unknown
     * status with a null title falls back to the raw message in the toast.
     */
    private fun handleSsoResult(ssoResult: SSOResult) {
        when (ssoResult.mcMobileSSOAuthStatus) {
            MCMobileSSOAuthStatus.UserExists -> {
                // The field error appears first and stays in place behind the dialog, so it is
                // still visible if the user cancels.
                viewBinding?.tilEmail?.setErrorText(ssoResult.title)
                showRegisteredEmailDialog()
            }
            MCMobileSSOAuthStatus.UserDoesNotExists -> navigateToInformation()
            else -> {
                val errorString = ssoResult.title?.let { getString(it) } ?: ssoResult.message
                Toast.makeText(requireContext(), errorString, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun navigateToInformation() {
        // The entered values are saved before navigating, so the information step and a later
        // return here both see them.
        SSOUser.email = viewBinding!!.tilEmail.text
        SSOUser.password = viewBinding!!.tilPassword.text

        findNavController().navigate(
            RegistrationFlowDirections.openInformationFragment(args.pendingAction)
        )
    }

    private fun handleNavigationEvent(outcome: Outcome) {
        when (outcome) {
            is ResultSuccess -> {
                // The keyboard is hidden before popping, so it does not stay open over the
                // previous screen.
                AppUtils.hideKeyboardFromFragment(this)
                findNavController().popBackStack()
            }
            else -> {}
        }
    }

    fun showRegisteredEmailDialog() {
        // The three actions map in order: sign in goes up the navigation stack, forgot password
        // opens the forgot screen, and cancel runs the empty callback.
        showThreeActionDialogWithDefaults(
            this,
            getString(R.string.title_registered_email_address),
            getString(R.string.message_registered_email_address),
            getString(R.string.sign_in_now),
            getString(R.string.forgot_password),
            getString(R.string.cancel),
            { onSignInNowClick() },
            { onForgotPasswordClick() },
            { ignoreDialogDismiss() }
        ).show()
    }

    /**
     * Does nothing; it fills the third callback slot of the dialog.
     */
    private fun ignoreDialogDismiss() {

    }

    private fun onSignInNowClick() {
        findNavController().navigateUp()
    }

    private fun onForgotPasswordClick() {
        findNavController()
            .navigate(
                RegistrationFlowDirections.openForgotFragment(
                    viewBinding!!.tilEmail.text,
                    true
                )
            )
    }

    private fun onCancelClick(it: View) {
        // The toolbar cancel asks for confirmation before leaving, unlike btnBack, which navigates
        // up directly.
        showCancelDialog()
    }

    private fun onCancelConfirmed() {
        findNavController().navigateUp()
    }

    /**
     * Does nothing; choosing to continue keeps the user on this step with their input unchanged.
     */
    private fun onCancelDismissed() {
    }

    private fun showCancelDialog() {
        showTwoActionCustomDialogWithDefaults(
            this,
            getString(R.string.are_you_sure_you_want_to_cancel),
            getString(R.string.account_will_not_create),
            getString(R.string.yes_cancel),
            getString(R.string.no_continue),
            { onCancelConfirmed() },
            { onCancelDismissed() }
        ).show()
    }

    private fun onBackClick(it: View) =
        findNavController().navigateUp()

    private fun onSubmitClick(binding: RegisterBinding, it: View) {
        // Old errors are cleared before submitting, so only errors from this submission's
        // validation events are shown.
        AppUtils.hideKeyboardFromFragment(this)
        binding.tilEmail.clearError()
        binding.tilPassword.clearError()
        binding.tilConfirmPassword.clearError()
        viewModel.submit(
            binding.tilEmail.text,
            binding.tilPassword.text,
            binding.tilConfirmPassword.text,
        )
    }

    private fun disableLinkMovement(binding: RegisterBinding) {
        binding.tvPasswordAdvisory.movementMethod = null
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Tracked on every resume, so coming back from a dialog-launched screen or the
            // information step counts as a new page view.
            analyticsManager.trackPage("/signup/step_1", "berita")
        }
    }
}

// include_logo_cancel's cancel text closes the registration flow.
private val app.ui.binding.LogoCancelBinding.navigationButton get() = tvCancel
