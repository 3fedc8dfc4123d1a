/*
 * Copies text passed in from JavaScript in a WebView onto the system clipboard as a plain-text
 * clip, labelled with a string resource.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface

import androidx.core.content.ContextCompat as ColorCompat

import app.res.StringIds

/**
 * Exposes clipboard access to JavaScript running in a WebView.
 */
class ClipboardBridge(private val context: Context){

    @JavascriptInterface
    fun copyToClipboard(text: String?) {
        val systemService = ColorCompat.getSystemService(context, ClipboardManager::class.java)
        val clip = ClipData.newPlainText(context.getString(StringIds.clip_data_label), text)
        // If no clipboard service is returned, the copy is skipped without an error.
        systemService?.setPrimaryClip(clip)
    }
}
