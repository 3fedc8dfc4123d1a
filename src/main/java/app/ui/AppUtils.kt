package app.ui

import android.app.PendingIntent
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.res.BoolResources

// Null or empty -> false
// Matches pattern: path_<number>s_<number>p_ads
fun isAdImage(url: String?): Boolean {
    // matches() must cover the whole string, so anything after the suffix breaks it:
    // "x_300s_720p_ads" matches, but "x_300s_720p_ads.jpg" does not.
    return url?.matches(Regex(".+_[0-9]+s_[0-9]+p_ads")) ?: false
}

// Null or blank -> false
// Matches pattern: any filename ending with _<number>s_<number>p_carousel
fun isCarouselImage(url: String?): Boolean {
    if (url.isNullOrBlank()) return false
    return url.matches(Regex(".+_[0-9]+s_[0-9]+p_carousel"))
}

// Null or blank -> false
// Matches pattern: any filename ending with _<number>s_<number>p_featured_carousel_ads
fun isFeaturedCarouselAd(url: String?): Boolean {
    if (url.isNullOrBlank()) return false
    return url.matches(Regex(".+_[0-9]+s_[0-9]+p_featured_carousel_ads"))
}

// Null or blank -> false
// Matches pattern: any filename ending with _<number>s_<number>p
fun isResolutionImage(url: String?): Boolean {
    if (url.isNullOrBlank()) return false
    // The whole string must match: "img_1200s_720p" matches, while "img_1200s_720p.webp" and the
    // _ads or _carousel variants do not.
    return url.matches(Regex(".+_[0-9]+s_[0-9]+p"))
}

// Finds pattern _<number>p in string
// Returns: extracted number or 0
// Safe: catches exceptions, defaults to 0
fun extractResolution(url: String?): Int {
    return try {
        if (isResolutionImage(url)) {
            // Takes the first "_<digits>p" hit. For "img_1200s_720p" the "_1200s" part cannot
            // match, so the result is 720.
            val match = Regex("_[0-9]+p")
                .find(url ?: "")?.value
            match?.replace("_", "")
                ?.replace("p", "")
                ?.toInt() ?: 0
        } else 0
    } catch (_: Throwable) {
        // A digit run too long for an Int also ends up here and returns 0.
        0  // Catches NumberFormatException, NullPointerException
    }
}

// Returns the first of the longest strings
// Handles edge cases: null for empty list
fun List<String>.findLongestString(): String? {
    return maxByOrNull { it.length }
}

// Logging is disabled: messages are discarded
fun logDebug(tag: String, msg: String) {
}

// Extension function: opens keyboard for this view
// Steps:
// 1. Request focus on this view
// 2. Get InputMethodManager from view context
// 3. Show soft keyboard with SHOW_IMPLICIT flag
fun View.showKeyboard() {
    // Focus comes first because the input method only opens for the focused view.
    this.requestFocus()
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

// EditText.text can be null
// Result: "" (empty string) instead of null
fun EditText.getTextOrEmpty(): String {
    return this.text?.let { it.toString() } ?: ""
}

// Converts dp to pixels using the display metrics
fun Context.dipToPixels(dipValue: Int): Int {
    // The result is truncated toward zero: 10 dp at density 2.625 is 26.25, returned as 26. This
    // gives the same result as dpToPx.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dipValue.toFloat(),
        resources.displayMetrics
    ).toInt()
}

// Converts dp to pixels by multiplying with the display density
fun Context.dpToPx(dp: Int): Int {
    val density = resources.displayMetrics.density
    return (dp * density).toInt()
}

// Shorter form of resources.getDimensionPixelSize()
fun Context.getDimensionPixelSize2(@DimenRes id: Int): Int {
    return this.resources.getDimensionPixelSize(id)
}

// Resources.getFloat() doesn't exist - we must use TypedValue
fun Context.getFloatResource(id: Int) : Float {
    val typedValue = TypedValue()
    // resolveRefs = true follows resource references to the final value. The value type is not
    // checked before it is read as a float.
    resources.getValue(id, typedValue, true)
    return typedValue.float
}

// Empty text -> 0, otherwise the text parsed as an Int
fun EditText.getIntValue() : Int {
    return if (this.text.toString().isEmpty()) {
        0
    } else {
        // Text that is not a plain integer, including text with surrounding spaces, throws
        // NumberFormatException to the caller.
        this.text.toString().toInt()
    }
}

// Physical screen width in pixels
fun getScreenWidth(): Int {
    // System resources need no Context and ignore any per-context configuration.
    return Resources.getSystem().displayMetrics.widthPixels
}

// Physical screen height in pixels
fun getScreenHeight(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}

// True for night mode, false for day
fun isDarkMode(ctx: Context): Boolean {
    // The mask is needed because uiMode also stores the UI mode type in other bits.
    return (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}

// Closes keyboard for the fragment's view, if the view and activity exist
fun Fragment.hideKeyboardFromFragment() {
    // Does nothing before the view is created, after it is destroyed, or when no activity is
    // attached.
    view?.let { activity?.hideKeyboard(it) }
}

// Closes soft keyboard
fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A view not attached to a window has a null token, and then nothing is hidden.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

// Converts "m:ss" to seconds; a plain number is parsed as is
// Invalid input -> 0
fun parseDuration(duration: String): Int {
    return try {

        if (duration.contains(":")) {
            // "3:05" gives 185. Parts after the second are ignored, so "1:02:03" gives 62. An
            // empty side, as in "5:" or ":30", gives 0.
            val parts = duration.split(":")
            val minutes = parts[0].toInt()
            val seconds = parts[1].toInt()
            (minutes * 60) + seconds
        } else {
            duration.toInt()
        }
    } catch (e: NumberFormatException) {
        0
    }
}

// Maps raw attribute keys to display labels
fun translateAttribute(attributeRaw: String): String {
    return when {
        // Keys are compared case-insensitively, so "TYPE" and "Type" map to the same label.
        attributeRaw.equals("type", ignoreCase = true) ->
            "Jenis Kandungan"
        attributeRaw.equals("categories", ignoreCase = true) ->
            "Kategori"
        else -> attributeRaw // Return original if no match
    }
}

// Parameters: colorId = R.color.colorPrimary
// Uses: ContextCompat.getColor() for backward compatibility
// Returns: ARGB color int for use in UI
fun Context.getColorCompat(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

// Reference: Build.VERSION.SDK_INT
// Minimum: Android 12 (API 31)
fun isSOrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}

// Reference: Build.VERSION.SDK_INT
// Minimum: Android 11 (API 30)
fun isROrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

// FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE = 0x0C000000 = 201326592
fun getPendingIntentFlags(): Int {
    // Apps targeting API 31 or later must state mutability, or creating the PendingIntent throws.
    return PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
}

// Android 14 (API 34) or later
fun isAndroid14OrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
}

// Android 8.0 Oreo (API 26) or later
fun isOreoOrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

// @receiver extends Fragment
// Usage: fragment.isFragmentActive()
fun Fragment.isFragmentActive(): Boolean {
    // isDetached is true after detach() even while the fragment is still added.
    return isAdded && !isDetached
}

/**
 * Android 10 (API 29) or later.
 */
fun isQOrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

// Android 13 (API 33) or later
fun isTiramisuOrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}

// API 33 or lower
fun isBeforeTiramisu(): Boolean {
    // Includes API 33 itself, unlike isBelowTiramisu.
    return Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU
}

// Lower than API 33
fun isBelowTiramisu(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
}

// Returns: true for tablets, false for phones
fun isTablet(ctx: Context) = ctx.resources.getBoolean(BoolResources.isTablet)

// Check subscription theme
fun isSubscriptionTheme(theme: String?) : Boolean{
    if(theme.isNullOrBlank()) return false;

    // The comparison is exact and case-sensitive, so any other value, including a different
    // casing, returns false.
    return when(theme){
        "default", "subscription_dark", "subscription_light" -> true
        else -> false
    }
}

/**
 * Object form of the helpers above, as most callers write them (AppUtils.isTablet(context)); each
 * member hands over to the top-level function.
 */
object AppUtils {
    fun isTablet(context: Context) = app.ui.isTablet(context)
    fun isDarkMode(context: Context) = app.ui.isDarkMode(context)
    fun parseDuration(duration: String) = app.ui.parseDuration(duration)
    fun parseDurationSeconds(duration: String) = app.ui.parseDuration(duration)

    /** Tablets lay the article out in two columns (rvStoryDetails0 beside the main list). */
    fun isWideLayout(context: Context) = app.ui.isTablet(context)
    fun longestString(list: List<String>) = list.findLongestString()
    fun logMessage(tag: String, msg: String) = logDebug(tag, msg)
    fun isAdImage(url: String?) = app.ui.isAdImage(url)
    fun isCarouselImage(url: String?) = app.ui.isCarouselImage(url)
    fun isFeaturedCarouselAd(url: String?) = app.ui.isFeaturedCarouselAd(url)
    fun isResolutionImage(url: String?) = app.ui.isResolutionImage(url)
    fun isSubscriptionTheme(theme: String?) = app.ui.isSubscriptionTheme(theme)
    fun dipToPixels(context: Context, dipValue: Int) = context.dipToPixels(dipValue)
    fun dpToPx(context: Context, dp: Int) = context.dpToPx(dp)
    fun getColorCompat(context: Context, @ColorRes colorId: Int) = context.getColorCompat(colorId)
    fun getDimensionPixelSize2(context: Context, @DimenRes id: Int) = context.getDimensionPixelSize2(id)
    fun dimensionPixelSize(context: Context, @DimenRes id: Int) = context.getDimensionPixelSize2(id)
    fun getFloatResource(context: Context, id: Int) = context.getFloatResource(id)
    fun getScreenWidth() = app.ui.getScreenWidth()
    fun showKeyboard(view: View) = view.showKeyboard()
    fun hideKeyboard(context: Context, view: View) = context.hideKeyboard(view)
    fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboardFromFragment()
    fun hideKeyboardFromFragment(fragment: Fragment) = fragment.hideKeyboardFromFragment()
    fun isFragmentActive(fragment: Fragment) = fragment.isFragmentActive()
    fun getIntValue(editText: EditText) = editText.getIntValue()
    fun getTextOrEmpty(editText: EditText) = editText.getTextOrEmpty()
    fun getPendingIntentFlags() = app.ui.getPendingIntentFlags()
    fun isOreoOrLater() = app.ui.isOreoOrLater()
    fun isQOrLater() = app.ui.isQOrLater()
    fun isBeforeTiramisu() = app.ui.isBeforeTiramisu()
    fun isAtMostTiramisu() = app.ui.isBeforeTiramisu()
}
