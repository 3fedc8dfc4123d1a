/*
 * Inflates fragment_in_app_web_view, binds it through createViewBinding, and then sets everything
 * up in onViewCreated. That setup shows or hides the toolbar, configures the web view, applies
 * dark mode when the arguments ask for it, and loads the URL. The refresh spinner is cleared
 * whenever a page finishes loading. releaseViews destroys the web view when the base fragment lets
 * go of its views. newInstance builds the arguments bundle that args reads later.
 */
package com.obveren.ui.main.details.article.author

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.res.LayoutIds
import app.ui.appendTrackingParams
import app.ui.applyDarkMode
import app.ui.binding.WebViewBinding
import app.ui.configureWebSettings
import app.ui.destroyWebView
import dagger.hilt.android.AndroidEntryPoint
import webview.WebViewFragmentArgs

/**
 * The in-app browser: loads the page it is given, with the app's web-view tracking code, in the
 * screen's web view. Pulling down reloads it; the toolbar's back button leaves. It opens from
 * links (AppDirections.inAppWebView) and as the home pager's page for web menus.
 */
@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment() {

    /**
     * Parsed from the fragment's arguments on first use, so the fragment must have arguments by
     * then or requireArguments throws; newInstance supplies the "url" and "showToolbar" keys.
     */
    private val args by lazy { WebViewFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Null when no view binding exists or it is not a WebViewBinding.
     */
    private val binding: WebViewBinding?
        get() = viewBinding as? WebViewBinding

    override fun createViewBinding(view: View): ViewBinding = WebViewBinding.bind(view)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_in_app_web_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding nothing is wired, so the page is never loaded.
        val binding = binding ?: return
        binding.topBar.root.isVisible = args.showToolbar
        binding.topBar.backButton.setOnClickListener { navigateBack() }
        binding.webView.apply {
            configureWebSettings()
            if (args.isDarkModeEnabled) applyDarkMode()
            webViewClient = object : WebViewClient() {
                // Runs after the first load and after each pull-to-refresh reload, so the spinner
                // stops in both cases.
                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            // Tracking parameters are added to the given URL before the first load.
            loadUrl(requireContext().appendTrackingParams(args.url))
        }
        // reload fetches the web view's current page, which may no longer be args.url once the
        // user has followed links inside it.
        binding.swipeRefreshLayout.setOnRefreshListener { binding.webView.reload() }
    }

    /**
     * The binding may already be gone, in which case there is nothing to destroy.
     */
    override fun releaseViews() {
        binding?.webView?.destroyWebView()
    }

    companion object {
        fun newInstance(url: String?, showToolbar: Boolean): WebViewFragment = WebViewFragment().apply {
            arguments = bundleOf("url" to url, "showToolbar" to showToolbar)
        }
    }
}
