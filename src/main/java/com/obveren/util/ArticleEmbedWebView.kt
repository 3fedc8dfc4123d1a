/*
 * Loads caller-supplied HTML into a transparent, JavaScript-enabled WebView. Each loader first
 * prepends viewport, color-scheme and CSS rules that fit its layout: article text, iframe embeds
 * or a YouTube player. The init block sets the view and WebSettings defaults and the "Android"
 * bridge. setWebChromeClient records a CustomWebChromeClient, and addVideoInterface later wraps it
 * as the "videoView" bridge. Most loaders call addVideoInterface before loading. The touch and
 * over-scroll overrides let the page keep a vertical gesture until it reaches an edge, then let
 * the parent take it.
 */
package com.obveren.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

import com.obveren.ui.main.details.article.CustomWebChromeClient
import app.res.StringIds
import app.ui.PageLoadWebViewClient
import app.ui.WebViewConfigurator
import app.ui.WebViewHelper
import timber.log.Timber

/**
 * WebView for rendering article HTML content and embedded video players.
 */
@SuppressLint("SetJavaScriptEnabled")
class ArticleEmbedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild {

    /**
     * Becomes true on the first addVideoInterface call and is never reset, so "videoView" is added
     * at most once per view.
     */
    private var jsInterfaceAdded: Boolean = false
    /**
     * Holds the last CustomWebChromeClient passed to setWebChromeClient; addVideoInterface
     * captures whatever value is here on its first call, so a client set afterwards never reaches
     * that bridge.
     */
    private var chromeClient: CustomWebChromeClient? = null
    private val nestedScrollHelper = NestedScrollingChildHelper(this)

    init {
        isNestedScrollingEnabled = true
        jsInterfaceAdded = false
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(Color.TRANSPARENT)
        setLayerType(LAYER_TYPE_NONE, null)
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        isScrollContainer = false

        WebViewHelper.applyUserAgent(this)

        with(settings) {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            builtInZoomControls = false
            displayZoomControls = false
            loadWithOverviewMode = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "UTF-8"
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }

        webViewClient = PageLoadWebViewClient { }

        // Runs after the settings block, so any setting this configurator changes overrides the
        // values set above.
        WebViewConfigurator.instance.configure(this)
        // Page scripts can call Android.onVideoStateChange(state), which only logs the state under
        // the Player tag, and Android.onPlayerReady(), which does nothing. Objects added this way
        // become visible to JavaScript from the next page load.
        addJavascriptInterface(PlayerStateBridge(), "Android")
    }

    class ChromeClientHolder(val client: CustomWebChromeClient?)

    class PlayerStateBridge {
        @JavascriptInterface
        @Suppress("unused")
        fun onVideoStateChange(state: String) {
            Timber.tag("Player").d("Player state: $state")
        }

        @JavascriptInterface
        @Suppress("unused")
        fun onPlayerReady() {}
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        // JavaScript is switched back on each time a chrome client is set, even if a caller
        // disabled it in between.
        settings.javaScriptEnabled = true
        (client as? CustomWebChromeClient)?.let { chromeClient = it }
        super.setWebChromeClient(client)
    }

    // Registers the "videoView" bridge only once per view.
    fun addVideoInterface() {
        if (!jsInterfaceAdded) {
            // Added before the loader's loadDataWithBaseURL call, so the object is present in the
            // page that load creates.
            addJavascriptInterface(ChromeClientHolder(chromeClient), "videoView")
            jsInterfaceAdded = true
        }
    }

    @JavascriptInterface
    fun playVideo() {
        // Calls a global playVideo() that the loaded page must define; the null callback discards
        // the script's result.
        evaluateJavascript("playVideo();", null)
    }

    fun pauseVideo() {
        evaluateJavascript("pauseVideo();", null)
    }

    // -------------------------------------------------------------------------
    // Content loading
    // -------------------------------------------------------------------------

    fun loadArticle(baseUrl: String?, content: String) {
        addVideoInterface()
        super.loadDataWithBaseURL(
            baseUrl,
            "<meta name=\"viewport\" content=\"width=device-width, shrink-to-fit=YES\">\n" +
                "<meta name=\"color-scheme\" content=\"dark light\">\n" +
                "<style>img{max-width: 100%; height:auto; object-fit: contain}</style>" +
                WebViewHelper.applyTextColor(this, content),
            "text/html",
            "UTF-8",
            null
        )
    }

    fun loadVideoEmbed(baseUrl: String?, content: String) {
        addVideoInterface()
        // Disables user zoom and sizes iframes to 97% of the viewport width, with a height of the
        // full viewport width divided by 16:9. On a 360px-wide viewport that is about 349px by
        // 202.5px.
        super.loadDataWithBaseURL(
            baseUrl,
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "maximum-scale=1.0, user-scalable=no\">\n" +
                "<meta name=\"color-scheme\" content=\"dark light\">\n" +
                "<style>iframe{width: 97vw; height: calc(100vw/1.77777778);}</style>" +
                WebViewHelper.applyTextColor(this, content),
            "text/html",
            "UTF-8",
            null
        )
    }

    fun loadScaledContent(baseUrl: String?, content: String) {
        addVideoInterface()
        // Uses the same zoom-locked viewport as loadVideoEmbed, with the article image rule in
        // place of iframe sizing.
        super.loadDataWithBaseURL(
            baseUrl,
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "maximum-scale=1.0, user-scalable=no\">\n" +
                "<meta name=\"color-scheme\" content=\"dark light\">\n" +
                "<style>img{max-width: 100%; height:auto; object-fit: contain}</style>" +
                WebViewHelper.applyTextColor(this, content),
            "text/html",
            "UTF-8",
            null
        )
    }

    fun loadPlainContent(baseUrl: String?, content: String) {
        // Unlike the other loaders, this skips addVideoInterface, the color-scheme tag and
        // applyTextColor, so content goes in as given.
        super.loadDataWithBaseURL(
            baseUrl,
            "<meta name=\"viewport\" content=\"width=device-width, shrink-to-fit=YES\">\n" +
                "<style>img{max-width: 100%; height:auto; object-fit: contain; }</style>" +
                content,
            "text/html",
            "UTF-8",
            null
        )
    }

    @JavascriptInterface
    fun loadContentFitScreenSize(baseUrl: String?, content: String) {
        addVideoInterface()
        // Removes body margins and padding so iframes can span the full width, with aspect-ratio
        // 16/9 setting their shape.
        super.loadDataWithBaseURL(
            baseUrl,
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "maximum-scale=1.0, user-scalable=no\">\n" +
                "<meta name=\"color-scheme\" content=\"dark light\">\n" +
                "<style>body, html {\n" +
                "                            margin: 0;\n" +
                "                            padding: 0;\n" +
                "                            width: 100%;\n" +
                "                            height: auto;\n" +
                "                            overflow: auto;\n" +
                "                        }\n" +
                "                        iframe {\n" +
                "                            width: 100%;\n" +
                "                            height: 100%;\n" +
                "                            aspect-ratio: 16 / 9;\n" +
                "                        }\n" +
                "</style>" +
                WebViewHelper.applyTextColor(this, content),
            "text/html",
            "UTF-8",
            null
        )
    }

    @JavascriptInterface
    fun loadYouTubeContentFitScreenSize(baseUrl: String?, content: String) {
        addVideoInterface()
        // The helper builds the whole page from content, so none of the viewport or color rules
        // the other loaders add apply here.
        val youtubeHtml = WebViewHelper.buildYoutubePlayerHtml(content)
        // A base URL containing youtube.com is replaced with the base_url string resource; any
        // other value, null included, passes through.
        val baseData = if (baseUrl != null && baseUrl.contains("youtube.com")) {
            context.getString(StringIds.base_url)
        } else {
            baseUrl
        }
        super.loadDataWithBaseURL(baseData, youtubeHtml, "text/html", "UTF-8", null)
    }

    // -------------------------------------------------------------------------
    // Touch / scroll
    // -------------------------------------------------------------------------

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Let the parent intercept touches once vertical scrolling hits an edge.
        if (clampedY) {
            requestDisallowInterceptTouchEvent(false)
        } else {
            // While the page can still scroll vertically, this keeps claiming the gesture so the
            // parent does not take it.
            requestDisallowInterceptTouchEvent(true)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Actions other than down and up, such as move and cancel, pass through without changing
        // the intercept request.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keep the parent from intercepting while the finger is down.
                requestDisallowInterceptTouchEvent(true)
                return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                // Release the parent on finger-lift.
                requestDisallowInterceptTouchEvent(false)
                return super.onTouchEvent(event)
            }
            else -> return super.onTouchEvent(event)
        }
    }
}
