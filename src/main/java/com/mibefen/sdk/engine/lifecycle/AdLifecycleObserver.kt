package com.mibefen.sdk.engine.lifecycle

import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

/**
 * Follows one ad together with the lifecycle of the screen that shows it; told when the ad is
 * closed or destroyed.
 */
interface AdLifecycleObserver {
    fun getAdReference(): WeakReference<Any>?
    fun getLifecycleReference(): WeakReference<Lifecycle>?
    fun onAdClosed()
    fun onAdDestroyed()
}
