/*
 * Glide helpers for ImageView that load remote URLs, drawable resources, circle crops and blurred
 * images. Each URL is wrapped by buildGlideUrl with a fixed User-Agent header. Options come from
 * buildRequestOptions, which center-crops, or from buildDisplayOptions, which does not. On phones
 * both limit decodes to 300 by 200 and skip the memory cache, while tablets get neither limit.
 * applyPlaceholder picks dark placeholder and error images when the system is in dark mode or the
 * caller passes the dark newsroom flag. Most loaders treat a null or blank URL by showing a
 * failure or placeholder resource instead of starting a request.
 */
package com.obveren.util

import android.app.Activity
import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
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
import app.ui.findActivity
import app.ui.isDarkMode
import app.ui.isTablet
import app.ui.isSOrLater as supportsRenderEffect
import app.ui.widgets.BlurTransformation
import app.res.ColorResources
import app.res.DrawableRes

/**
 * A blank URL loads the failure image through Glide with the usual options and cross fade, whereas
 * loadUrlImage sets it directly.
 */
fun ImageView.loadImageOrPlaceholder(url: String?, isUsingDarkModeNewsroom: Boolean = false) {
    if (!url.isNullOrBlank()) {
        loadUrlImage(url, isUsingDarkModeNewsroom)
    } else {
        loadResImage(getErrorPlaceholder(context, isUsingDarkModeNewsroom), isUsingDarkModeNewsroom)
    }
}

/**
 * Unlike loadUrlImage, a missing URL here shows the user image placeholder rather than the failure
 * image.
 */
fun ImageView.loadImageFromUrl(url: String?, isUsingDarkModeNewsroom: Boolean = false) {
    loadImageWithOptions(this, url, buildRequestOptions(context, isUsingDarkModeNewsroom))
}


fun ImageView.loadUrlImage(url: String?, isUsingDarkModeNewsroom: Boolean = false) {
    loadImageOrFallback(this, url, buildRequestOptions(context, isUsingDarkModeNewsroom), isUsingDarkModeNewsroom)
}


/**
 * When withCallback is false, onImageLoadSuccess is ignored. Both branches use
 * buildDisplayOptions, so the image is not center-cropped.
 */
fun ImageView.loadImageWithSuccessCallback(
    url: String?,
    withCallback: Boolean = false,
    isUsingDarkModeNewsroom: Boolean = false,
    onImageLoadSuccess: () -> Unit,
) {
    if (!withCallback) {
        loadImageOrFallback(this, url, buildDisplayOptions(context, isUsingDarkModeNewsroom), isUsingDarkModeNewsroom)
    } else{
        loadImageOrFallbackWithCallback(this, url, buildDisplayOptions(context, isUsingDarkModeNewsroom), isUsingDarkModeNewsroom, onImageLoadSuccess)
    }
}

fun ImageView.loadImageWithCallback(
    url: String?,
    isUsingDarkModeNewsroom: Boolean = false,
    onImageLoadSuccess: () -> Unit,
) {
    loadImageOrFallbackWithCallback(this, url, buildRequestOptions(context, isUsingDarkModeNewsroom), isUsingDarkModeNewsroom, onImageLoadSuccess)

}

fun ImageView.clearImage() {
    try {
        val activity = context
        // Glide refuses loads tied to a destroyed activity, so the application context is used to
        // clear the view in that case.
        if (activity is Activity && (activity.isDestroyed || activity.isFinishing)) {
            Glide.with(activity.applicationContext).clear(this)
        } else {
            Glide.with(this).clear(this)
        }
    } catch (e: Exception) {
        // failures while clearing are ignored
    }
}

fun ImageView.loadCircleImage(
    url: String?,
    isUsingDarkModeNewsroom: Boolean = false,
) {
    val options = buildRequestOptions(context, isUsingDarkModeNewsroom)
        .circleCrop()

    loadImageOrFallback(this, url, options, isUsingDarkModeNewsroom)
}

fun ImageView.loadBlurImage(
    url: String?,
    isUsingDarkModeNewsroom: Boolean = false,
) {
    // Only a null or empty URL hides the view. A blank one keeps it visible and carries on.
    if (!url.isNullOrEmpty()) {
        visibility = View.VISIBLE

        // Where supportsRenderEffect is true, the sharp image is loaded and a 20 by 20 mirrored
        // blur is set on the view once it is ready. Otherwise BlurTransformation blurs the bitmap
        // itself.
        if (supportsRenderEffect()) {
            loadImageOrFallbackWithCallback(this, url, buildRequestOptions(context, isUsingDarkModeNewsroom), isUsingDarkModeNewsroom) {
                setRenderEffect(
                    RenderEffect.createBlurEffect(
                        20f,
                        20f,
                        Shader.TileMode.MIRROR
                    )
                )
            }
        } else {
            // This path loads a bitmap with no cross fade and no ready callback.
            val blurOptions = Glide.with(this)
                .asBitmap()
                .load(buildGlideUrl(url))
                .apply(buildRequestOptions(context, isUsingDarkModeNewsroom))
                .transform(BlurTransformation(context))
            blurOptions.into(this)
        }
    } else
        visibility = View.GONE
}

/**
 * This is shared by the URL loaders and cross fades over 400 ms. A null or blank URL sets the
 * failure image directly without making a request.
 */
private fun loadImageOrFallback(view: ImageView, url: String?, options: RequestOptions, isUsingDarkModeNewsroom: Boolean) {
    if (!url.isNullOrBlank()) {
        Glide.with(view)
            .load(buildGlideUrl(url))
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade(400))
            .into(view)
    } else {
        view.setImageResource(getErrorPlaceholder(view.context, isUsingDarkModeNewsroom))
    }
}

private fun loadImageWithOptions(view: ImageView, url: String?, options: RequestOptions) {
    if (!url.isNullOrBlank()) {
        Glide.with(view)
            .load(buildGlideUrl(url))
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade(400))
            .into(view)
    } else {
        view.setImageResource(DrawableRes.user_image_placeholder)
    }
}

// onImageLoadSuccess is invoked once the image is ready
private fun loadImageOrFallbackWithCallback(
    view: ImageView,
    url: String?,
    options: RequestOptions,
    isUsingDarkModeNewsroom: Boolean,
    onImageLoadSuccess: () -> Unit,
) {
    if (!url.isNullOrBlank()) {
        Glide.with(view).load(buildGlideUrl(url))
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade(400))
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide show the options' error image, and onImageLoadSuccess
                // is not called on failure.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onImageLoadSuccess()
                    // The callback runs before Glide puts the drawable into the view. Returning
                    // false lets Glide do that afterwards.
                    return false
                }
            })
            .into(view)

    } else {
        view.setImageResource(getErrorPlaceholder(view.getContext(), isUsingDarkModeNewsroom))
    }
}

/**
 * Resources go through the same options, so on phones they are also capped at 300 by 200 and
 * center-cropped.
 */
fun ImageView.loadResImage(resId: Int, isUsingDarkModeNewsroom: Boolean = false) {
    Glide.with(this)
        .load(resId)
        .apply(buildRequestOptions(context, isUsingDarkModeNewsroom))
        .transition(DrawableTransitionOptions.withCrossFade(400))
        .into(this)
}

/**
 * Example: a light system theme with the flag true still gives ic_fail_load_dark.
 */
private fun getErrorPlaceholder(context: Context, isUsingDarkModeNewsroom: Boolean): Int {
    return if(isDarkMode(context) || isUsingDarkModeNewsroom) DrawableRes.ic_fail_load_dark
            else DrawableRes.ic_fail_load_light
}

/**
 * Headers has a single method, so the lambda runs whenever Glide reads the headers, not once here.
 */
fun buildGlideUrl(url: String): GlideUrl =
    GlideUrl(
        url,
        Headers { requestHeaders() }
    )

fun requestHeaders(): Map<String, String> =
    mapOf("User-Agent" to "Berita-mobileapp-Android/2.3.5-101")


/**
 * No request options are applied, so there is no placeholder, no error image and no size limit
 * beyond Glide's defaults.
 */
fun ImageView.loadTransformedImage(
    resId: Int,
    bitmapTransformation: BitmapTransformation,
) {
    Glide.with(this)
        .load(resId)
        .transform(bitmapTransformation)
        .into(this)
}

fun ImageView.loadResImageIfAlive(
    resId: Int,
    itemView: View,
) {
    // Nothing is cleared or loaded while the activity is destroyed or finishing. Otherwise any
    // earlier request on the view is cleared before the resource load starts.
    val activity = context.findActivity()
    if (!activity.isDestroyed && !activity.isFinishing) {
        Glide.with(itemView).clear(this)

        Glide.with(itemView.context).load(resId)
            .into(this)
    }
}

fun ImageView.loadUrlWithPlaceholder(
    url: String?,
    placeholderRes: Int
) {
    // No other options are applied, so this load has no size limit or error image of its own.
    if (!url.isNullOrBlank()) {
        Glide.with(this)
            .load(buildGlideUrl(url))
            .placeholder(placeholderRes)
            .into(this)
    } else {
        setImageResource(placeholderRes)
    }
}

fun ImageView.loadUrlImageIfAlive(
    url: String?,
    itemView: View
) {
    val activity = context.findActivity()
    // This uses the same activity guard as loadResImageIfAlive. The dark flag is always false
    // here, so only the system theme selects dark images.
    if (!activity.isDestroyed && !activity.isFinishing) {
        Glide.with(itemView.context).clear(this)

        if (!url.isNullOrBlank()) {
            Glide.with(itemView.context)
                .load(buildGlideUrl(url))
                .apply(buildRequestOptions(itemView.context, false))
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .into(this)
        } else {
            setImageResource(getErrorPlaceholder(itemView.context, false))
        }
    }
}

/**
 * The return values are ignored. This relies on a plain RequestOptions changing itself in place,
 * which holds for the fresh objects built below.
 */
private fun RequestOptions.applyPlaceholder(context: Context, isDarkModeEnabled: Boolean) {
    if (isDarkMode(context) || isDarkModeEnabled) {
        placeholder(ColorResources.bg_place_holder_dark)
        error(DrawableRes.ic_fail_load_dark)
    } else {
        placeholder(ColorResources.bg_loading_article)
        error(DrawableRes.ic_fail_load_light)
    }
}

/**
 * show an image if there is image url or show nothing.
 */
fun ImageView.updateVisibility(
    isBindAllowed: Boolean,
    url: Any?,
    type: StoryType
) {
    // Example: a null url on an AUDIO story stays VISIBLE, and any url with isBindAllowed false is
    // GONE.
    visibility =
        if ((url == null && type != StoryType.AUDIO) || !isBindAllowed) View.GONE else View.VISIBLE
}

private fun buildRequestOptions(context: Context, isDarkModeEnabled: Boolean): RequestOptions {
    // In the phone branch, override 300 by 200 with AT_MOST decodes no larger than that box.
    // Because skipMemoryCache is set, repeat loads are served from the disk cache.
    val options = if (context.isTablet()) {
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
    // placeholder images follow the dark mode setting
    options.applyPlaceholder(context, isDarkModeEnabled)
    return options
}

private fun buildDisplayOptions(context: Context, isDarkModeEnabled: Boolean): RequestOptions {
    // This matches buildRequestOptions minus centerCrop, so the view's scale type decides how the
    // image fits.
    val options = if (context.isTablet()) {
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
    options.applyPlaceholder(context, isDarkModeEnabled)
    return options
}
