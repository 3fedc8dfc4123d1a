/*
 * This WebChromeClient shows a page's fullscreen custom view over the activity's decor view with
 * the system UI hidden. While that view is up, back presses close it and device rotation is
 * applied to the activity. onShowCustomView and onHideCustomView are the pair that set and clear
 * the fullscreen flag, the back callback and orientation listening, and the lifecycle onDestroy
 * releases the orientation listener. File chooser requests are handed to a FileChooserCallback.
 * Camera and microphone requests from pages are granted only where the app already holds the
 * matching Android permission. The activity must be a ComponentActivity whose decor view is a
 * FrameLayout, since both are cast.
 */
package com.obveren.ui.main.details.article

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import androidx.activity.ComponentActivity
import app.ui.ActivityUtil
import app.ui.FullscreenListener
import app.ui.OrientationListener
import app.ui.WindowInsetsUtils

class CustomWebChromeClient(
    private val context: Context,
    private val activity: Activity
) : WebChromeClient(), DefaultLifecycleObserver {
    /**
     * A non-null customView means a fullscreen view is currently on screen.
     */
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    var fullscreen = false
        private set
    private var fileChooserCallback: FileChooserCallback? = null
    private var fullscreenListener: FullscreenListener? = null
    /**
     * This stores the WebView's callback from the last chooser request, so the host can deliver
     * the picked files.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
        private set
    private var orientationListening = false
    private var orientationListener: OrientationListener? = null
    /**
     * This starts as undefined, so the first reading always counts as a change.
     */
    private var lastOrientation = Configuration.ORIENTATION_UNDEFINED
    private var permissionPending = false

    /**
     * Returning true consumes every touch, so nothing reaches the views beneath the fullscreen
     * view.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun consumeTouch(v: View?, event: MotionEvent?) =
        true
    private fun ignoreClick(v: View?) {
        // Do nothing with click event
    }
    /**
     * The padding keeps fullscreen content clear of the status bar at the top and the navigation
     * bar, if present, at the bottom.
     */
    private fun applyTopPadding(view: View, webChromeClient: CustomWebChromeClient) {
        view.setPadding(
            0,
            webChromeClient.activity.getStatusBarHeight(),
            0,
            WindowInsetsUtils.getNavigationBarHeightIfExists(webChromeClient.activity)
        )
    }

    /**
     * The top of the window's visible display frame is used as the status bar height.
     */
    fun Activity.getStatusBarHeight() = Rect()
        .apply { window.decorView.getWindowVisibleDisplayFrame(this) }
        .top

    /**
     * This applies on phones only. A repeated reading returns early. A new reading is recorded
     * even when not listening, but it is applied only while a custom view is shown. For example,
     * going from portrait to landscape during fullscreen sets landscape once, and further
     * landscape readings are ignored.
     */
    private fun handleOrientation(newOrientation: Int) {
        if (!ActivityUtil.isTablet(context)) {
            if (newOrientation == lastOrientation) {
                // Ignore if orientation info is the same as last orientation we have seen
                return
            }
            lastOrientation = newOrientation
            if (orientationListening) {
                // Only apply while the custom view is shown
                ActivityUtil.setOrientation(activity, newOrientation)
            }
        }
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A second show request while one is visible hides the current view, and the new view is
        // not shown.
        if (customView != null) {
            // Ignore and hide full screen view if it has been rendered
            onHideCustomView()
            return
        }

        ActivityUtil.hideSystemUi(activity)
        view?.setOnTouchListener(::consumeTouch)
        view?.setOnClickListener(::ignoreClick)
        customView = view
        customView?.setBackgroundColor(Color.BLACK)
        customViewCallback = callback
        (activity.window.decorView as FrameLayout).addView(
            customView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The padding is posted with a 10 ms delay on the shown view, not applied during this
        // call.
        customView?.let { shownView ->
            shownView.postDelayed(
                {
                    applyTopPadding(shownView, this)
                },
                10
            )
        }
        fullscreen = true
        fullscreenListener?.onFullscreenChanged(true)
        orientationListening = true
        (activity as ComponentActivity).onBackPressedDispatcher
            .addCallback(activity, backCallback)
        activity.lifecycle.addObserver(this)
        // A new orientation listener is created and enabled on every show.
        orientationListener = OrientationListener(context) {
            handleOrientation(it)
        }.also { it.enable() }
    }

    /**
     * This undoes onShowCustomView and tells the WebView, through its callback, that the custom
     * view is gone.
     */
    override fun onHideCustomView() {
        ActivityUtil.showSystemUi(activity)
        (activity.window.decorView as FrameLayout).removeView(customView)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        fullscreen = false
        fullscreenListener?.onFullscreenChanged(false)
        backCallback.remove()
        orientationListening = false
        orientationListener?.disable()
    }

    /**
     * The callback is enabled from creation, but it only receives back presses while it is
     * registered during fullscreen.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (fullscreen) {
                this@CustomWebChromeClient.onHideCustomView()
            }
        }
    }

    fun setFileChooserCallback(callback: FileChooserCallback) {
        fileChooserCallback = callback
    }

    fun setFullscreenListener(callback: FullscreenListener) {
        fullscreenListener = callback
    }

    interface FileChooserCallback {
        fun launchChooser(intent: Intent): Boolean
    }

    /**
     * The request's intent is widened to any MIME type and passed to the chooser callback. Without
     * a callback the result is false, meaning no chooser was shown. If the params give no intent,
     * the base class handles the request.
     */
    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?
    ): Boolean {
        this.filePathCallback = filePathCallback
        val fileChooserIntent = params?.createIntent()?.apply {
            type = "*/*"
        }
        return if (fileChooserIntent != null) {
            fileChooserCallback?.launchChooser(fileChooserIntent) ?: false
        } else {
            super.onShowFileChooser(view, filePathCallback, params)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Requests are ignored while permissionPending is set.
        if (permissionPending) {
            return
        }
        request?.let {
            val grantedPermissions = it.resources
                .filter(::isGrantableWebViewPermissions)
            // Only the grantable subset of the requested resources is granted. If none is
            // grantable, the whole request is denied.
            if (grantedPermissions.isNotEmpty()) {
                it.grant(grantedPermissions.toTypedArray())
                permissionPending = false
            } else {
                it.deny()
                permissionPending = false
            }
        }
    }

    /**
     * Because && binds tighter than ||, each web resource is paired with its own Android
     * permission. For example, video capture needs CAMERA and audio capture needs RECORD_AUDIO.
     */
    private fun isGrantableWebViewPermissions(permission: String) =
        permission == PermissionRequest.RESOURCE_VIDEO_CAPTURE &&
            context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ||
            permission == PermissionRequest.RESOURCE_AUDIO_CAPTURE &&
            context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        permissionPending = false
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * When the activity is destroyed, only orientation listening is released. The custom view is
     * not removed here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        orientationListening = false
        orientationListener?.disable()
        orientationListener = null
    }
}
