/*
 * Shows the sign-up form, sends the entered username and password to the view model, and reacts to
 * two of its observable streams. Messages from the registration state appear as short toasts. An
 * auth state that is a ResultSuccess hides the keyboard and pops this screen off the navigation
 * back stack. Both observers use viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.obveren.ui.authentication.sign_up

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.binding.SignUpBinding
import com.obveren.model.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import result.Outcome
import result.ResultSuccess

@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment<SignUpBinding>() {

    val viewModel: SignUpViewModel by viewModels()

    override fun getRecyclerViews(): List<RecyclerView>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsManager.trackPage("/signup", "berita", null)

        // If the binding is null, no click listener is attached and the sign-up button does
        // nothing.
        viewBinding?.run {
            btSignUp.setOnClickListener {
                handleSignUpClick()
            }
        }

        viewModel.registrationState.observe(viewLifecycleOwner, EventObserver {
            showToast(it)
        })

        viewModel.authState.observe(viewLifecycleOwner) {
            handleNavigationEvent(it)
        }
    }

    private fun SignUpBinding.handleSignUpClick() {
        val username = etUsername.text.toString()
        val password = etPassword.text.toString()

        // Any Throwable from signUp, such as a failed precondition, is shown as a toast of its
        // message so it does not crash the screen.
        try {
            viewModel.signUp(username, password)
        } catch (e: Throwable) {
            // show error message
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun handleNavigationEvent(state: Outcome) {
        // Any other outcome leaves the user on this screen with the keyboard unchanged.
        if (state !is ResultSuccess) return // must be ResultSuccess
        AppUtils.hideKeyboardFromFragment(this)
        val navController = findNavController()
        navController.popBackStack()
    }

    /**
     * Binds to the view that onCreateView already inflated instead of inflating a second layout.
     */
    override fun createViewBinding(view: View): SignUpBinding {
        return SignUpBinding.bind(view)
    }
}
