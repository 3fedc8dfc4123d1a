/*
 * Shows the account-created screen and sends the pendingAction from this destination's navigation
 * arguments to navigationViewModel.postSecondaryAction. Tapping the button and pressing back both
 * call continueWithPendingAction, so the two exits behave the same. Each resume launches a
 * page-tracking call on a main-thread scope that this fragment owns, and onDestroy cancels that
 * scope.
 */
package com.obveren.ui.authentication.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountCreatedBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.registration.SuccessFragmentArgs
import com.obveren.R

class SuccessFragment : Hilt_SuccessFragment<AccountCreatedBinding>() {

    /**
     * Navigation arguments of this destination, read lazily from the fragment's arguments on first
     * access; pendingAction is taken from here.
     */
    private val viewModel: SuccessFragmentArgs by navArgs()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so tracking on later
     * resumes still runs.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun getRecyclerViews(): List<View>? = null

    private fun continueWithPendingAction() {
        navigationViewModel.postSecondaryAction(viewModel.pendingAction)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_success, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen tracks the page again.
        scope.launch {
            analyticsManager.trackPage("/signup/success", "berita")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            toolbar.root.visibility = View.GONE

            btnAccountCreated.setOnClickListener { continueWithPendingAction() }

            // An enabled callback bound to viewLifecycleOwner sends back presses to the pending
            // action instead of the default back handling. It is removed when the view is
            // destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        continueWithPendingAction()
                    }
                },
            )
        }
    }

    override fun onDestroy() {
        // The scope is tied to the fragment, not its view, so it is cancelled only here.
        scope.cancel()
        super.onDestroy()
    }

    override fun createViewBinding(view: View): AccountCreatedBinding =
        AccountCreatedBinding.bind(view)
}
