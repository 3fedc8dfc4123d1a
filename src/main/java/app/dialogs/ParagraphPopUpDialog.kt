/*
 * A full-screen dialog that shows interactive content in a WebView with JavaScript enabled, a
 * progress bar and a close button. Content comes from the paragraph's popUpHtml when it is
 * present. It loads as a URL when isHttpUrl accepts it, or otherwise as inline HTML against the
 * base_url string. Without popUpHtml, the html field is used instead; showHtml sets it before
 * show() triggers onCreate. PopUpWebViewClient drives the progress bar through each page load.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.res.ColorResources
import app.res.StringIds
import app.res.StyleIds
import app.ui.applyDarkMode
import app.ui.applySystemBarsForTheme as applyDialogSystemBars
import app.ui.applyUserAgent
import app.ui.applyWindowInsetsPadding
import app.ui.binding.InteractiveDialogBinding
import app.ui.isHttpUrl
import app.ui.setWhiteBackground
import com.obveren.content.model.ParagraphContentComponent

class ParagraphPopUpDialog(
    context: Context,
    val paragraph: ParagraphContentComponent? = null
) : Dialog(context, StyleIds.InterActiveCustomDialog) {

    var binding: InteractiveDialogBinding? = null

    /**
     * This is read only in onCreate, which Dialog runs on first show. So it must be set before
     * then, as showHtml does.
     */
    var html: String = ""

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogBinding = InteractiveDialogBinding.inflate(LayoutInflater.from(context))
        binding = dialogBinding
        setContentView(dialogBinding.root)
        dialogBinding.root.applyWindowInsetsPadding { }
        this.applyDialogSystemBars()

        setFullScreen()

        dialogBinding.interactiveWebView.settings.javaScriptEnabled = true
        dialogBinding.interactiveWebView.applyUserAgent()
        dialogBinding.interactiveWebView.webViewClient = PopUpWebViewClient(dialogBinding)
        dialogBinding.interactiveWebView.webChromeClient = WebChromeClient()
        dialogBinding.interactiveWebView.settings.javaScriptEnabled = true
        dialogBinding.interactiveWebView.applyUserAgent()
        // Prefer the paragraph's popUpHtml (as URL or HTML data); otherwise fall back to html.
        val popHtml = paragraph?.popUpHtml
        // For example, a popUpHtml value that isHttpUrl accepts is fetched directly, and any other
        // text is rendered as markup.
        if (popHtml != null) {
            if (popHtml.isHttpUrl()) {
                dialogBinding.interactiveWebView.loadUrl(popHtml)
            } else {
                // Treat as HTML content
                binding?.interactiveWebView?.post {
                    // The inline load is posted to the WebView's queue, so it runs on a later
                    // UI-thread pass rather than inside onCreate.
                    dialogBinding.interactiveWebView.loadDataWithBaseURL(
                        context.getString(StringIds.base_url),
                        popHtml,
                        "text/html",
                        "UTF-8",
                        ""
                    )
                }
            }
            // Apply dark mode based on paragraph preference
            paragraph.let { para ->
                if (para.isDarkModeEnabled) {
                    // This choice applies only on the popUpHtml branch. Content from html keeps
                    // the WebView's default background.
                    binding?.interactiveWebView?.applyDarkMode()
                } else {
                    binding?.interactiveWebView?.setWhiteBackground()
                }
            }
        } else if (this.html.isHttpUrl()) {
            dialogBinding.interactiveWebView.loadUrl(this.html)
        } else {
            // The inline html fallback passes an empty base URL, unlike the popUpHtml branch,
            // which passes base_url.
            dialogBinding.interactiveWebView.loadDataWithBaseURL(
                "",
                this.html,
                "text/html",
                "UTF-8",
                ""
            )
        }

        dialogBinding.closeButton.setOnClickListener {
            // The WebView is destroyed here, so it must not be used after this dialog closes.
            dialogBinding.interactiveWebView.destroy()
            dismiss()
        }
    }

    fun setFullScreen() {
        this.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // The window's backdrop comes from a color resource behind the web content.
        this.window?.setBackgroundDrawableResource(ColorResources.colorBlack65)
    }

    /**
     * Sets the fallback content and shows the dialog. The content only appears when paragraph has
     * no popUpHtml.
     */
    fun showHtml(html: String) {
        this.html = html
        show()
    }

    /**
     * The client holds the binding so it can toggle the progress bar. The bar is shown when a page
     * starts and hidden on both finish and error, so a failed load does not leave it visible.
     */
    class PopUpWebViewClient(private val binding: InteractiveDialogBinding) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progressBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            binding.progressBar.visibility = View.GONE
        }
    }
}

// interactive_full_dialog's views under the names this dialog reads them by.
private val InteractiveDialogBinding.closeButton get() = btnClose
private val InteractiveDialogBinding.progressBar get() = interactiveComponentProgressBar
