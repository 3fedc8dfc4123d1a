/*
 * Shows a bottom sheet from which the user picks a gender and hands the choice back to the screen
 * below it on the navigation back stack. The current value arrives as a navigation argument and,
 * once mapped from its localized label, marks the matching button. A tap stores the chosen
 * MCMobileSSOUserGender in the previous entry's saved state under the gender string key and closes
 * the sheet. Closing without a pick stores null under the same key, so the caller can tell a
 * cancel from a choice.
 */
package com.obveren.ui.authentication.registration

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.registration.GenderSelectionFragmentArgs
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringIds
import app.res.StyleIds
import app.ui.binding.GenderPickerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valnedor.mobilesso.MCMobileSSOUserGender
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GenderSelectionFragment : Hilt_GenderSelectionFragment() {

  /**
   * Assigned in onViewCreated; highlightSelectedGender and the click listeners depend on it being
   * set there first.
   */
  lateinit var binding: GenderPickerBinding

  val viewModel: GenderSelectionFragmentArgs by navArgs()

  private var genderSelected = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style is set here because onCreateDialog reads theme, and it must be in place before the
    // dialog is built.
    setStyle(DialogFragment.STYLE_NORMAL, StyleIds.BottamSheet)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val bsDialog = BottomSheetDialog(requireContext(), theme)
    val bsBehavior = bsDialog.behavior

    // Opening in the expanded state shows all options at once instead of a partly collapsed sheet.
    bsBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    return bsDialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = inflater.inflate(LayoutIds.fragment_gender_selection, container, false)

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // When the sheet closes without a selection, the gender key on the previous back-stack entry is set to null.
    if (!genderSelected) {
      findNavController().previousBackStackEntry?.savedStateHandle?.set(getString(StringIds.gender), null)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = bindView(view)
    highlightSelectedGender()
    binding.maleButton.setOnClickListener { selectGender(MCMobileSSOUserGender.Male) }
    binding.femaleButton.setOnClickListener { selectGender(MCMobileSSOUserGender.Female) }
    binding.notToSayButton.setOnClickListener { selectGender(MCMobileSSOUserGender.PreferNotToSay) }
  }

  fun bindView(view: View): GenderPickerBinding = GenderPickerBinding.bind(view)

  fun highlightSelectedGender() {
    val gender = viewModel.gender.lowercase()
    // Both the argument and the localized labels are lowercased, so a label that differs only in
    // case still maps. The mapped text is then compared with each gender's toString, and when none
    // matches, no button is highlighted.
    when (gender.toEnglishGender()) {
      MCMobileSSOUserGender.Male.toString() -> {
        binding.maleButton.isActivated = true
        binding.maleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_done, 0)
      }
      MCMobileSSOUserGender.Female.toString()-> {
        binding.femaleButton.isActivated = true
        binding.femaleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_done, 0)
      }
      MCMobileSSOUserGender.PreferNotToSay.toString() -> {
        binding.notToSayButton.isActivated = true
        binding.notToSayButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_done, 0)
      } else -> {

    }
    }
  }

  // Maps a localized gender label back to its English value
  fun String.toEnglishGender(): String {
    return when {
      this == requireContext().getString(StringIds.male).lowercase() -> "male"
      this == requireContext().getString(StringIds.female).lowercase() -> "female"
      this == requireContext().getString(StringIds.prefer_not_to_say).lowercase() -> "prefer not to say"
      else -> this
    }
  }

  fun selectGender(gender: MCMobileSSOUserGender) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(
      getString(StringIds.gender), gender,
    )
    // The flag is set before dismiss so that onDismiss does not overwrite the stored choice with
    // null.
    genderSelected = true
    dismiss()
  }
}
