/*
 * Gathers the app's UI helpers as Kotlin extensions on Context, Activity, Fragment, Dialog, View,
 * Intent and WindowLayoutInfo, plus the UiUtils object, which forwards to them for callers that
 * use object syntax. The system-bar helpers share one pattern: pick a color, paint the first child
 * of android.R.id.content with it, then set light or dark bar icons through the window's insets
 * controller. The link helpers pass URLs through appendTrackingParams before handing them to an
 * ACTION_VIEW intent or to WebViewHelper's custom tab. The share helpers stamp links with a cid
 * code built from isTablet and today's date, and isTablet also drives orientation and the chosen
 * tracking names.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo

import app.res.BoolResources
import app.res.ColorResources
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringIds

import com.obveren.content.network.response.SDKConfigType
import com.obveren.short_forms.SharedReceiver
import com.obveren.util.formatCalendar
import com.obveren.util.isSdkEnabled
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

import dagger.hilt.android.internal.managers.FragmentComponentManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Uses the short duration; nothing stops several calls from queuing toasts one after another.
 */
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Undoes hideSystemUi: on the isROrLater branch the window fits system windows again and the
 * system bars are shown; otherwise every legacy visibility flag is cleared by writing 0.
 */
fun showSystemUi(window: Window, view: View) {
    if (isROrLater()) {
        window.setDecorFitsSystemWindows(true)
        WindowInsetsControllerCompat(window, view)
            .show(WindowInsetsCompat.Type.systemBars())
    } else {
        @Suppress("DEPRECATION")
        view.systemUiVisibility = 0
    }
}

/**
 * Hides the status and navigation bars and lets content draw behind them; a swipe shows the bars
 * briefly without leaving this mode, and showSystemUi reverses it.
 */
fun hideSystemUi(window: Window, view: View) {
    if (isROrLater()) {
        window.setDecorFitsSystemWindows(false)
        WindowInsetsControllerCompat(window, view).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        // The older branch writes the whole flag set at once, so any flag set earlier on this view
        // is replaced rather than combined.
        @Suppress("DEPRECATION")
        view.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
    }
}

/******************** Screen Util  ********************/
fun Context.isLightMode(): Boolean {
    // Only an explicit night mode counts as dark; undefined or "no" night values both give light
    // mode.
    return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
}

fun Context.isDarkMode(): Boolean {
    return !isLightMode()
}

fun Context.isLandscape(): Boolean {
    // Reads a boolean resource, so the answer comes from the resource qualifiers chosen for the
    // current configuration rather than from a measurement.
    return resources.getBoolean(BoolResources.isLandscape)
}

fun Context.isTablet(): Boolean {
    return resources.getBoolean(BoolResources.isTablet)
}

@Suppress("DEPRECATION")
fun Context.getScaledScreenWidth(): Int {
    // The isROrLater branch measures the current window's bounds, while the other branch reads the
    // whole display's metrics, so in split-screen or a freeform window the two can differ.
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayWidth = if (isROrLater()) {
        //If android 11 or later
        windowManager.currentWindowMetrics.bounds.width()
    } else {
        Resources.getSystem().displayMetrics.widthPixels
    }

    return calculateScaledWidth(displayWidth)
}

/**
 * Picks a width fraction by display-width band. For example, 720 gives 309, 1080 gives 486, 1400
 * gives 700, 1344 falls into the else band and gives 698, and 1600 gives 832; toInt drops the
 * fraction.
 */
fun calculateScaledWidth(displayWidth: Int): Int {
    return when {
        // <= 720p
        displayWidth <= 720 -> (displayWidth * 0.43f).toInt()

        displayWidth <= 1080 -> (displayWidth * 0.45f).toInt()

        // The range 1281 to 1344 is left out of the 0.5 band, so those widths use 0.52 while 1345
        // to 1440 use 0.5.
        displayWidth <= 1280 || (displayWidth > 1344 && displayWidth <= 1440) -> (displayWidth * 0.5f).toInt()

        else -> (displayWidth * 0.52f).toInt()

    }
}

/**
 * All three values arrive as strings and are only placed into the format; just totalPage is
 * parsed, and a non-numeric or empty value counts as 0 and selects the zero text.
 */
fun Context.getTopicLandingShowingText(currentPage: String, totalPage: String, totalItems: String): String {
    return if ((totalPage.toIntOrNull() ?: 0) > 0) {
        getString(StringIds.topic_landing_showing_of_format, currentPage, totalPage, totalItems)
    } else {
        getString(StringIds.topic_landing_showing_zero, totalPage)
    }
}

/**
 * Same rule as the topic landing text, with the all-programs strings: totalPage "3" selects the
 * "of" format, while "0" or "x" selects the zero format.
 */
fun Context.getAllProgramsShowingText(currentPage: String, totalPage: String, totalItems: String): String {
    return if ((totalPage.toIntOrNull() ?: 0) > 0) {
        getString(StringIds.all_programs_showing_of_format, currentPage, totalPage, totalItems)
    } else {
        getString(StringIds.all_programs_showing_zero, totalPage)
    }
}

/******************** Typeface Util  ********************/
fun Context.loadTypeface(resId: Int): Typeface? {
    // Returns null when the font cannot be loaded, so callers must handle a missing typeface.
    return ResourcesCompat.getFont(this, resId)
}

/******************** Bitmap / Drawable Utils ********************/
fun Context.decodeBitmapResource(resId: Int): Bitmap {
    // Goes through the New Relic BitmapFactory wrapper so the decode is instrumented; the result
    // is typed non-null although BitmapFactory can return null for an undecodable resource.
    return BitmapFactoryInstrumentation.decodeResource(resources, resId)
}

/**
 * Renders a drawable resource into a new ARGB_8888 bitmap at its intrinsic size. A missing
 * resource throws on the !! below, and createBitmap throws when either size is zero or less, so
 * the drawable must report a positive intrinsic size.
 */
fun Context.drawableToBitmap(resId: Int): Bitmap {
    val drawable = ResourcesCompat.getDrawable(resources, resId, theme)
    val canvas = Canvas()
    val bitmap = Bitmap.createBitmap(
        drawable!!.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    canvas.setBitmap(bitmap)
    // The bounds have to be set before draw, because a drawable paints only inside its bounds.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    drawable.draw(canvas)
    return bitmap
}

fun Context.getLogoDrawable(type: Int): Drawable? {
    return if (type == 0) {
        AppCompatResources.getDrawable(this, DrawableRes.ic_berita_logo)
    } else {
        AppCompatResources.getDrawable(this, DrawableRes.ic_berita_logo)
    }
}

/**
 * Resolves the attribute against this context's theme and follows references. If the attribute is
 * not found, the fresh TypedValue keeps data 0, so 0 comes back with no error.
 */
fun Context.resolveThemeAttribute(attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/******************** Orientation Utils ********************/

/** Tablets follow the device's rotation; phones stay in portrait. */
private fun isRotationAllowed(context: Context): Boolean = context.isTablet()

fun Activity.applyOrientationPolicy() {
    if (isRotationAllowed(this)) {
        // Allow all orientation /landscape/portrait
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    } else {
        // Lock to portrait
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    // Assigning the field replaces all legacy flags with LAYOUT_STABLE alone, which clears any
    // immersive or fullscreen flags set earlier on the decor view.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}

/**
 * Only 1 and 3 map to landscape variants; any other value, including 0 and 2, locks to portrait.
 */
fun Activity.setOrientationMode(int: Int) {
    when (int) {
        1 -> {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }
        3 -> {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        else -> {
            //Default use Portrait
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}

/**
 * Unlocks orientation and switches the decor view to sticky immersive fullscreen, replacing any
 * earlier flags on it.
 */
fun Activity.setFullscreen() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    window.decorView.run {
        systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )

    }

    (this.window.decorView as FrameLayout).layout(0, 0, 0, 0)
}

/******************** System bar Utils ********************/

fun Activity.applyBlackSystemBars() {
    // Paints the first child of the content view black and sets light bar icons, since
    // isAppearanceLight false means light-colored icons over the dark bars. Nothing happens when
    // the activity has no window.
    val window = window
    if (window != null) {
        val content = findViewById<View>(android.R.id.content)
        (content as ViewGroup).children.firstOrNull()?.setBackgroundColor(Color.BLACK)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false
    }
}

/**
 * Paints the hosting activity's content child, not the dialog's own views, found through
 * findActivity, then sets the icon appearance on the dialog's window. Dark mode gives a
 * transparent background with light icons; light mode gives white with dark icons.
 */
fun Dialog.applySystemBarsForTheme() {
    val backgroundColor = if (context.isDarkMode()) Color.TRANSPARENT else Color.WHITE
    val window = window
    if (window != null) {
        val content = context.findActivity().findViewById<View>(android.R.id.content)
        (content as ViewGroup).children.firstOrNull()?.setBackgroundColor(backgroundColor)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = context.isLightMode()
        controller.isAppearanceLightNavigationBars = context.isLightMode()
    }
}

/**
 * Must be called while the fragment is attached, because requireContext and requireActivity throw
 * otherwise. Icons are dark only when darkBackground is false and the theme is light.
 */
fun Fragment.setSystemBarsColor(darkBackground: Boolean, colorRes: Int) {
    val backgroundColor = requireContext().getColorCompat(colorRes)
    val window = requireActivity().window
    if (window != null) {
        val content = requireActivity().findViewById<View>(android.R.id.content)
        (content as ViewGroup).children.firstOrNull()?.setBackgroundColor(backgroundColor)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = !darkBackground && requireContext().isLightMode()
        controller.isAppearanceLightNavigationBars = !darkBackground && requireContext().isLightMode()
    }
}

/**
 * The color is chosen in priority order: the brand color first, then transparent in dark mode,
 * then black for a dark background, else white. For example, darkBackground true in light mode
 * gives a black background with light icons; useBrandColor in dark mode still gives the brand
 * color.
 */
fun Fragment.updateSystemBars(darkBackground: Boolean = false, useBrandColor: Boolean = false) {
    val backgroundColor = if (useBrandColor) {
        requireContext().getColorCompat(ColorResources.berita_green)
    } else if (requireContext().isDarkMode()) {
        Color.TRANSPARENT
    } else if (darkBackground) {
        Color.BLACK
    } else {
        Color.WHITE
    }
    val window = requireActivity().window
    if (window != null) {
        val content = requireActivity().findViewById<View>(android.R.id.content)
        (content as ViewGroup).children.firstOrNull()?.setBackgroundColor(backgroundColor)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // The icon appearance ignores useBrandColor, so a brand-colored background still follows
        // darkBackground and the theme.
        controller.isAppearanceLightStatusBars = !darkBackground && requireContext().isLightMode()
        controller.isAppearanceLightNavigationBars = !darkBackground && requireContext().isLightMode()
    }
}

/**
 * Changes only the status bar icon appearance and leaves both the background and the navigation
 * bar untouched.
 */
fun Fragment.updateStatusBarAppearance(darkBackground: Boolean) {
    val window = requireActivity().window
    if (window != null) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars =
            !darkBackground && (requireContext().isLightMode() || requireContext().isDarkMode())
    }
}

/**
 * Pads the view by the combined system-bar and display-cutout insets and reports the bottom inset
 * to edgeCasePadding. Setting the listener replaces any earlier one on the same view.
 */
fun applyWindowInsetsPadding(view: View, ignoreTopInset: Boolean = false, edgeCasePadding: (Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // With ignoreTopInset the top padding becomes 0, and any padding the view had before is
        // overwritten on every inset pass.
        v.setPadding(insets.left, if (ignoreTopInset) 0 else insets.top, insets.right, insets.bottom)
        edgeCasePadding(insets.bottom)
        // Returning CONSUMED stops the insets from reaching the view's children, so nested views
        // cannot pad a second time.
        WindowInsetsCompat.CONSUMED
    }
}

/** Extension form of applyWindowInsetsPadding, as most callers write it. */
@JvmName("applyWindowInsetsPaddingExt")
fun View.applyWindowInsetsPadding(ignoreTopInset: Boolean = false, edgeCasePadding: (Int) -> Unit) =
    applyWindowInsetsPadding(this, ignoreTopInset, edgeCasePadding)

/** Hands the system bars' bottom inset to [onInset] each time insets are applied; the insets pass on unconsumed. */
fun View.doOnBottomInset(onInset: (Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        onInset(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        windowInsets
    }
}

/******************** Popup Utils ********************/

fun Context.showSeasonsPopup(view: View, seasonNames: List<String>, onClickAction: (Int) -> Unit) {
    // Lists the names with the single-title item layout, sized to the widest item. A tap passes
    // the zero-based position to onClickAction and then dismisses the popup.
    val adapter = ArrayAdapter(this, LayoutIds.item_single_title, seasonNames)
    val popupWindow = ListPopupWindow(this, null, androidx.appcompat.R.attr.listPopupWindowStyle)
    popupWindow.anchorView = view
    popupWindow.setAdapter(adapter)
    popupWindow.width = measureContentWidth(this, adapter)
    popupWindow.setOnItemClickListener { _, _, position, _ ->
        onClickAction(position)
        popupWindow.dismiss()
    }
    popupWindow.show()
}

// Widest measured item view of the adapter, used as the popup width
fun measureContentWidth(context: Context, adapter: ListAdapter): Int {
    // The throwaway FrameLayout serves only as the parent argument for getView, so item layouts
    // inflate with parent-aware layout params.
    val measureParent = FrameLayout(context)
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    var maxWidth = 0
    var itemType = 0
    var itemView: View? = null
    for (position in 0 until adapter.count) {
        val positionType = adapter.getItemViewType(position)
        // A view is reused as convertView only while the view type stays the same; a type change
        // drops it so the adapter never receives a view of the wrong type. An empty adapter leaves
        // the width at 0.
        if (positionType != itemType) {
            itemView = null
            itemType = positionType
        }
        itemView = adapter.getView(position, itemView, measureParent)
        itemView.measure(widthMeasureSpec, heightMeasureSpec)
        val itemWidth = itemView.measuredWidth
        if (itemWidth > maxWidth) {
            maxWidth = itemWidth
        }
    }
    return maxWidth
}

// /////////// Notification utils  ////////////
fun Context.areNotificationsEnabled2(): Boolean {
    // A granted POST_NOTIFICATIONS permission counts as enabled right away; only without it does
    // the notification manager's own setting decide.
    return if (ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        true
    } else {
        NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
    }
}


// /////////// Intent utils  ////////////
fun Context.createAppSettingsIntent(): Intent {
    // The isOreoOrLater branch opens this app's notification settings page by package extra;
    // otherwise it opens the app details page through a package: URI.
    val intent = Intent()

    if (isOreoOrLater()) {
        intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
    } else {
        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + packageName)
    }

    return intent
}

fun Context.createShareTextIntent(sensor: String?, shareUrl: String): Intent {
    // A null or empty sensor shares just the link; otherwise the text is the sensor, a blank line,
    // then the link, each joined with spaces around the line breaks.
    return if (!sensor.isNullOrEmpty()) {
        // Only the &#039; entity is turned into an apostrophe; other entities stay as they are.
        val title = sensor.replace("&#039;", "'")
        createShareIntent("$title \n\n $shareUrl")
    } else {
        createShareIntent(shareUrl)
    }
}

fun Context.createShareIntent(shareUrl: String): Intent {
    var baseShareUrl = shareUrl
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    // Appends the cid query directly with "?", so the result is the link plus, for example,
    // "?cid=internal_sharetool_mobileandroidphone_<ddMMyyyy>_berita".
    baseShareUrl += "?cid=internal_sharetool_${getDeviceTrackingName()}_${
        SimpleDateFormat("ddMMyyyy").format(Date())
    }_berita"

    intent.putExtra(Intent.EXTRA_TEXT, baseShareUrl)
    intent.type = "text/plain"
    // Wraps the send intent in a chooser with no title, so the system always asks which app to
    // share with.
    return Intent.createChooser(intent, null)
}

/** The shared link with the share tool's tracking code for the platform and today's date. */
private fun buildShareUrl(shareUrl: String, platform: String): String =
    "$shareUrl?cid=internal_sharetool_${platform}_${SimpleDateFormat("ddMMyyyy").format(Date())}_berita"

@Suppress("SameParameterValue")
fun Context.createShareImageIntent(shareUrl: String, sensor: String?, bitmap: Bitmap?): Intent {
    // Uses the platform name ("androidphone" or "androidtablet") in the cid, unlike
    // createShareIntent, which uses the longer device tracking name.
    val platform = getPlatformName()
    var baseShareUrl = buildShareUrl(shareUrl = shareUrl, platform = platform)
    if (sensor != null) {
        baseShareUrl = "$sensor\n\n" + baseShareUrl
    }

    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.type = "image/*"

    //If image is present
    if (bitmap != null) {
        // The bitmap is first written to the gallery and its content URI is attached; if saving
        // fails, the extra holds null.
        intent.putExtra(Intent.EXTRA_STREAM, saveBitmapToGallery(bitmap))
    }
    intent.putExtra(Intent.EXTRA_TEXT, " $baseShareUrl")
    // Assigning flags replaces any flags already on the intent with just the URI read grant,
    // letting the target read the attached image.
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    // The chooser fires this broadcast to SharedReceiver once a target is picked. A fixed request
    // code with FLAG_UPDATE_CURRENT means repeated shares reuse one PendingIntent and refresh its
    // extras.
    val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
        this,
        22345,
        SharedReceiver.createIntent(this),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    )
    return Intent.createChooser(intent, sensor, pendingIntent.intentSender)
}

@Suppress("SameParameterValue")
fun Intent.getComponentNameExtra(key: String): ComponentName? {
    // Uses the typed getParcelableExtra on the isTiramisuOrLater branch and the untyped older form
    // otherwise; both return null when the key is absent.
    return if (isTiramisuOrLater()) {
        getParcelableExtra(key, ComponentName::class.java)
    } else getParcelableExtra(key)
}

/********************* File utils  ********************/
fun Context.saveBitmapToGallery(bitmap: Bitmap): Uri? {
    // Saves in two steps: it inserts a pending JPEG entry under Pictures and writes the bitmap at
    // quality 70, then clears IS_PENDING so the image becomes visible to other apps. A failure in
    // either step is reported and returns null.
    val resolver = contentResolver
    var contentUri: Uri? = null

    try {
        val cv = ContentValues().apply {
            val imgName = "IMG_${(System.currentTimeMillis())}.jpg"
            put(MediaStore.MediaColumns.DISPLAY_NAME, imgName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        contentUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv)
        // If insert returns null, the stream is never opened, the update below is skipped, and
        // null is returned.
        contentUri?.let { resolver.openOutputStream(it) }?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it)
        }
    } catch (e: Exception) {
        reportException(e)
        return null
    }

    try {
        val cv = ContentValues().apply {
            put(MediaStore.MediaColumns.IS_PENDING, 0)
        }

        if (contentUri != null) {
            resolver.update(contentUri, cv, null, null)
        }
    } catch (e: Exception) {
        reportException(e)
        return null
    }

    return contentUri
}

/*************clipboard util*************/
fun Context.copyToClipboard(text: CharSequence) {
    // Does nothing when no clipboard service is available; the clip label is fixed and the text is
    // copied as given.
    val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
    val clip = ClipData.newPlainText("label", text)
    clipboard?.setPrimaryClip(clip)
}

/**********************Resolution Util***********************/

fun Context.selectForTablet(phone: Int, tablet: Int): Int {
    // Returns the tablet value when isTablet is true, otherwise the phone value.
    return if (isTablet()) tablet else phone
}

/************* Url context utils **************/
fun Context.isDeepLink(url: String): Boolean {
    // This is a plain substring test, so the host string matching anywhere in the URL, including
    // inside a query, counts as a deep link.
    return url.contains(getString(StringIds.deep_link_host))
}

fun Context.getDeviceTrackingName(): String {
    return if (isTablet()) "mobileandroidtablet" else "mobileandroidphone"
}

fun Context.getPlatformName(): String {
    return if (isTablet()) "androidtablet" else "androidphone"
}

/**
 * Only URLs that contain the marker text are changed; anything else comes back untouched. "&"
 * joins when the URL already has a "?", else "?", and the result carries the cid with today's
 * ddMMyyyy date plus mobileWebView=true.
 */
internal fun Context.appendTrackingParams(url: String): String {
    var trackingUrl = url
    if (trackingUrl.contains("berita")) {
        val appTrackingCode = getDeviceTrackingName()
        val separator = if (trackingUrl.contains('?')) "&" else "?"
        // trim applies only to the rebuilt URL, so surrounding spaces are removed solely from URLs
        // that receive tracking.
        trackingUrl = ("${trackingUrl.trim()}$separator" +
                "cid=internal_app-web-view_app_" +
                "${appTrackingCode}_${Calendar.getInstance().formatCalendar("ddMMyyyy")}_berita" +
                "&mobileWebView=true")
        return trackingUrl
    }

    return trackingUrl
}

fun Context.isInternalUrl(url: String): Boolean {
    // Matching is exact string equality, so a trailing slash, a query or a different scheme on the
    // same page is not treated as internal.
    return url == getString(StringIds.url_help_and_feedback) ||
            url == getString(StringIds.url_advertise_with_us) ||
            url == getString(StringIds.url_valnedor_digital_network) ||
            url == getString(StringIds.url_terms_of_service) ||
            url == getString(StringIds.url_privacy_policy) ||
            url == getString(StringIds.url_tell_today)
}

fun Context.openUrl(url: String) {
    // On failure the custom tab receives the raw URL, not the tracked one.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appendTrackingParams(url)))
    try {
        startActivity(intent)
    } catch (t: Throwable) {
        //No handler found to open the url
        WebViewHelper.openInCustomTab(this, url, url)
    }
}

/** Opens the link in another app; a null link or no app to take it does nothing. */
fun Context.openExternalLink(url: String?) = UiUtils.openExternalUrl(this, url)

/** The age signal check runs through Google Play, so it needs Play Services. */
fun Context.isAgeSignalSupported(): Boolean = isPlayServicesAvailable()

/**
 * Blank input only shows a toast. A deep link tries an ACTION_VIEW intent with tracking and falls
 * back to a custom tab; any other URL goes straight to a custom tab. The return value is whichever
 * call ran, or Unit.
 */
fun Context.openUrlOrToast(url: String?): Any {
    if (url.isNullOrBlank()) {
        Toast.makeText(this, "URL is empty", Toast.LENGTH_SHORT).show()
    } else {
        if (isDeepLink(url)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appendTrackingParams(url)))
            try {
                return startActivity(intent)
            } catch (t: Throwable) {
                //No handler found to open the url
                return WebViewHelper.openInCustomTab(this, url, url)
            }
        } else {
            return WebViewHelper.openInCustomTab(
                this,
                if (!url.startsWith("https://") && !url.startsWith("http://")) {
                    appendTrackingParams("https://$url")
                } else {
                    appendTrackingParams(url)
                },
                appendTrackingParams(url)
            )
        }
    }
    return Unit
}

/**
 * Relies on Hilt's helper to reach the Activity behind this context, then casts the result, so a
 * context with no activity behind it fails here.
 */
fun Context.findActivity(): Activity {
    return FragmentComponentManager.findActivity(this) as Activity
}

fun Context.getAudioManager(): AudioManager {
    return getSystemService(Context.AUDIO_SERVICE) as AudioManager
}

/** Property form of getAudioManager, as the players read it. */
@get:JvmName("audioManagerOf")
val Context.audioManager: AudioManager
    get() = getAudioManager()

/***********Playservice Utils***********/

fun Context.isPlayServicesReady(): Boolean {
    val availability = GoogleApiAvailability.getInstance()
    return availability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}

fun Context.isPlayServicesAvailable(): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) ==
            ConnectionResult.SUCCESS

/**
 * Both conditions must hold, and isSdkEnabled is not consulted when Play Services are unavailable.
 */
val Context.isGoogleAdsVideoEnabled: Boolean
    get() = isPlayServicesReady() && isSdkEnabled(this, SDKConfigType.GOOGLE_ADS_VIDEO)

/** Function form of isGoogleAdsVideoEnabled, as the fullscreen player calls it. */
fun isAdsEnabled(context: Context): Boolean = context.isGoogleAdsVideoEnabled


/**
 * True when any folding feature is half-opened or flat; a layout with no folding features, as on a
 * non-foldable device, gives false.
 */
fun WindowLayoutInfo.hasPendingState(): Boolean {
    return displayFeatures.filterIsInstance<FoldingFeature>().let {
        if (it.isEmpty()) return false
        it.firstOrNull { it.state == FoldingFeature.State.HALF_OPENED || it.state == FoldingFeature.State.FLAT } != null
    }
}

/**
 * False when there is no active network or no capabilities for it. A connected network counts only
 * after the system marks it validated, so a captive portal reads as false.
 */
fun Context.hasValidatedNetwork(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    val networkCapability = connectivityManager.getNetworkCapabilities(network)
    return when {
        networkCapability == null -> false
        networkCapability.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> true
        else -> false
    }
}

/**
 * Object form of the helpers above, as callers write them (UiUtils.isTablet(context)); each member
 * hands over to the extension, and the link helpers build the intents the screens start.
 */
object UiUtils {
    fun isTablet(context: Context) = context.isTablet()
    fun isLightMode(context: Context) = context.isLightMode()
    fun isDarkMode(context: Context) = context.isDarkMode()
    fun getActivity(context: Context) = context.findActivity()
    fun getAudioManager(context: Context) = context.getAudioManager()
    fun getDeviceTrackingName(context: Context) = context.getDeviceTrackingName()
    fun getLogoDrawable(context: Context, type: Int) = context.getLogoDrawable(type)
    fun isGoogleAdsVideoEnabled(context: Context) = context.isGoogleAdsVideoEnabled
    fun areNotificationsEnabled(context: Context) = context.areNotificationsEnabled2()
    /**
     * The first value is returned on phones and the second on tablets.
     */
    fun selectForTablet(context: Context, singleItem: Int, multipleItems: Int) =
        context.selectForTablet(singleItem, multipleItems)
    fun getAllProgramsShowingText(context: Context, currentPage: String, totalPage: String, totalItems: String) =
        context.getAllProgramsShowingText(currentPage, totalPage, totalItems)
    fun applyWindowInsetsPadding(view: View, ignoreTopInset: Boolean = false, edgeCasePadding: (Int) -> Unit) =
        app.ui.applyWindowInsetsPadding(view, ignoreTopInset, edgeCasePadding)
    fun applyFragmentSystemBars(fragment: Fragment, darkBackground: Boolean = false, useBrandColor: Boolean = false) =
        fragment.updateSystemBars(darkBackground, useBrandColor)
    fun applyDialogSystemBars(dialog: Dialog) = dialog.applySystemBarsForTheme()
    fun setLightStatusBar(fragment: Fragment, darkBackground: Boolean) =
        fragment.updateStatusBarAppearance(darkBackground)
    fun showSeasonPopup(context: Context, anchorView: View, seasons: List<String>, onSeasonSelected: (Int) -> Unit) =
        context.showSeasonsPopup(anchorView, seasons, onSeasonSelected)
    /**
     * Forwards to hasPendingState, so a flat fold also counts as open here.
     */
    fun isFoldOpen(layoutInfo: WindowLayoutInfo) = layoutInfo.hasPendingState()
    fun getComponentNameExtra(intent: Intent, key: String) = intent.getComponentNameExtra(key)
    fun isDeepLink(context: Context, url: String) = context.isDeepLink(url)
    fun openUrl(context: Context, url: String) = context.openUrl(url)
    fun createAppSettingsIntent(context: Context) = context.createAppSettingsIntent()
    fun createShareIntent(context: Context, shareUrl: String) = context.createShareIntent(shareUrl)
    fun createShareTextIntent(context: Context, sensor: String?, shareUrl: String) =
        context.createShareTextIntent(sensor, shareUrl)
    fun createShareImageIntent(context: Context, shareUrl: String, sensor: String?, bitmap: Bitmap?) =
        context.createShareImageIntent(shareUrl, sensor, bitmap)

    /** The address an in-app web view loads: the app's own pages carry the tracking parameters. */
    fun buildWebUrl(context: Context, url: String) = context.appendTrackingParams(url)
    /**
     * Builds the same tracked address as buildWebUrl.
     */
    fun buildMicroSiteUrl(context: Context, url: String) = context.appendTrackingParams(url)

    /** A view intent for the link as given. */
    fun createLinkIntent(context: Context, url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /** A view intent for the link with the app's tracking parameters. */
    fun openUrlIntent(context: Context, url: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(context.appendTrackingParams(url)))

    /** Opens the link in another app; a null link or no app to take it does nothing. */
    fun openExternalUrl(context: Context, url: String?) {
        // A blank string is treated like null and nothing is started.
        if (url.isNullOrBlank()) return
        try {
            context.startActivity(createLinkIntent(context, url))
        } catch (e: ActivityNotFoundException) {
            // Nothing can open it.
        }
    }
}
