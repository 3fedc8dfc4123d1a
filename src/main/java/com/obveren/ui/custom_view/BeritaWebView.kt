/*
 * WebView that applies shared settings and dark mode when constructed, then loads article HTML
 * through WebViewHelper and applies the chosen text size after each load.
 */
package com.obveren.ui.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import app.ui.WebViewHelper

import com.obveren.settings.model.TextSize

@SuppressLint("SetJavaScriptEnabled")
class BeritaWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    init {
        WebViewHelper.configureBasicWebSettings(this)
        WebViewHelper.applyDarkMode(this)
    }

    /**
     * styleId and both flags are passed straight through, the last helper argument is fixed to
     * true, and a null size goes to applyTextSize as it is.
     */
    fun loadContent(content: String, styleId: Int, size: TextSize?, useDarkMode: Boolean = false, useStylesheet: Boolean = true) {
        WebViewHelper.loadArticleContent(
            this,
            content,
            styleId,
            useStylesheet,
            useDarkMode,
            true
        )
        WebViewHelper.applyTextSize(this, size)
    }
}
