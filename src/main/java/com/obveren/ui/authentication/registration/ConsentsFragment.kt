/*
 * Runs the last registration step: the user enters a date of birth and ticks news, promotion and
 * terms boxes, and the create button passes those values to ConsentsViewModel. Results come back
 * through three LiveData streams. Consent results become snackbars or toasts, a successful session
 * outcome navigates on, and validation events drive field errors, the progress bar and navigation.
 * Cancelling goes through a confirmation dialog that posts a PendingAction to navigationViewModel,
 * and a page view is tracked on each resume.
 */
package com.obveren.ui.authentication.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.registration.ConsentsFragmentArgs
import app.res.LayoutIds
import app.res.StringIds
import result.Outcome
import result.ResultSuccess
import app.ui.binding.SignInBinding3
import app.ui.hideKeyboardFromFragment
import app.ui.showTwoActionCustomDialogWithDefaults
import com.obveren.content.model.SSOResult
import com.obveren.content.model.SSOUser
import com.obveren.model.Event
import com.obveren.model.EventObserver
import com.obveren.model.Validation
import com.obveren.model.ValidationStatus
import com.obveren.ui.PendingAction
import com.google.android.material.snackbar.Snackbar
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConsentsFragment : Hilt_ConsentsFragment() {

    private val viewModel: ConsentsViewModel by viewModels()
    private val args: ConsentsFragmentArgs by navArgs()

    /**
     * The scope lives as long as the fragment, not its view, and is cancelled in onDestroy.
     * Because of the SupervisorJob, a failed tracking launch does not cancel the scope for later
     * resumes.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_consents, container, false)
    }

    override fun getRecyclerViews(): List<View>? = null

    override fun onResume() {
        super.onResume()
        coroutineScope.launch {
            // Runs on every onResume, so coming back to this screen records the page again.
            analyticsManager.trackPage("/signup/step_3", "berita")
        }
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun createViewBinding(view: View): SignInBinding3 {
        return SignInBinding3.bind(view)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached only when a binding exists. The observers below are registered
        // either way.
        viewBinding?.let { binding ->

            binding.toolbar.tvCancel.setOnClickListener {
                onCancelClick(it)
            }
            // Only a check clears the red error state. Unchecking does not restore it; that
            // happens only when a NOT_AGREE_TERM_CONDITION event arrives.
            binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.termsErrorText.visibility = View.INVISIBLE
                    binding.termsCheckBox.applyBlackWhiteTint()
                }
            }

            binding.backButton.setOnClickListener {
                onBackClick(it)
            }

            binding.createNowButton.setOnClickListener {
                hideKeyboardFromFragment()

                // Values are read at click time and passed on even when terms is unchecked.
                // Checking them is left to the view model, which reports back through
                // validationEvents.
                viewModel.submitRegistration(
                    binding.dobInputLayout.day,
                    binding.dobInputLayout.month,
                    binding.dobInputLayout.year,
                    binding.receiveNewsCheckBox.isChecked,
                    binding.receivePromotionCheckBox.isChecked,
                    binding.termsCheckBox.isChecked
                )
            }
        }

        viewModel.consentLiveData.observe(viewLifecycleOwner, EventObserver { result ->
            handleSsoResult(result)
        })

        viewModel.sessionLiveData.observe(viewLifecycleOwner, Observer { outcome ->
            handlePendingAction(outcome)
        })

        viewModel.validationEvents.observe(viewLifecycleOwner, Observer { validationEvent ->
            handleValidationEvent(validationEvent)
        })
    }

    private fun navigateToSuccess() {
        // SSOUser is cleared before leaving. args.pendingAction is forwarded so the success screen
        // receives the action this flow was started with.
        SSOUser.clearAll()
        val navController = findNavController()
        val action = RegistrationFragmentDirections.openSuccessFragment(args.pendingAction)
        navController.navigate(action)
    }
    /**
     * The title is a string resource id and is preferred over message. For example, a null title
     * with message "X" gives "Error: X" for ErrorSignup and "Error In: X" for ErrorSignin.
     */
    private fun handleSsoResult(ssoResult: SSOResult) {
        when (ssoResult.mcMobileSSOAuthStatus) {
            MCMobileSSOAuthStatus.ErrorSignin -> {
                Snackbar.make(
                    viewBinding!!.root,
                    "Error In: ${ssoResult.title?.let { getString(it) } ?: ssoResult.message}",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            MCMobileSSOAuthStatus.ErrorSignup -> {
                Snackbar.make(
                    viewBinding!!.root,
                    "Error: ${ssoResult.title?.let { getString(it) } ?: ssoResult.message}",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            else -> {
                // Handle other statuses
                val string = ssoResult.title?.let { getString(it) } ?: ssoResult.message
                // Every status other than the two sign-in and sign-up errors, success included,
                // only shows a toast here. No navigation happens on this path.
                Toast.makeText(requireContext(), string, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only ResultSuccess acts; any other outcome is ignored.
     */
    private fun handlePendingAction(outcome: Outcome) {
        when (outcome) {
            is ResultSuccess -> {
                navigateToSuccess()
            }
            else -> {
            }
        }
    }

    private fun handleValidationEvent(event: Event<Validation>) {
        // A null value from contentIfNotHandled ends handling with no UI change.
        val validation = event.contentIfNotHandled ?: return
        val binding = viewBinding

        when (validation.status) {
            ValidationStatus.INVALID_DOB -> {
                // The message must be an Int string resource, because the cast throws a
                // ClassCastException for any other type.
                binding?.dobInputLayout?.setError(validation.message as Int)
            }
            ValidationStatus.NOT_AGREE_TERM_CONDITION -> {
                binding?.termsErrorText?.visibility = View.VISIBLE
                binding?.termsCheckBox?.applyDeepRedTint()
            }
            ValidationStatus.LOADING_SHOW -> {
                // LOADING_SHOW and LOADING_HIDE toggle the same bar. GONE also frees the bar's
                // layout space.
                binding?.progressView?.progressBar?.visibility = View.VISIBLE
            }
            ValidationStatus.LOADING_HIDE -> {
                binding?.progressView?.progressBar?.visibility = View.GONE
            }
            ValidationStatus.NETWORK_ERROR -> {
                // The SSOResult is built with fixed resource ids, whatever the actual network
                // failure was.
                binding?.resultLayout?.setErrorText(
                    SSOResult(
                        MCMobileSSOAuthStatus.Error,
                        StringIds.internet_connection_error,
                        StringIds.sso_please_try_again_later
                    )
                )
            }
            // This and the ResultSuccess outcome both lead to navigateToSuccess.
            ValidationStatus.SUCCESS -> navigateToSuccess()
            else -> {
                // Any remaining status shows its message as a string resource. A null message
                // shows nothing, and a non-Int message throws.
                validation.message?.let {
                    Toast.makeText(requireContext(), it as Int, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun onCancelClick(view: View) {
        // Tapping cancel only opens the dialog. Nothing changes until the user confirms.
        showCancelDialog()
    }

    private fun onBackClick(view: View) {
        val navController = findNavController()
        // Returns to the previous destination and leaves the form values behind.
        navController.navigateUp()
    }

    private fun showCancelDialog() {
        val title = getString(StringIds.are_you_sure_you_want_to_cancel)
        val message = getString(StringIds.account_will_not_create)
        val positiveButton = getString(StringIds.yes_cancel)
        val negativeButton = getString(StringIds.no_continue)

        showTwoActionCustomDialogWithDefaults(
            title = title,
            message = message,
            positiveText = positiveButton,
            negativeText = negativeButton,
            positiveAction = { onCancelConfirmed() },
            negativeAction = { onCancelDismissed() }
        ).show()
    }

    private fun onCancelConfirmed() {
        // Confirming does not navigate from here. The PendingAction is posted to
        // navigationViewModel instead.
        navigationViewModel.postPendingAction(PendingAction(2))
    }

    /**
     * Choosing to continue leaves the form as it is.
     */
    private fun onCancelDismissed() {
    }
}
