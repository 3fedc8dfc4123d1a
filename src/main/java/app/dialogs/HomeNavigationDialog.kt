/*
 * A full-width network-error dialog with three buttons: close, refresh, and back to home. Close
 * only dismisses. Refresh dismisses and then runs primaryCallback. The home link runs
 * secondaryCallback, sends the user home, then dismisses. Callers must assign findNavController
 * before the home link is tapped, because it is lateinit and is read on that path.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.WindowManager
import app.res.AppDirections
import app.res.StringIds
import app.res.ViewIds
import app.ui.applySystemBarsForTheme as applyDialogSystemBars
import app.ui.applyWindowInsetsPadding
import app.ui.binding.DialogNetworkErrorBinding
import androidx.navigation.NavController

class HomeNavigationDialog(
    context: Context
) : Dialog(context) {

    var primaryCallback: (() -> Unit)? = null
    var secondaryCallback: (() -> Unit)? = null
    var binding: DialogNetworkErrorBinding? = null
    lateinit var findNavController: NavController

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
            // Dismiss comes before the callback, so by the time primaryCallback runs the dialog is
            // already closed.
            dismiss()
            primaryCallback?.invoke()
        }
        dialogBinding.tvBackToHome.setOnClickListener {
            secondaryCallback?.invoke()
            // If main is already the current destination, home is reached through the
            // back-stack-clearing direction instead of starting an activity.
            if (findNavController.currentDestination?.id == ViewIds.main) {
                findNavController.navigate(AppDirections.mainClearBackStack())
            } else {
                // Otherwise the intent carries only a data URI: the berita scheme, the deep-link
                // host string and the /home path.
                val intent = Intent()
                intent.data = Uri.parse(
                        "berita://" +
                            context.getString(StringIds.deep_link_host) +
                            "/home"
                    )
                context.startActivity(intent)
            }
            dismiss()
        }
    }

    fun setFullWidth() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
