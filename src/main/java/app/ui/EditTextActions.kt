package app.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Calls [onDone] with the field's text when the keyboard's done/search/go action or the enter key
 * is pressed.
 */
fun EditText.setOnDoneActionListener(onDone: (String) -> Unit) {
    setOnEditorActionListener { _, actionId, event ->
        val done = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH ||
            actionId == EditorInfo.IME_ACTION_GO ||
            (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        if (done) onDone(text.toString())
        done
    }
}
