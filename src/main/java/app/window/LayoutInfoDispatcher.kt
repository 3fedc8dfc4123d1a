package app.window

import android.content.Context
import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.reflection.Consumer2
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import util.LayoutCallback
import ad.event.transform.WindowLayoutInfoCompat

/**
 * A helper class to convert passed [WindowLayoutInfo] objects to
 * [WindowLayoutInfoCompat].
 *
 * This class keeps a list of listeners along with the last value emitted from the
 * extension to replay it to new listeners upon subscription.
 */
internal class LayoutInfoDispatcher constructor(
    private val context: Context
) : LayoutCallback, Consumer2 {

    private val lock = ReentrantLock()
    private var lastInfo: WindowLayoutInfoCompat? = null
    private val listeners: MutableSet<LayoutCallback> = mutableSetOf()

    /**
     * The extension delivers an untyped value. Anything other than a WindowLayoutInfo throws
     * ClassCastException.
     */
    override fun accept(value: Any?) {
        onWindowLayoutInfoChanged(value as WindowLayoutInfo)
    }

    /**
     * Conversion and fan-out both happen under the lock. A listener added concurrently therefore
     * either receives this update or gets it through the replay.
     */
    fun onWindowLayoutInfoChanged(value: WindowLayoutInfo): Unit = lock.withLock {
        val processedInfo = LayoutInfoConverter.convert(context, value)
        lastInfo = processedInfo

        listeners.forEach { listener ->
            listener.accept(processedInfo)
        }
    }

    fun addListener(listener: LayoutCallback): Unit = lock.withLock {
        // A new listener receives the last converted value at once. Before the first update
        // nothing is replayed.
        lastInfo?.let { info ->
            listener.accept(info)
        }
        listeners.add(listener)
    }

    fun hasNoListeners(): Boolean = listeners.isEmpty()

    fun removeListener(listener: LayoutCallback): Unit = lock.withLock {
        listeners.remove(listener)
    }
}
