/*
 * Routes page events and link taps of an embedded WebView to callbacks supplied by the caller.
 * Page start and finish are forwarded unchanged, and load errors clear the cache and call onError.
 * When the renderer dies, it logs a crash or kill, clears the view's form data, history and cache,
 * and hands the last URL to onReload. Depending on helper checks, a link tap opens an external
 * app, reloads the landing page, loads in the view with tracking parameters, or goes to the
 * browser, onReloadDetails or a custom tab. Both URL-loading overrides always return true, so the
 * WebView never navigates on its own.
 */
package app.ui

import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.newrelic.agent.android.instrumentation.WebViewInstrumentation
import app.logging.Logger2

/**
 * For deep links that are neither the landing path nor internal, useExternalBrowser chooses
 * between opening outside the app and calling onReloadDetails. webViewLandingPath is matched as a
 * case-insensitive substring of the URL.
 */
class LandingWebViewClient(
    private val useExternalBrowser: Boolean = true,
    private val webViewLandingPath: String = "/ge2025",
    private val onPageStarted: () -> Unit,
    private val onPageFinished: () -> Unit,
    private val onError: () -> Unit,
    private val onReload: (String) -> Unit,
    private val onReloadDetails: (String) -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        onPageFinished.invoke()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        onPageStarted()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Runs on any resource error, including subresources. Main-frame errors already reach
        // onError through the deprecated overload that super calls.
        view?.clearCache(true)

        if (request?.isForMainFrame != true) onError()
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // didCrash being false means the system ended the renderer rather than the renderer
        // crashing.
        if (detail?.didCrash() == true) {
            Logger2.tag("LandingWebViewClient").log("Renderer crashed.")
        } else {
            Logger2.tag("LandingWebViewClient")
                .log("Renderer killed due to memory trim.")
        }

        val webUrl = view?.url
        view?.clearFormData()
        view?.clearHistory()
        view?.clearCache(true)

        // Reload with previous url before crashed
        webUrl?.also { onReload(it) }

        // Returning true reports the loss as handled, so it does not take down the app process.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // External-app schemes and share links open outside the view, with the same URL passed as
        // both the scheme and the fallback.
        return if (WebViewHelper.isExternalAppLink(request.url.toString()) ||
            isWhatsAppShareUrl(request.url.toString())
        ) {
            val schemeUrl = request.url.toString()
            val fallbackUrl = request.url.toString()

            WebViewHelper.openInExternalApp(view, schemeUrl, fallbackUrl)
            true
        } else {
            if (view.context.isDeepLink(request.url.toString())) {
                // Deep links containing the landing path are handed to onReload instead of loading
                // in place.
                if (request.url.toString().lowercase().contains(webViewLandingPath.lowercase())) {
                    onReload(request.url.toString())
                } else if (view.context.isInternalUrl(request.url.toString())) {
                    WebViewInstrumentation.loadUrl(
                        view,
                        view.context.appendTrackingParams(request.url.toString())
                    )
                } else {
                    if (useExternalBrowser) {
                        view.context.openUrl(request.url.toString())
                    } else {
                        onReloadDetails(request.url.toString())
                    }
                }
            } else {
                // Non-deep links load inside the view only when they are internal; all others open
                // in a custom tab.
                if (view.context.isInternalUrl(request.url.toString())) {
                    WebViewInstrumentation.loadUrl(
                        view,
                        view.context.appendTrackingParams(request.url.toString())
                    )
                } else {
                    WebViewHelper.openInCustomTab(
                        view.context,
                        request.url.toString(),
                        request.url.toString()
                    )
                }
            }
            true
        }
    }

    /**
     * In this deprecated overload, onError runs before the cache is cleared, the reverse of the
     * order in the request-based overload.
     */
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // old method
        onError.invoke()
        view?.clearCache(true)
    }

    /**
     * Unlike the request-based overload, this deprecated one has no internal-URL check. A deep
     * link outside the landing path always leaves the view, and a non-deep link always opens in a
     * custom tab.
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return if (WebViewHelper.isExternalAppLink(url) ||
            isWhatsAppShareUrl(url)
        ) {
            WebViewHelper.openInExternalApp(view, url, url)
            true
        } else if (view.context.isDeepLink(url)) {
            if (url.lowercase().contains(webViewLandingPath.lowercase())) {
                onReload(url)
            } else {
                if (useExternalBrowser) {
                    view.context.openUrl(url)
                } else {
                    onReloadDetails(url)
                }
            }
            true
        } else {
            WebViewHelper.openInCustomTab(view.context, url, url)
            true
        }
    }

}
