/*
 * Builds AlertDialogs for fragments but does not show them; callers call show() on the returned
 * dialog. There are two kinds: plain Material dialogs with builder-made buttons, and dialogs
 * inflated from a custom layout with up to three buttons. The three-button and two-button custom
 * variants both go through createCustomDialog, which hides a second or third button whose text is
 * null. In the custom, two-button and one-button dialogs, a button closes the dialog before
 * running its action. styleDialogButtons restyles a plain dialog's message and buttons once it is
 * on screen.
 */
package app.ui

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.res.ColorResources
import app.res.LayoutIds
import app.res.StringIds
import app.res.StyleIds
import app.ui.binding.CustomAlertBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Fills the custom layout's title, description and buttons. The dialog can only be closed by its
 * buttons. Precondition: action2 and action3 must be non-null whenever button2Text or button3Text
 * is given, because their click handlers use !!.
 */
fun Fragment.createCustomDialog(
    title: String?,
    message: String,
    button1Text: String?,
    button2Text: String?,
    button3Text: String?,
    action1: () -> Unit,
    action2: (() -> Unit)?,
    action3: (() -> Unit)?,
    theme: Int
): AlertDialog {
    // Inflates with no parent, because the builder attaches the view as the dialog's content.
    val customLayout = View.inflate(
        context, LayoutIds.view_custom_dialog, null
    )
    val binding = CustomAlertBinding.bind(customLayout)

    // Without setCancelable(false), the back key or a tap outside could close the dialog without
    // running any action.
    val dialog = MaterialAlertDialogBuilder(requireContext(), theme)
        .setCancelable(false)
        .setView(binding.root)
        .create()

    // A null title leaves the title view with whatever text the layout defines.
    title?.let {
        binding.title.text = it
    }

    binding.description.text = message

    // When button1Text is null, the first button stays visible with its layout text and no click
    // handler; it is never hidden.
    button1Text?.let {
        binding.button1.text = it
        binding.button1.setOnClickListener {
            // The dialog is dismissed before the action runs, so an action that opens another
            // dialog does not stack it over this one.
            dialog.dismiss()
            action1.invoke()
        }
    }

    button2Text?.let {
        binding.button2.text = it
        binding.button2.setOnClickListener {
            dialog.dismiss()
            // Throws if button2Text was given without action2.
            action2!!.invoke()
        }
    } ?: run {
        binding.button2.visibility = View.GONE
    }

    button3Text?.let {
        binding.button3.text = it
        binding.button3.setOnClickListener {
            dialog.dismiss()
            action3!!.invoke()
        }
    } ?: run {
        binding.button3.visibility = View.GONE
    }

    return dialog
}

/**
 * The positive button runs the action, and the framework's default button handling closes the
 * dialog. Cancel only dismisses.
 */
fun Fragment.showLogoutDialog(
    message: String, action: () -> Unit
): AlertDialog {
    val dialog = MaterialAlertDialogBuilder(requireContext(), StyleIds.RoundShapeDialog)
        .setMessage(message)
        .setPositiveButton(getString(StringIds.log_out)) { _, _ ->
            action.invoke()
        }
        .setNegativeButton(getString(StringIds.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        .create()

    return dialog
}

/**
 * A standard Material dialog in which button1 is the positive button and button2 the negative one.
 */
fun Fragment.createTwoButtonDialog(
    title: String,
    message: String,
    button1Text: String,
    button2Text: String,
    action1: () -> Unit,
    action2: () -> Unit,
    theme: Int = StyleIds.RoundShapeDialog
): AlertDialog {
    val dialog = MaterialAlertDialogBuilder(requireContext(), theme)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(button1Text) { dialog, _ ->
            dialog.dismiss()
            action1.invoke()
        }
        .setNegativeButton(button2Text) { dialog, _ ->
            dialog.dismiss()
            action2.invoke()
        }
        .create()

    return dialog
}

/**
 * The same dialog as createTwoButtonDialog, with only a positive button.
 */
fun Fragment.createOneButtonDialog(
    title: String,
    message: String,
    button1Text: String,
    action1: () -> Unit,
    theme: Int = StyleIds.RoundShapeDialog
): AlertDialog {
    val dialog = MaterialAlertDialogBuilder(requireContext(), theme)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(button1Text) { dialog, _ ->
            dialog.dismiss()
            action1.invoke()
        }
        .create()

    return dialog
}

/**
 * Meant to run after show(), because AlertDialog creates its buttons only then; before that
 * getButton returns null and most steps here do nothing.
 */
fun Fragment.styleDialogButtons(
    dialog: AlertDialog,
    positiveColor: Int = ColorResources.blue,
    negativeColor: Int = ColorResources.red,
    messageColor: Int = ColorResources.black_white
) {
    val button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
    val button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)

    val messageTextView = dialog.findViewById<TextView>(android.R.id.message)
    messageTextView?.apply {
        textSize = 15f
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        setTextColor(AppUtils.getColorCompat(requireContext(), messageColor))
        // The padding values are raw pixels, not dp.
        setPadding(54, 20, 54, 52)
    }

    // The positive button's params are reused for both buttons; the cast expects the buttons to
    // sit in a LinearLayout.
    val layoutParams = button1?.layoutParams as LinearLayout.LayoutParams?

    button1?.apply {
        setTextColor(AppUtils.getColorCompat(requireContext(), positiveColor))
        setAllCaps(false)
        textSize = 16f
    }

    button2?.apply {
        setTextColor(AppUtils.getColorCompat(requireContext(), negativeColor))
        setAllCaps(false)
        textSize = 16f
    }

    layoutParams?.apply {
        weight = 11.8f
        // Sets a fixed width of 200 pixels alongside the weight.
        width = 200
        gravity = Gravity.CENTER_HORIZONTAL
    }?.also { params ->
        button1?.layoutParams = params
        // Both buttons end up sharing one LayoutParams instance, so a later change to one button's
        // params also affects the other.
        button2?.layoutParams = params
    }
}

/**
 * A null button2Text or button3Text hides that button.
 */
fun Fragment.createThreeButtonDialog(
    title: String,
    message: String,
    button1Text: String?,
    button2Text: String?,
    button3Text: String?,
    action1: () -> Unit,
    action2: () -> Unit,
    action3: () -> Unit,
    theme: Int = StyleIds.RoundShapeDialog
): AlertDialog = createCustomDialog(
    title, message,
    button1Text, button2Text, button3Text,
    action1, action2, action3, theme
)

/**
 * Passes null for the third text and action, so the third button is always hidden and action3 is
 * never called.
 */
fun Fragment.createTwoButtonCustomDialog(
    title: String,
    message: String,
    button1Text: String?,
    button2Text: String?,
    action1: () -> Unit,
    action2: () -> Unit,
    theme: Int = StyleIds.RoundShapeDialog
): AlertDialog = createCustomDialog(
    title, message,
    button1Text, button2Text, null,
    action1, action2, null, theme
)

/**
 * The sign-in forms' two-button dialog in the app's custom layout and default theme: a title, a
 * description under it, and a primary and a secondary button, each closing the dialog first.
 */
fun Fragment.showTwoActionCustomDialogWithDefaults(
    title: String,
    message: String,
    positiveText: String,
    negativeText: String,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit
): AlertDialog = createTwoButtonCustomDialog(
    title, message, positiveText, negativeText, positiveAction, negativeAction
)

/** The same dialog for callers that name the fragment as its context. */
@JvmName("showTwoActionCustomDialogWithDefaultsIn")
fun showTwoActionCustomDialogWithDefaults(
    context: Fragment,
    message: String,
    sbuMessage: String,
    primaryActionButtonTitle: String,
    secondaryActionButtonTitle: String,
    onPrimarySelected: () -> Unit,
    onSecondarySelected: () -> Unit
): AlertDialog = context.showTwoActionCustomDialogWithDefaults(
    message, sbuMessage, primaryActionButtonTitle, secondaryActionButtonTitle,
    onPrimarySelected, onSecondarySelected
)

/** The three-button dialog in the app's custom layout and default theme, for the given fragment. */
fun showThreeActionDialogWithDefaults(
    context: Fragment,
    title: String,
    message: String,
    button1Text: String,
    button2Text: String,
    button3Text: String,
    action1: () -> Unit,
    action2: () -> Unit,
    action3: () -> Unit
): AlertDialog = context.createThreeButtonDialog(
    title, message, button1Text, button2Text, button3Text, action1, action2, action3
)
