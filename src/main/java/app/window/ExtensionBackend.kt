/*
 * Window layout backend that keeps one LayoutInfoDispatcher per Context and shares it among every
 * callback registered for that context. A dispatcher is subscribed to the extension component when
 * the first callback for its context arrives, and unsubscribed once the last one leaves. Two maps,
 * changed only under one lock, keep the context-to-dispatcher and callback-to-context links
 * consistent.
 */
package app.window

import android.content.Context
import androidx.window.extensions.core.util.function.Consumer
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi1
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import util.LayoutCallback
import windowcore.WindowAdapter

internal open class ExtensionBackend(
    component: WindowLayoutComponent,
    adapter: WindowAdapter
) : ExtensionWindowBackendApi1(component, adapter) {
    private val lock = ReentrantLock()
    private val contextToListener = mutableMapOf<Context, LayoutInfoDispatcher>()
    private val callbackToContext = mutableMapOf<LayoutCallback, Context>()

    override fun unregisterLayoutChangeCallback(callback: LayoutCallback): Unit = lock.withLock {
        // An unknown or already removed callback returns early, so unregistering twice does
        // nothing.
        val context = callbackToContext[callback] ?: return
        val dispatcher = contextToListener[context] ?: return
        dispatcher.removeListener(callback)
        callbackToContext.remove(callback)
        // The dispatcher is dropped and detached from the component only when the last callback
        // for this context is gone.
        if (dispatcher.hasNoListeners()) {
            contextToListener.remove(context)
            component.removeWindowLayoutInfoListener(dispatcher as Consumer<WindowLayoutInfo>)
        }
    }

    override fun registerLayoutChangeCallback(
        context: Context,
        executor: Executor,
        callback: LayoutCallback
    ): Unit = lock.withLock {
        val dispatcher = contextToListener[context]
        if (dispatcher != null) {
            // A further callback for the same context joins the existing dispatcher, which
            // immediately replays its last layout info to it.
            dispatcher.addListener(callback)
            callbackToContext[callback] = context
        } else {
            val newDispatcher = LayoutInfoDispatcher(context)
            contextToListener[context] = newDispatcher
            callbackToContext[callback] = context
            // The listener is added before subscribing, so any info delivered as soon as the
            // dispatcher is subscribed already has a callback to reach.
            newDispatcher.addListener(callback)
            component.addWindowLayoutInfoListener(
                context,
                newDispatcher as Consumer<WindowLayoutInfo>
            )
        }
    }
}
