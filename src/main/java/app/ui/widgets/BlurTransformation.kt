/*
 * Produces a softened, half-size copy of a bitmap for Glide. transform takes a pooled ARGB_8888
 * bitmap at half the source size, and blurWithOverlay draws the source into it at half scale and
 * washes it with translucent white. blurBitmap then blurs that same bitmap in place with
 * RenderScript, so the pooled bitmap is what comes back: blurred, or only tinted if RenderScript
 * throws.
 */
package app.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import kotlin.text.Charsets

// Bitmap transformation that downscales the source, tints it with a light overlay and blurs it.
class BlurTransformation (private val context: Context) : BitmapTransformation() {

    /**
     * Every instance feeds the same fixed bytes, so all outputs of this transformation share one
     * cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val data = "blur transformation".toByteArray(Charsets.UTF_8)
        messageDigest.update(data)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        // Dimensions are halved and truncated, so an 801x600 source gives a 400x300 target.
        val width = (toTransform.width * 0.5f).toInt()
        val height = (toTransform.height * 0.5f).toInt()

        val inBitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val blurred = blurWithOverlay(context, toTransform, inBitmap, Color.argb(90, 255, 255, 255))

        return BitmapResource.obtain(blurred, pool)?.get()
    }

    /**
     * Blurs in place with radius 25. The bitmap is copied into an input allocation, blurred into
     * an output of the same type, and copied back into the same bitmap, which is returned. The
     * finally block destroys the RenderScript objects even when a step throws.
     */
    fun blurBitmap(context: Context, bitmap: Bitmap) : Bitmap {
        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var script: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)
            rs.messageHandler = RenderScript.RSMessageHandler()
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            output = Allocation.createTyped(rs, input.type)
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setInput(input)
            script.setRadius(25f)
            script.forEach(output)
            output.copyTo(bitmap)
        } finally {
            rs?.destroy()
            input?.destroy()
            output?.destroy()
            script?.destroy()
        }
        return bitmap
    }

    @Synchronized
    fun blurWithOverlay(context: Context, originalBitmap: Bitmap?, inBitmap: Bitmap, overlayColor: Int) : Bitmap {
        var bitmap = inBitmap
        if(originalBitmap == null){
            return bitmap
        }

        val canvas = Canvas(bitmap)
        canvas.scale(0.5f, 0.5f)
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(originalBitmap, 0f, 0f, paint)
        canvas.drawColor(overlayColor)

        try {
            // On RSRuntimeException the stack trace is printed and the tinted but unblurred bitmap
            // is returned.
            bitmap = blurBitmap(context, bitmap)
        } catch (e: RSRuntimeException) {
            e.printStackTrace()
        }
        return bitmap
    }
}
