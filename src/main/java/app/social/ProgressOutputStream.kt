/*
 * Counts the bytes written to it per Graph request and discards the data: each write adds its
 * length to the current request's RequestProgress, created on first write and kept in
 * progressByRequest, and to a running total. setCurrentRequest must come first, since writes with
 * no current request are dropped uncounted.
 */
package app.social

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.RequestProgress
import java.io.OutputStream

class ProgressOutputStream(private val handler: Handler) :
    OutputStream(),
    GraphRequestListener {
    private var currentRequest: GraphRequest? = null
    val progressByRequest: MutableMap<GraphRequest, RequestProgress> = HashMap()
    private var currentProgress: RequestProgress? = null
    var bytesWritten = 0
        private set

    override fun setCurrentRequest(request: GraphRequest?) {
        currentRequest = request
        // Switching back to an earlier request resumes its stored progress instead of starting a
        // new one.
        currentProgress = request?.let { progressByRequest[it] }
    }

    fun addProgress(size: Long) {
        val r = currentRequest ?: return
        var p = currentProgress
        if (p == null) {
            p = RequestProgress(handler, r)
            currentProgress = p
            progressByRequest[r] = p
        }
        currentProgress?.b(size)
        bytesWritten += size.toInt()
    }

    override fun write(buffer: ByteArray) {
        addProgress(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        addProgress(length.toLong())
    }

    override fun write(oneByte: Int) {
        addProgress(1)
    }
}
