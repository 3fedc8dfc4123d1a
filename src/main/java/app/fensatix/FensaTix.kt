/*
 * Records objects whose code crashed in a weak set so callers can later ask isShielded. After
 * enable(), each handled crash is also logged through the Facebook SDK's instrumentation, but only
 * when automatic event logging is on.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData

import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    /**
     * Weak keys let crashed objects be garbage-collected, and membership follows their equals and
     * hashCode.
     */
    private val crashedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    private var enabled: Boolean = false

    /** Enable FensaTix. */
    @JvmStatic
    fun enable() {
        enabled = true
    }


    /** Whether a handled crash is rethrown on the main thread; always false. */
    @JvmStatic
    fun isEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun handleCrash(throwable: Throwable?, o: Any) {
        // Before enable() is called, crashes are dropped and nothing is recorded.
        if (!enabled) {
            return
        }
        crashedObjects.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            com.facebook.internal.instrument.ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
        reportCrash(throwable)
    }

    @JvmStatic
    fun isShielded(o: Any): Boolean {
        return crashedObjects.contains(o)
    }

    private fun reportCrash(ex: Throwable?) {
        // Because isEnabled returns false, this returns here and nothing is posted to the main
        // thread.
        if (!isEnabled()){
            return
        }
        Handler(Looper.getMainLooper()).post {
            throw RuntimeException(ex)
        }
    }

}
