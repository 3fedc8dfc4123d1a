/*
 * Collects the first name, last name and gender for one registration step and hands them to
 * RegisterViewModel.submitRegistration. The fields are prefilled from the shared SSOUser object.
 * The view model answers through its events LiveData, which onValidationEvent turns into a field
 * error, a toast, or (on SUCCESS) saving the names and moving to the consent screen. Gender is
 * picked on a separate screen, and the choice comes back through the previous back stack entry's
 * savedStateHandle.
 */
package com.obveren.ui.authentication.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.SignUpFormBinding
import com.obveren.content.model.SSOUser
import com.obveren.model.Event
import com.obveren.model.Validation
import com.obveren.model.ValidationStatus
import com.obveren.ui.PendingAction
import com.valnedor.mobilesso.MCMobileSSOUserGender
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.registration.InformationFragmentArgs
import app.registration.RegisterViewModel
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringIds
import app.ui.AppUtils.hideKeyboardFromFragment
import app.ui.showTwoActionCustomDialogWithDefaults
import java.util.Locale

@AndroidEntryPoint
class InformationFragment : Hilt_InformationFragment<SignUpFormBinding>() {
    val viewModel by viewModels<RegisterViewModel>()

    val navArgs: InformationFragmentArgs by navArgs()
    /**
     * Runs on the main thread and outlives the view, since it is cancelled only in onDestroy;
     * SupervisorJob keeps one failed launch from cancelling later ones.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View?
        view = inflater.inflate(LayoutIds.fragment_information, container, false)
        return view
    }

    override fun createViewBinding(view: View): SignUpFormBinding {
        return SignUpFormBinding.bind(view)
    }

    override fun getRecyclerViews(): List<View>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewBinding is nullable, so if it is null the whole setup block, including every click
        // listener, is skipped.
        this.viewBinding?.apply {
            firstNameLayout.resetState()
            firstNameLayout.setText(SSOUser.firstName)
            lastNameLayout.setText(SSOUser.lastName)
            // genderDisplay's text goes through localizeGender, so only the three exact English
            // labels are translated before being shown.
            genderLayout.setText(localizeGender(SSOUser.genderDisplay()))

            toolbar.cancelButton.setOnClickListener { showCancelDialog() }
            backButton.setOnClickListener { findNavController().navigateUp() }

            genderLayout.setClickListener { openGenderPicker() }
            // Old errors are cleared before submitting, so only the errors from this validation
            // remain; the result arrives later through viewModel.events rather than as a return
            // value.
            nextButton.setOnClickListener {
                hideKeyboardFromFragment(this@InformationFragment)
                firstNameLayout.clearError()
                lastNameLayout.clearError()
                genderLayout.clearError()
                genderLayout.clearDropdownState()
                viewModel.submitRegistration(
                    firstNameLayout.text,
                    lastNameLayout.text,
                    genderLayout.text
                )
            }
        }

        viewModel.events.observe(viewLifecycleOwner) {
            onValidationEvent(it)
        }

        // The key is the localized StringIds.gender text, so the picker must store its result
        // under the same string; with no previous back stack entry this is null and nothing is
        // observed.
        val genderLiveData =
            findNavController().previousBackStackEntry?.savedStateHandle
                ?.getLiveData<MCMobileSSOUserGender>(getString(StringIds.gender))

        genderLiveData?.observe(viewLifecycleOwner) {
            onGenderChanged(it)
        }
    }

    /**
     * The arrow turns up while the picker is open and onGenderChanged turns it back down. The
     * current displayed label is passed as the argument, and viewBinding!! throws if the view is
     * already gone.
     */
    fun openGenderPicker() {
        viewBinding?.apply {
            genderLayout.setDrawableEndIcon(DrawableRes.ic_arrow_gray_up)
        }
        findNavController().navigate(
            RegistrationConsentDirections.openGender(
                viewBinding!!.genderLayout.text
            )
        )
    }

    /**
     * The icon is reset even for a null gender; only a non-null value updates SSOUser and the
     * label. Example: a gender whose toString is "female" becomes "Female" and maps to
     * StringIds.female, while text that matches none of the labels is shown unchanged.
     */
    private fun onGenderChanged(gender: MCMobileSSOUserGender?) {
        gender?.let {
            SSOUser.gender = it
            // Capitalise the first letter before looking up the localised label
            viewBinding?.genderLayout?.setText(
                localizeGender(
                    gender.toString().replaceFirstChar { first ->
                        if (first.isLowerCase()) first.titlecase(Locale.ROOT) else first.toString()
                    }
                )
            )
        }
        viewBinding?.genderLayout?.setDrawableEndIcon(DrawableRes.ic_arrow_gray_down)
    }

    /**
     * Reached only from a SUCCESS event; it copies the typed names into SSOUser and forwards the
     * pendingAction received in this screen's nav args.
     */
    private fun  saveNamesAndNavigate() {
        SSOUser.firstName = viewBinding!!.firstNameLayout.text
        SSOUser.lastName = viewBinding!!.lastNameLayout.text
        findNavController().navigate(RegistrationConsentDirections.openConsent(navArgs.pendingAction))
    }

    private fun onValidationEvent(event: Event<Validation>) {
        // Only a non-null contentIfNotHandled is acted on, so an Event whose content is not
        // returned leaves the screen untouched.
        event.contentIfNotHandled?.let {
            validation ->
            when (validation.status) {
                // message is cast to Int and used as a string resource id; a non-Int message
                // throws ClassCastException here.
                ValidationStatus.EMPTY_FIRST_NAME -> viewBinding?.firstNameLayout?.setErrorText(
                    validation.message as Int
                )
                ValidationStatus.EMPTY_LAST_NAME -> viewBinding?.lastNameLayout?.setErrorText(
                    validation.message as Int
                )
                ValidationStatus.EMPTY_GENDER -> viewBinding?.genderLayout?.setErrorText(
                    validation.message as Int
                )
                ValidationStatus.SUCCESS -> {
                    saveNamesAndNavigate()
                }
                else -> {
                    // Any other status shows a toast only when a message is present, using the
                    // same Int cast.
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

    /**
     * Confirming sets PendingAction(2) on navigationViewModel; the second action is empty, so
     * declining only dismisses the dialog.
     */
    fun showCancelDialog() {
        showTwoActionCustomDialogWithDefaults(
            getString(StringIds.are_you_sure_you_want_to_cancel),
            getString(StringIds.account_will_not_create),
            getString(StringIds.yes_cancel),
            getString(StringIds.no_continue),
            {
                navigationViewModel.setPendingAction(PendingAction(2))
            },
            { }
        ).show()
    }

    /**
     * The match is exact and case-sensitive, and any other input is returned as given.
     */
    fun localizeGender(input: String): String{
        return when (input) {
            "Male" -> requireContext().getString(StringIds.male)
            "Female" -> requireContext().getString(StringIds.female)
            "Prefer not to say" -> requireContext().getString(StringIds.prefer_not_to_say)
            else -> input
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the gender picker logs the page again.
        scope.launch {
            analyticsManager.trackPage("/signup/step_2", "berita")
        }
    }

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy, which stops any trackPage call still
        // running.
        scope.cancel()
        super.onDestroy()
    }
}

// fragment_information's views under the names this screen reads them by.
private val SignUpFormBinding.firstNameLayout get() = tilFirstName
private val SignUpFormBinding.lastNameLayout get() = tilLastName
private val SignUpFormBinding.genderLayout get() = tilGender
private val SignUpFormBinding.backButton get() = btnBack
private val SignUpFormBinding.nextButton get() = btnNext
private val app.ui.binding.LogoCancelBinding.cancelButton get() = tvCancel
