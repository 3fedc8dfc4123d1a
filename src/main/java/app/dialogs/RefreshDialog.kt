/*
 * A full-width network-error dialog that hides the home link and offers only close and refresh.
 * refreshRequested tells the dismiss listener which path closed the dialog. Refresh runs
 * refreshListener and skips onDismiss. Close, or any other dismissal, runs onDismiss.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.ui.applySystemBarsForTheme as applyDialogSystemBars
import app.ui.applyWindowInsetsPadding
import app.ui.binding.DialogNetworkErrorBinding

class RefreshDialog(
    context: Context,
    val refreshListener: (() -> Unit),
    val onDismiss: (() -> Unit)
) : Dialog(context) {

    var binding: DialogNetworkErrorBinding? = null
    var refreshRequested = false

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogBinding = DialogNetworkErrorBinding.inflate(LayoutInflater.from(context))
        binding = dialogBinding
        setContentView(dialogBinding.root)
        dialogBinding.root.applyWindowInsetsPadding { }
        this.applyDialogSystemBars()

        setFullWidth()

        dialogBinding.btClose.setOnClickListener {
            dismiss()
        }
        dialogBinding.btRefresh.setOnClickListener {
            // This is set before dismiss so the dismiss listener can tell a refresh apart from a
            // plain close.
            refreshRequested = true
            dismiss()
            refreshListener.invoke()
        }
        dialogBinding.tvBackToHome.visibility = View.GONE

        setOnDismissListener {
            if (refreshRequested) {
                // Resetting the flag makes a later dismissal of the same dialog count as a close
                // again.
                refreshRequested = false
                dismiss()
            } else {
                dismiss()
                onDismiss.invoke()
            }
        }
    }

    fun setFullWidth() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
