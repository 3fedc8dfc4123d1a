/*
 * Intercepts link navigation inside a WebView and sends it elsewhere. Mailto links go to an email
 * handler, external app links to another app, deep links to the app's URL opener, and all other
 * links to a custom tab. Each page start clears the WebView cache, and each finished page reports
 * true to the caller's callback. Load errors from both the old and the request-based overrides are
 * only logged.
 */
package app.ui

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import java.util.Locale

class PageLoadWebViewClient(
    private val onPageLoadFinished: (Boolean) -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Only true is ever passed, and neither error override calls this callback.
        onPageLoadFinished(true)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // The cache is cleared before the superclass call, and true also removes disk files, so
        // each page load starts without cached resources.
        view?.clearCache(true)
        super.onPageStarted(view, url, favicon)
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        AppUtils.logMessage(
            "TickarooWebEmbed", "error: $errorCode, $description"
        )
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when {
            url.lowercase(Locale.getDefault()).startsWith("mailto") -> {
                WebViewHelper.openEmail(view.context, Uri.parse(url))
                return true
            }

            WebViewHelper.isExternalAppLink(url) -> {
                WebViewHelper.openInExternalApp(view, url, url)
                return true
            }

            else -> {
                val context = view.context
                if (UiUtils.isDeepLink(context, url)) {
                    UiUtils.openUrl(context, url)
                    return true
                } else {
                    WebViewHelper.openInCustomTab(view.context, url, url)
                    return true
                }
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        AppUtils.logMessage(
            "TickarooWebEmbed",
            "error: ${error?.errorCode}, ${error?.description}"
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        when {
            request.url.scheme?.lowercase(Locale.getDefault())?.startsWith("mailto") == true -> {
                WebViewHelper.openEmail(view.context, request.url)
                return true
            }

            WebViewHelper.isExternalAppLink(request.url.toString()) -> {
                // Unlike the other branches, this one returns the helper's own result, so the
                // WebView loads the URL itself if the helper returns false. When a params_url
                // query parameter is present, it is passed as the second URL in place of the full
                // link.
                return WebViewHelper.openInExternalApp(
                    view,
                    request.url.toString(),
                    request.url.getQueryParameter("params_url") ?: request.url.toString()
                )
            }

            else -> {
                val context = view.context
                if (UiUtils.isDeepLink(context, request.url.toString())) {
                    UiUtils.openUrl(context, request.url.toString())
                    return true
                } else {
                    // As in the external-app branch, params_url is used as the second argument
                    // when present, and the full URL otherwise.
                    WebViewHelper.openInCustomTab(
                        context,
                        request.url.toString(),
                        request.url.getQueryParameter("params_url") ?: request.url.toString()
                    )
                    return true
                }
            }
        }
    }
}
