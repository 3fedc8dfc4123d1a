/*
 * Loads story, profile and landing images into ImageViews through Glide. Each url load is wrapped
 * by createGlideUrl so it carries a fixed User-Agent header. Most url loads take their options
 * from buildRequestOptions or buildBaseRequestOptions, which choose lighter settings before Oreo
 * and then apply the theme-dependent placeholder and error drawables. A blank url skips Glide and
 * sets the error drawable directly, chosen by getErrorDrawable under the same rule as
 * applyPlaceholder. The ImageLoader object exposes these helpers as plain calls, and most of its
 * members forward to an extension.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.res.ColorResources
import app.res.DrawableRes
import app.ui.widgets.BlurTransformation
import com.obveren.content.model.StoryType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

// Loads the url with the given options, or shows the error drawable when the url is blank
fun ImageView.loadImageWithAnimation(
    url: String?,
    requestOptions: RequestOptions,
    isWide: Boolean
) {
    // Any non-blank url goes to Glide with a 400 ms cross-fade; null, empty or whitespace-only
    // falls through to the error drawable for the current theme and width.
    if (!url.isNullOrBlank()) {
        Glide.with(this).load(createGlideUrl(url)).apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade(400))
            .into(this)
        return
    }
    this.setImageResource(getErrorDrawable(context, isWide))
}

// Same as loadImageWithAnimation(); onImageLoadSuccess is invoked once the image is ready
fun ImageView.loadImageWithCallback(
    url: String?,
    requestOptions: RequestOptions,
    isWide: Boolean,
    onImageLoadSuccess: () -> Unit
) {
    if (!url.isNullOrBlank()) {
        Glide.with(this).load(createGlideUrl(url)).apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade(400))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Not reached on a failed load or a blank url, so a caller waiting on this
                    // gets no signal in those cases.
                    onImageLoadSuccess()
                    return false
                }
            })
            .into(this)
        return
    }
    this.setImageResource(getErrorDrawable(context, isWide))
}

// Loads the url, or shows the user placeholder when the url is blank
fun ImageView.loadProfileImage(url: String?, requestOptions: RequestOptions) {
    if (!url.isNullOrBlank()) {
        Glide.with(this).load(createGlideUrl(url)).apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade(400))
            .into(this)
        return
    }
    this.setImageResource(DrawableRes.user_image_placeholder)
}

/**
 * onImageLoadSuccess must be passed but is only used when withCallback is true; the base options
 * force no centerCrop.
 */
fun ImageView.loadImageWithBaseOptions(
    url: String?,
    withCallback: Boolean = false,
    isWide: Boolean = false,
    onImageLoadSuccess: () -> Unit
) {
    if (!withCallback) {
        loadImageWithAnimation(url, buildBaseRequestOptions(isWide, context), isWide)
        return
    }
    loadImageWithCallback(url, buildBaseRequestOptions(isWide, context), isWide, onImageLoadSuccess)
}

// Clears any pending load; a destroyed or finishing activity is cleared through the application context
fun ImageView.cancelLoad() {
    // Glide.with() rejects an activity that is already destroyed, so that case clears through the
    // application context; any Exception raised while clearing is dropped and never reaches the
    // caller.
    try {
        val context = this.context
        if (context is Activity && (context.isDestroyed || context.isFinishing)) {
            Glide.with(context.applicationContext).clear(this)
            return
        }
        Glide.with(this).clear(this)
    } catch (e: Exception) {
    }
}

// Function: Sets up image placeholder/error drawable
// Side effect: Modifies the RequestOptions object
fun applyPlaceholder(
    requestOptions: RequestOptions,
    context: Context,
    isWide: Boolean
) {
    // Example: light mode on a view that is not wide gets the light loading colour and the light
    // fail icon; dark mode, or a wide view in either mode, gets the dark pair.
    if (!isDarkMode(context) && !isWide) {
        requestOptions.placeholder(ColorResources.bg_loading_article)
        requestOptions.error(DrawableRes.ic_fail_load_light)
        return
    }
    requestOptions.placeholder(ColorResources.bg_place_holder_dark)
    requestOptions.error(DrawableRes.ic_fail_load_dark)
}

// Set visibility of video icon
fun ImageView.setVideoIconVisibility(isVisible: Boolean, video: Any?, type: StoryType) {
    // Example: a null video with type AUDIO and isVisible true stays VISIBLE; a null video with
    // any other type, or isVisible false, is GONE.
    this.visibility =
        if ((video == null && type != StoryType.AUDIO) || !isVisible) View.GONE else View.VISIBLE
}

// Wraps the url so every request carries the app's User-Agent header
fun createGlideUrl(url: String): GlideUrl {
    // Glide calls the Headers lambda whenever it needs the headers, so the map is rebuilt from
    // getGlideHeaders; the cache key stays the url string alone, so the header does not split
    // cached entries.
    return GlideUrl(url, Headers { getGlideHeaders() })
}

fun getGlideHeaders(): Map<String, String> {
    return mapOf("User-Agent" to "ExampleNews-mobileapp-Android/2.3.9-105")
}

/**
 * Before Oreo, images are capped at 300x200, downsampled to fit at most that size and kept out of
 * the memory cache; from Oreo on they load at the view's size. Both paths prefer RGB_565, which
 * drops alpha and halves the bytes per pixel against ARGB_8888, and crop to fill the view.
 */
fun buildRequestOptions(isWide: Boolean, context: Context): RequestOptions {
    val requestOptions: RequestOptions =
        if (isOreoOrLater()) {
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .centerCrop()
        } else {
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .override(300, 200)
                .skipMemoryCache(true)
                .downsample(DownsampleStrategy.AT_MOST)
                .centerCrop()
        }
    // The placeholder is set after the branch, so both paths follow the same theme and width rule.
    applyPlaceholder(requestOptions, context, isWide)
    return requestOptions
}

/**
 * Same settings as buildRequestOptions but without centerCrop, so the image is not cropped to the
 * view.
 */
fun buildBaseRequestOptions(isWide: Boolean, context: Context): RequestOptions {
    val requestOptions: RequestOptions =
        if (isOreoOrLater()) {
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
        } else {
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .override(300, 200)
                .skipMemoryCache(true)
                .downsample(DownsampleStrategy.AT_MOST)
        }
    applyPlaceholder(requestOptions, context, isWide)
    return requestOptions
}

/**
 * Same rule as applyPlaceholder, so a blank url shows the same icon that a failed load would.
 */
fun getErrorDrawable(context: Context, isWide: Boolean): Int {
    if (!isDarkMode(context) && !isWide) {
        return DrawableRes.ic_fail_load_light
    }
    return DrawableRes.ic_fail_load_dark
}

/**
 * Resource loads also get the full options, so before Oreo they are capped at 300x200 as well.
 */
fun ImageView.loadImageResource(resource: Int, isWide: Boolean = false) {
    Glide.with(this).load(resource)
        .apply(buildRequestOptions(isWide, context))
        .transition(DrawableTransitionOptions.withCrossFade(400))
        .into(this)
}

fun ImageView.loadImage(url: String?, isWide: Boolean = false) {
    loadImageWithAnimation(url, buildRequestOptions(isWide, context), isWide)
}

/**
 * A landing card's image; the watch landing's cards (isImageDrawable) take the wide placeholder.
 */
fun ImageView.loadLandingImage(url: String?, isImageDrawable: Boolean = false) {
    loadImage(url, isImageDrawable)
}

// Shows and blurs the image; hides the view when the url is empty
fun ImageView.loadImageWithVisibilityControl(url: String?, isWide: Boolean = false) {
    // Here a whitespace-only url still counts as present: the view is shown and the url goes to
    // Glide.
    if (!url.isNullOrEmpty()) {
        this.visibility = View.VISIBLE
        // RenderEffect needs API 31, so newer devices blur the whole view once the image is ready,
        // while older ones pass the bitmap through BlurTransformation during the load.
        if (isSOrLater()) {
            loadImageWithCallback(url, buildRequestOptions(isWide, context), isWide) {
                blurImage()
            }
            return
        }
        // Fallback to bitmap loading with a blur transformation
        Glide.with(this).asBitmap().load(createGlideUrl(url))
            .apply(buildRequestOptions(isWide, context))
            .transform(BlurTransformation(context))
            .into(this)
        return
    }
    this.visibility = View.GONE
}

fun ImageView.blurImage() {
    // A 20 px radius on both axes with mirrored edges; callers must be on API 31 or later, as the
    // branch above checks. The effect stays on the view until something replaces it.
    val blurEffect = RenderEffect.createBlurEffect(
        20f, // Radius in pixels
        20f,
        Shader.TileMode.MIRROR
    )
    setRenderEffect(blurEffect)
}

fun ImageView.loadCircleImage(url: String?, isWide: Boolean = false) {
    // circleCrop is added on top of the options built for this view's theme and width.
    loadImageWithAnimation(url, buildRequestOptions(isWide, context).circleCrop(), isWide)
}

fun ImageView.loadResourceWithTransformation(resource: Int, bitmapTransformation: BitmapTransformation) {
    Glide.with(this).load(resource).transform(bitmapTransformation).into(this)
}

// Loads only while the hosting activity is neither destroyed nor finishing
fun ImageView.loadResourceIfAlive(resource: Int, itemView: View) {
    // The load runs only when the activity is neither destroyed nor finishing, and the earlier
    // request on this view is cleared first so a reused view does not show a stale image.
    if (!context.findActivity().isDestroyed) {
        if (!context.findActivity().isFinishing) {
            Glide.with(itemView).clear(this)
            Glide.with(itemView.context).load(resource).into(this)
        }
    }
}

fun ImageView.loadImageWithPlaceholder(url: String?, placeholder: Int) {
    // The placeholder also serves as the blank-url image; no error drawable is set, so Glide shows
    // the placeholder when the load fails.
    if (!url.isNullOrBlank()) {
        Glide.with(this).load(createGlideUrl(url)).placeholder(placeholder).into(this)
        return
    }
    this.setImageResource(placeholder)
}

// Loads only while the hosting activity is neither destroyed nor finishing
fun ImageView.loadImageIfAlive(url: String?, itemView: View) {
    // Glide runs with itemView's context and the options for a view that is not wide; a blank url
    // gets the matching error drawable for the theme.
    if (!context.findActivity().isDestroyed) {
        if (!context.findActivity().isFinishing) {
            Glide.with(itemView.context).clear(this)
            if (!url.isNullOrBlank()) {
                val requestOptions = buildRequestOptions(false, itemView.context)
                Glide.with(itemView.context).load(createGlideUrl(url)).apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(this)
                return
            }
            this.setImageResource(getErrorDrawable(itemView.context, false))
        }
    }
}

// Blank url -> loads the error drawable as a resource
fun ImageView.loadImageOrFallback(url: String?, isWide: Boolean = false) {
    // The blank case goes through Glide instead of setImageResource, so the error icon replaces
    // any request still pending on this view.
    if (!url.isNullOrBlank()) {
        loadImage(url, isWide)
        return
    }
    loadImageResource(getErrorDrawable(context, isWide), isWide)
}

fun ImageView.loadUserImage(url: String?, isWide: Boolean = false) {
    // A blank url here shows the user placeholder, not the error drawable.
    loadProfileImage(url, buildRequestOptions(isWide, context))
}

fun ImageView.loadImageWithSuccessCallback(
    url: String?,
    isWide: Boolean = false,
    onImageLoadSuccess: () -> Unit
) {
    loadImageWithCallback(url, buildRequestOptions(isWide, context), isWide, onImageLoadSuccess)
}

/**
 * Object form of the helpers above, as callers write them (ImageLoader.loadUrlImage(view, url));
 * each member hands over to the extension. The Boolean the callers pass is the wide/dark-frame
 * flag the extensions take.
 */
object ImageLoader {
    fun cancelLoad(view: ImageView) = view.cancelLoad()
    /**
     * url and isWide are not used; this only clears the view.
     */
    fun clearImage(view: ImageView, url: String?, isWide: Boolean) = view.cancelLoad()
    fun loadImage(view: ImageView, url: String?, isWide: Boolean = false) = view.loadImage(url, isWide)
    /**
     * frame, and cornerEnabled below, reach the extension as isWide.
     */
    fun loadImageAdaptive(view: ImageView, url: String?, frame: Boolean = false) = view.loadImage(url, frame)
    fun loadDefaultImage(view: ImageView, url: String?, isWide: Boolean = false) = view.loadImageOrFallback(url, isWide)
    fun loadUrlImage(view: ImageView, url: String?, cornerEnabled: Boolean = false) = view.loadImage(url, cornerEnabled)
    fun loadImageUrl(image: ImageView, url: String?) = image.loadImage(url)
    fun loadPrimaryImage(view: ImageView, url: String?) = view.loadImageOrFallback(url)
    fun loadThumbnail(view: ImageView, url: String?) = view.loadImage(url)
    fun loadResourceImage(view: ImageView, resource: Int) = view.loadImageResource(resource)
    fun loadImageWithPlaceholder(view: ImageView, url: String?, placeholder: Int) =
        view.loadImageWithPlaceholder(url, placeholder)
    /**
     * Without a placeholder id this becomes loadImageOrFallback, so a blank url gets the error
     * drawable.
     */
    fun loadImageWithPlaceholder(view: ImageView, url: String?) = view.loadImageOrFallback(url)
    fun loadImageWithFallback(view: ImageView, url: String?, placeholder: Int) =
        view.loadImageWithPlaceholder(url, placeholder)
    fun loadImageIfAlive(view: ImageView, url: String?, itemView: View) = view.loadImageIfAlive(url, itemView)
    fun loadResourceIfAlive(view: ImageView, resource: Int, itemView: View) =
        view.loadResourceIfAlive(resource, itemView)
    fun loadTransformedImage(view: ImageView, resource: Int, transformation: BitmapTransformation) =
        view.loadResourceWithTransformation(resource, transformation)
    /**
     * Same rule as setVideoIconVisibility, applied to any View.
     */
    fun updateVisibility(view: View, isVisible: Boolean, video: Any?, type: StoryType) {
        view.visibility =
            if ((video == null && type != StoryType.AUDIO) || !isVisible) View.GONE else View.VISIBLE
    }
}
