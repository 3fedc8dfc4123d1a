/*
 * Sets up Android WebViews and routes links out of them. Page content comes from built HTML
 * strings: a YouTube IFrame player page, a generic wrapper, and a styled article page that picks
 * colours by light or dark mode. The article loader also installs a WebViewClient that serves
 * /res/ paths from app resources, injects table CSS after load, and can send every link to a
 * Custom Tab. Link helpers fall back to a Custom Tab when no activity accepts an intent. The
 * WebViewHelper object gives Java-style access to the same extensions.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewFeature
import app.res.AnimationIds
import app.res.ColorResources
import app.res.DrawableRes
import app.res.StringIds
import com.obveren.content.network.response.SDKConfigType
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.details.article.AppPackage
import com.obveren.util.isSdkEnabled
import java.security.KeyStore

/**
 * Hands the mailto-style Uri to sendEmail, so a missing mail app shows a toast instead of
 * throwing.
 */
fun Context.openEmail(url: Uri) {
    sendEmail(url)
}

/**
 * Wraps the HTML in a white font tag only when the WebView cannot force-darken and the context is
 * in dark mode. When FORCE_DARK is supported, or in light mode, "<p>Hi</p>" comes back unchanged.
 */
fun WebView.applyTextColor(data: String): String {
    return if (!WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
        && context.isDarkMode()
    ) {
        "<font color=\'white\'>$data</font>"

    } else data
}

/**
 * Builds a full player page whose videoId is taken from ytContent by extractYoutubeId. A null id
 * is interpolated by Kotlin as the text null. The page calls Android.onVideoStateChange with "1",
 * "2" or "0" for playing, paused and ended, so it relies on a JavaScript object named Android
 * being present. Other player states are not forwarded. playVideo and pauseVideo do nothing until
 * the IFrame API has created the player.
 */
fun youTubeHTMLDefaultContent(
    ytContent: String
): String {
    return """
        <!DOCTYPE html>
            <html lang="en">
            <head>
                <meta charset="UTF-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
                <meta name="color-scheme" content="dark light">
                <title>YouTube IFrame Player</title>
                <style>
                    html, body {
                            margin: 0;
                            padding: 0;
                            width: 100%;
                            height: 100%;
                            background-color: black;
                            overflow: hidden;
                            position: fixed;
                        }
                        #player {
                            width: 100%;
                            height: 100%;
                            aspect-ratio: 16 / 9;
                            object-fit: contain;
                        }
                </style>
                <script defer src="https://www.youtube.com/iframe_api"></script>
                <script>
                    var player;
                    var PLAYING = 1;
                    var PAUSED = 2;
                    var ENDED = 0;
                    function onYouTubeIframeAPIReady() {
                        
                        player = new YT.Player('player', {
                            videoId: '${ytContent.extractYoutubeId()}',
                            playerVars: {
                                autoplay: 0,
                                rel: 0,
                                enablejsapi: 1
                            },
                            events: {
                                'onReady': onPlayerReady,
                                'onStateChange': onPlayerStateChange
                            }
                        });
                    }
                    function onPlayerReady(event) {
                    
                    }
                    function onPlayerStateChange(event) {
                     var state = event.data;
                     if (state === PLAYING) {
                        Android.onVideoStateChange("1");
                     } else if (state === PAUSED) {
                        Android.onVideoStateChange("2");
                     } else if (state === ENDED) {
                        Android.onVideoStateChange("0");
                     }
                    
                    }
                    function playVideo() {
                        if (player) {
                            player.playVideo();
                        }
                    }
                    function pauseVideo() {
                        if (player) {
                            player.pauseVideo();
                        }
                    }
                </script>
            </head>
            
            <body>
                <div id="player"></div>
            </body>
            </html>
    """.trimIndent()
}

fun WebView.setWhiteBackground() {
    setBackgroundColor(android.graphics.Color.WHITE)
}

@SuppressLint("JavascriptInterface")
fun WebView.configureWebSettings() {
    applyUserAgent()

    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        databaseEnabled = true
        loadWithOverviewMode = true
        cacheMode = WebSettings.LOAD_DEFAULT
        allowContentAccess = true
        allowFileAccess = false
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        javaScriptCanOpenWindowsAutomatically = true
        mediaPlaybackRequiresUserGesture = true
        useWideViewPort = true
    }

    // Hides the horizontal bar and stops the view acting as its own scroll container, leaving
    // scrolling to an enclosing view.
    isHorizontalScrollBarEnabled = false
    isScrollContainer = false
    KeyStore.getDefaultType()
}

/**
 * Same user agent and settings as configureWebSettings, except it does not enable a wide viewport
 * or change scroll behaviour.
 */
fun WebView.configureBasicWebSettings() {
    applyUserAgent()

    settings.apply {
        javaScriptEnabled = true
        loadWithOverviewMode = true
        domStorageEnabled = true
        cacheMode = WebSettings.LOAD_DEFAULT
        databaseEnabled = true
        layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        allowContentAccess = true
        allowFileAccess = false
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        javaScriptCanOpenWindowsAutomatically = true
        mediaPlaybackRequiresUserGesture = true
    }
}

/**
 * Runs on whatever document is currently loaded, so it only has an effect after the page has
 * finished loading. Only the first footer element is hidden. If the page has no footer, the script
 * does nothing.
 */
fun WebView.hideFooter() {
    val js =
        """(function() {
var footer = document.querySelector('footer');
if (footer) {
    footer.style.display = 'none';
}
})();"""
    evaluateJavascript(js, null)
}

/**
 * Tries the embed, watch and short-link forms in that order and returns the first capture. For
 * example, "youtube.com/embed/abc?x=1" gives "abc" and "youtu.be/xyz?t=5" gives "xyz". A string
 * matching none of the forms gives null.
 */
fun String.extractYoutubeId(): String? {
    val embedRegex = Regex("youtube\\.com/embed/([^?&]+)")
    val matchEmbed = embedRegex.find(this)
    if (matchEmbed != null) return matchEmbed.groups[1]?.value

    // The greedy ".*" finds the last v= that follows ? or &. For example,
    // "youtube.com/watch?list=L&v=abc" gives "abc".
    val watchRegex = Regex("youtube\\.com/watch.*[?&]v=([^?&\"]+)")
    val matchWatch = watchRegex.find(this)
    if (matchWatch != null) return matchWatch.groups[1]?.value

    val shortRegex = Regex("youtu\\.be/([^?&\"]+)")
    val matchShort = shortRegex.find(this)
    if (matchShort != null) return matchShort.groups[1]?.value

    return null
}

/**
 * Inserts the three values into a fixed style block. borderColor is used as the alpha of rgba(36,
 * 36, 36, …), so "0.1" gives a faint grey border and "0.0" a transparent one. Even rows take
 * baseBackground. Under prefers-color-scheme dark, body and even rows switch to #121212 while
 * links keep linkColor.
 */
fun buildTableCss(linkColor: String, baseBackground: String, borderColor: String): String {
    val css = "<meta name=‘viewport’ content=‘width=\\(width)px,user-scalable=no,shrink-to-fit=yes’>" +
            "   <style type=‘text/css’>" +
            "   a:link {" +
            "    color: $linkColor;" +
            "    background-color: transparent;" +
            "    text-decoration: none;" +
            "   } a {" +
            "   color: $linkColor;" +
            "   background_color: transparent;}" +
            "table {" +
            "  width: 100%;" +
            "  border-collapse: collapse;}" +
            "   table th, td {border: 1px solid rgba(36, 36, 36, $borderColor);" +
            "     border-spacing: 0;" +
            "     border-collapse: separate;" +
            "     margin: 1em 0;" +
            "   }" +
            "   td {" +
            "    padding: 1em;" +
            "   }" +
            "   table tr:nth-child(even) {" +
            "     background-color : $baseBackground;" +
            "   }" +
            "   body,table {" +
            "     line-height: %fpx;" +
            "     font-family: ‘%@‘;" +
            "     font-size: %fpx;" +
            "     color:%@;" +
            "   }" +
            "   @media (prefers-color-scheme: dark) {" +
            "    a:link {" +
            "    color: $linkColor;" +
            "    background-color: transparent;" +
            "    text-decoration: none;" +
            "   }" +
            "    body,table {" +
            "     background-color: #121212;" +
            "     line-height: %fpx;" +
            "     font-family: ‘%@’;" +
            "     font-size: %fpx;" +
            "     color:%@;" +
            "    }" +
            "    table tr:nth-child(even) {" +
            "     background-color : #121212;" +
            "    }" +
            "   }" +
            "   img{max-width: 100%; height: auto; object-fit: contain;}" +
            "   </style>"
    return css
}

/**
 * Prepends viewport and color-scheme meta tags and a style that fits images to the width. url
 * becomes the base for relative links, and the history URL is null. With withColor set, the
 * content first goes through applyTextColor, so it may be wrapped in white text.
 */
@SuppressLint("DiscouragedApi", "UseKtx")
fun WebView.loadHtmlContent(url: String?, content: String, withColor: Boolean = false) {
    this.loadDataWithBaseURL(
        url,
        "<meta name=\"viewport\" content=\"width=device-width, shrink-to-fit=YES\">\n" +
                "<meta name=\"color-scheme\" content=\"dark light\">\n" +
                "<style>img{max-width: 100%; height:auto; object-fit: contain; }</style>${if (withColor) this.applyTextColor(content) else content}",
        "text/html",
        "UTF-8",
        null
    )
}

fun getFontUrl(fontId: Int) =
    "file:///android_res/font/nunito_sans_regular.ttf"

@SuppressLint("SetJavaScriptEnabled")
fun WebView.loadArticleContent(
    content: String,
    fontId: Int,
    autoDetectLinks: Boolean,
    islongtextcontent: Boolean,
    isOpenLinksExternally: Boolean
) {
    val fontData = getFontUrl(fontId)

    // In light mode the borders get alpha 0.0 and the even rows #F8F9F9. In dark mode they get
    // alpha 0.1 and a half-transparent dark grey.
    val tableBorderColor = if(context.isLightMode()) {
        "0.0"
    } else {
        "0.1"
    }

    val tableBackgroundColor = if(context.isLightMode()) {
        "#F8F9F9"
    } else {
        "rgba(36, 36, 36, 0.5)"
    }

    val textColorLight = if(context.isLightMode()) {
        "#121212"
    } else {
        "#F8F9F9"

    }

    val tableLinkColor = if(context.isLightMode()) {
        "#1DA553"
    } else {
        "#9CD9AE"
    }

    val tableColorStyle = buildTableCss(tableLinkColor, tableBackgroundColor, tableBorderColor)

    // The long-text shell wraps the content in div.text-long and styles a drop cap: the first
    // letter of its first paragraph is floated left, 52px tall and red. The short shell has only
    // the font, line height, padding and text colour.
    this.loadDataWithBaseURL(
        "file:///android_res/",
        if (!islongtextcontent) "<html>" +
                "    <head>" +
                "        <style>" +
                "            @font-face {" +
                "                font-family: 'AnyNameYouWant';" +
                "                src: url('$fontData');" +
                "            }" +
                "            body {" +
                "                font-family: AnyNameYouWant;" +
                "                line-height: 1.5;" +
                "                text-align: left;" +
                "                padding: 0px 5px 0px 5px;" +
                "                color: $textColorLight;" +
                "            }" +
                "        </style>" +
                "    </head>" +
                "    <body>$content</body>" +
                "    </html>"
        else
            "<html>" +
                "    <head>" +
                "        <style>" +
                "            @font-face {" +
                "                font-family: 'AnyNameYouWant';" +
                "                src: url('$fontData');" +
                "            }" +
                "            body {" +
                "                font-family: AnyNameYouWant;" +
                "                line-height: 1.5;" +
                "                text-align: left;" +
                "                padding: 0px 5px 0px 5px;" +
                "                color: $textColorLight;" +
                "            }" +
                "           body > div.text-long:first-child {" +
                "               line-height: 24px;" +
                "           }" +
                "           body > div.text-long:first-child p:first-of-type::first-letter {" +
                "               text-align: center;" +
                "                color: #b50000;" +
                "               padding-right: 12px;" +
                "               font-size: 52px;" +
                "               font-family: AnyNameYouWant;" +
                "               line-height: 0.9;" +
                "               float: left;" +
                "           }" +
                "        </style>" +
                "    </head>" +
                "    <body><div class='text-long'>$content</div></body>" +
                "    </html>"
        , "text/html", "UTF-8", null
    )

    this.webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            if (autoDetectLinks) {
                // Keeps only the rules between the style tags. The second substringAfter skips the
                // rest of the opening tag, so its attributes are dropped. The leading viewport
                // meta falls away with everything before "<style".
                val tableCss = tableColorStyle.substringAfter("<style").substringAfter(">")
                    .substringBefore("</style>")
                // Builds a script that appends a new style element to the head holding those
                // rules. The CSS is placed inside a single-quoted JavaScript string.
                val styleNode = "var style = document.createElement('style'); " +
                        "style.innerHTML = '$tableCss'; document.head.appendChild(style);"

                view?.evaluateJavascript(
                    styleNode,
                    null
                )
            }

            super.onPageFinished(view, url)
        }

        // Builds a WebViewAssetLoader on every request, mapping /res/ paths on the loader's
        // default domain to app resources. Requests it does not handle return null, and WebView
        // then loads them normally.
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            return WebViewAssetLoader.Builder().addPathHandler(
                "/res/", WebViewAssetLoader.ResourcesPathHandler(view.context)
            ).build().shouldInterceptRequest(request.url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            // With external opening on, every navigation goes to a Custom Tab and true cancels the
            // load in this WebView. This happens even when request is null. Otherwise the base
            // class decides, which lets the WebView follow the link.
            return if (isOpenLinksExternally) {
                request?.let {
                    context.openInCustomTab(request.url.toString(), request.url.toString())
                }
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}

/** Links to documents (PDF, Word, Excel, PowerPoint), judged by the path's extension. */
private fun isDocumentUrl(url: String): Boolean {
    val path = Uri.parse(url).path?.lowercase() ?: return false
    return listOf(".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx").any { path.endsWith(it) }
}

/**
 * Styles the tab with a back-arrow close icon, the page title, URL-bar hiding and slide
 * animations. If no activity can handle the launch, it retries once with websiteUrl when that
 * differs from url. The retry passes equal arguments, so the recursion stops there. It always
 * returns true, and exceptions other than ActivityNotFoundException propagate.
 */
fun Context.openInCustomTab(url: String, websiteUrl: String): Boolean {
    val builder = CustomTabsIntent.Builder()
        .setCloseButtonIcon(this.drawableToBitmap(DrawableRes.ic_arrow_back_white))
        .setShowTitle(true)
        .setUrlBarHidingEnabled(true)
        .setStartAnimations(this, AnimationIds.slide_in_right, AnimationIds.slide_out_left)
        .setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)

    val customTabsIntent = builder.build()

    if (isDocumentUrl(url)) {
        customTabsIntent.intent.data = Uri.parse(url)
    }

    try {
        customTabsIntent.launchUrl(this, Uri.parse(url))
    } catch (e: ActivityNotFoundException) {
        if (websiteUrl != url) openInCustomTab(websiteUrl, websiteUrl)
    }

    return true
}

/**
 * The selector only resolves to apps that can browse an http URI. This keeps the link in a browser
 * rather than in an app that claims the URL. If no such app exists, it falls back to a Custom Tab
 * on websiteUrl and still returns true.
 */
fun Context.openInBrowser(url: String, websiteUrl: String): Boolean {
    val selectorIntent = Intent().apply {
        action = Intent.ACTION_VIEW
        addCategory(Intent.CATEGORY_BROWSABLE)
        setData(Uri.fromParts("http", "", null))
    }

    val browserIntent = Intent().apply {
        action = Intent.ACTION_VIEW
        addCategory(Intent.CATEGORY_BROWSABLE)
        setData(Uri.parse(url))
        selector = selectorIntent
    }

    try {
        startActivity(browserIntent)
    } catch (e: ActivityNotFoundException) {
        openInCustomTab(websiteUrl, websiteUrl)
    }

    return true
}

/**
 * Targets the package that findPackageForUrl matches for websiteUrl, while the intent itself
 * carries url. FLAG_ACTIVITY_NEW_TASK lets the start work even when the view's context is not an
 * activity. If nothing accepts the intent, openInCustomTab is called with url and websiteUrl.
 */
fun WebView.openInExternalApp(url: String, websiteUrl: String): Boolean {
    val externalAppIntent = Intent().apply {
        action = Intent.ACTION_VIEW
        addCategory(Intent.CATEGORY_BROWSABLE)
        data = Uri.parse(url)
        setPackage(findPackageForUrl(websiteUrl))
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    try {
        context.startActivity(externalAppIntent)
    } catch (e: ActivityNotFoundException) {
        context.openInCustomTab(url, websiteUrl)
    }

    return true
}

// Method untuk mencari package yang sesuai dengan URL
fun findPackageForUrl(url: String): String {
    val packageName = AppPackage.entries.firstOrNull {
        url.contains(it.urlPattern())
    }?.id

    return packageName ?: ""
}

// Method untuk mengecek apakah URL termasuk dalam daftar external app
fun isExternalAppLink(link: String): Boolean {
    val listLeftArrow = AppPackage.entries
    if (listLeftArrow.isEmpty()) return false

    return listLeftArrow.any {
        link.contains(it.urlPattern())
    }
}

/** WhatsApp share links (whatsapp://send, wa.me, api.whatsapp.com/send), which the WhatsApp app opens. */
fun isWhatsAppShareUrl(url: String): Boolean =
    url.startsWith("whatsapp://") || url.contains("wa.me/") || url.contains("api.whatsapp.com/send")

/**
 * Stops the load and detaches child views before clearing data. clearCache(true) removes disk
 * files as well as memory. destroy comes last, and the WebView must not be used after this call.
 */
fun WebView.destroyWebView() {
    this.apply {
        stopLoading()
        removeAllViews()
        clearCache(true)
        clearHistory()
        destroy()
    }
}

/**
 * A null size leaves the current default font size untouched.
 */
fun WebView.applyTextSize(textSize: TextSize?) {
    if (textSize != null) {
        settings.defaultFontSize = textSize.fontSize
    }
}

/**
 * The default agent is fetched fresh in both branches. Calling again with the SDK flag off
 * therefore removes the appended app token instead of stacking it.
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.applyUserAgent() {
    if (context.isSdkEnabled(SDKConfigType.WEBVIEW_DEFINED_USER_AGENT)) {
        settings.userAgentString =
            WebSettings.getDefaultUserAgent(context) + " Berita-mobileapp-Android/2.3.9-105"
    } else {
        settings.userAgentString = WebSettings.getDefaultUserAgent(context)
    }
}

/**
 * Sends ACTION_SENDTO with the given Uri as data. Any failure to start, not only a missing mail
 * app, shows the short no-email toast.
 */
fun Context.sendEmail(email: Uri) {
    try {
        startActivity(Intent(Intent.ACTION_SENDTO).apply { data = email })
    } catch (ex: Exception) {
        Toast.makeText(
            this,
            this.getString(StringIds.no_email_message),
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Chooses algorithmic darkening on Q or later and force-dark below. Each path falls back to a dark
 * background colour when its WebView feature is unsupported.
 */
@SuppressLint("RequiresFeature")
fun WebView.applyDarkMode() {
    if (AppUtils.isQOrLater()) {
        applyAlgorithmicDarkening()
    } else {
        applyForceDark()
    }
}

/**
 * Sets the darkening flag on every call, in both light and dark mode, so a theme change takes
 * effect on the next call. The fallback only sets a dark background in dark mode and never resets
 * it for light mode.
 */
@SuppressLint("RequiresFeature")
fun WebView.applyAlgorithmicDarkening() {
    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
        if (context.isDarkMode()) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(this.settings, true)
        } else {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(this.settings, false)
        }
    } else {
        if (context.isDarkMode()) {
            setBackgroundColor(context.resolveThemeAttribute(ColorResources.colorBlack4))
        }
    }
}

/**
 * Force-dark is switched on with a strategy when supported and in dark mode, and set off in light
 * mode. The same dark background fallback is used when the feature is missing.
 */
@SuppressLint("RequiresFeature")
fun WebView.applyForceDark() {
    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
        if (context.isDarkMode()) {
            WebSettingsCompat.setForceDark(this.settings, 2)
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(this.settings, 2)
            }
        } else {
            WebSettingsCompat.setForceDark(this.settings, 0)
        }
    } else {
        if (context.isDarkMode()) {
            setBackgroundColor(context.resolveThemeAttribute(ColorResources.colorBlack4))
        }
    }

    // The infix and binds tighter than !=, so this tests the debuggable bit in flags. When it is
    // set, WebView contents debugging is enabled process-wide.
    if (0 != context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) {
        WebView.setWebContentsDebuggingEnabled(true)
    }
}

/**
 * Object form of the helpers above, as callers write them (WebViewHelper.openInCustomTab(context,
 * url, url)); each member hands over to the extension.
 */
object WebViewHelper {
    /**
     * Several names share a target: initWebView, configureArticleWebView and configure all call
     * configureWebSettings. applySettings calls applyDarkMode, and release calls destroyWebView.
     */
    fun configureBasicWebSettings(webView: WebView) = webView.configureBasicWebSettings()
    fun initWebView(webView: WebView) = webView.configureWebSettings()
    fun configureArticleWebView(webView: WebView) = webView.configureWebSettings()
    fun applyUserAgent(webView: WebView) = webView.applyUserAgent()
    fun applyDarkMode(webView: WebView) = webView.applyDarkMode()
    fun applyTextSize(webView: WebView, textSize: TextSize?) = webView.applyTextSize(textSize)
    fun applyTextColor(webView: WebView, data: String) = webView.applyTextColor(data)
    fun hideFooter(webView: WebView) = webView.hideFooter()
    fun destroyWebView(webView: WebView) = webView.destroyWebView()
    fun release(webView: WebView) = webView.destroyWebView()
    fun configure(webView: WebView) = webView.configureWebSettings()
    fun applySettings(webView: WebView) = webView.applyDarkMode()
    fun buildYoutubePlayerHtml(content: String) = youTubeHTMLDefaultContent(content)
    fun loadArticleContent(
        webView: WebView,
        content: String,
        fontId: Int,
        autoDetectLinks: Boolean,
        islongtextcontent: Boolean,
        isOpenLinksExternally: Boolean,
    ) = webView.loadArticleContent(content, fontId, autoDetectLinks, islongtextcontent, isOpenLinksExternally)
    fun openEmail(context: Context, url: Uri) = context.openEmail(url)
    fun openInCustomTab(context: Context, url: String, websiteUrl: String) = context.openInCustomTab(url, websiteUrl)
    fun openInExternalApp(webView: WebView, url: String, websiteUrl: String) = webView.openInExternalApp(url, websiteUrl)
    /**
     * The name is fully qualified because an unqualified call here would resolve to this member
     * itself and recurse without end.
     */
    fun isExternalAppLink(link: String) = app.ui.isExternalAppLink(link)
}
