/*
 * Sign-in screen that passes the typed credentials, or a social sign-in request with this fragment
 * as host, to SignInViewModel. Results come back through two LiveData sources observed with the
 * view lifecycle. Status events show as toasts. A ResultSuccess session state hides the keyboard
 * and pops this screen off the back stack. Activity results are passed to the injected
 * SsoManager's listener so that SSO flows started from here get their results.
 */
package com.obveren.ui.authentication.sign_in

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obveren.model.EventObserver
import com.valnedor.mobilesso.SsoManager
import app.ui.binding.SignInBinding
import javax.inject.Inject
import com.obveren.R
import result.ResultSuccess
import app.ui.AppUtils

class SignInFragment : Hilt_SignInFragment() {
    private val viewModel: SignInViewModel by viewModels()

    /**
     * lateinit field set by injection; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mcMobileSSO: SsoManager

    override fun getRecyclerViews(): List<View>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs after the fragment's own handling, and for every request code, so the SSO library
        // sees all results.
        super.onActivityResult(requestCode, resultCode, data)

        // Pass the activity result on to the SSO library
        mcMobileSSO.activityResultListener
            .onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            // Registers an empty listener, so tapping sign-up does nothing on this screen.
            btnSignUp.setOnClickListener {
                /** do nothing */
            }
            btnSignIn.setOnClickListener {
                // Read at click time, so the latest text is used. Empty fields are passed on as
                // they are, with no check here.
                val username = etUsername.text.toString()
                val password = etPassword.text.toString()

                // Only exceptions thrown synchronously by signIn are caught; their message is
                // shown as a short toast. Failures reported later are not caught here.
                kotlin.runCatching {
                    viewModel.signIn(
                        username = username,
                        password = password,
                    )
                }
                    .onFailure {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    }
            }
            ivSignInFacebook.setOnClickListener {
                viewModel.signInWithGoogle(this@SignInFragment)
            }
            ivSignInGoogle.setOnClickListener {
                viewModel.signInWithApple(this@SignInFragment)
            }
            ivSignInApple.setOnClickListener {
                viewModel.signInWithFacebook(this@SignInFragment)
            }
        }

        // Each status event is shown as a short toast with its message.
        viewModel.getSignInStatus().observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(
                requireContext(),
                it.message,
                Toast.LENGTH_SHORT,
            ).show()
        })

        // Only ResultSuccess acts. The keyboard is hidden before the pop, while this fragment is
        // still attached, and other states are ignored.
        viewModel.getSessionState()
            .observe(viewLifecycleOwner) { state ->
                if (state is ResultSuccess) {
                    AppUtils.hideKeyboardFromFragment(this)
                    findNavController().popBackStack()
                }
            }
    }

    override fun createViewBinding(view: View): SignInBinding = SignInBinding.bind(view)
}

// fragment_sign_in's views under the names this screen reads them by.
private val SignInBinding.btnSignUp get() = btSignUp
private val SignInBinding.btnSignIn get() = btSignIn
private val SignInBinding.ivSignInFacebook get() = btSignInFacebook
private val SignInBinding.ivSignInGoogle get() = btSignInGoogle
private val SignInBinding.ivSignInApple get() = btSignInApple
