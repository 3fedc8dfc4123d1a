/*
 * Shows a short message in a Snackbar whose built-in look is replaced by an inflated layout
 * holding the message text. One Snackbar is created per instance and reused: each show swaps in
 * new content and shows it again, and tapping that content dismisses it.
 */
package inbox

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.res.DimenResources
import app.ui.binding.InboxDeleteSuccessBinding
import com.google.android.material.snackbar.Snackbar

class InboxSnackbar(val parent: ViewGroup) {
    /**
     * Snackbar reads a positive duration as milliseconds, so the message stays for three seconds.
     */
    val duration = 3000
    private val snackbar = Snackbar.make(parent, "", duration)
    private var content: View? = null

    fun dismiss() {
        if (snackbar.isShown) {
            snackbar.dismiss()
        }
    }

    private fun attachContent(messageId: Int) {
        val view = inflateContent(messageId)
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        with(snackbar.view as Snackbar.SnackbarLayout) {
            // Moves the bar up by the bottom bar height so it sits above that bar instead of
            // covering it.
            translationY =
                -context.resources.getDimensionPixelSize(DimenResources.bottom_bar_size)
                    .toFloat()
            setPadding(0, 0, 0, 0)
            // The content an earlier show added is removed, so only the new message shows.
            content?.let { removeView(it) }
            // Index 0 puts the custom view before the Snackbar's own children.
            addView(view, 0)
            content = view
        }
    }

    private fun inflateContent(@StringRes messageId: Int): View {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = InboxDeleteSuccessBinding.inflate(inflater, parent, false)
        binding.message.setText(messageId)
        val view = binding.root
        view.setOnClickListener { dismissOnClick() }
        return view
    }

    private fun dismissOnClick() {
        dismiss()
    }

    fun show(fullWidth: Boolean, @StringRes messageId: Int) {
        attachContent(messageId)
        snackbar.show()
    }
}
