package p.haeg.adnetwork

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class PlayerExtractor(
    val playerParams: PlayerParams,
) : PlayerConfigHolder2(playerParams) {

    private var extractJob: Job? = null
    private var playerHandle: DynamicPoller<*>? = null

    /** Finds a View in the hierarchy based on the provided class type */
    private fun <T : Any> findView(cls: Class<T>, startFrom: Any): View? = try {
        if (startFrom is Activity) {
            ViewFinder.findViewByClassName(startFrom, arrayOf(cls.name))
        } else {
            ViewFinder.searchClassTree(startFrom as? ViewGroup, arrayOf(cls.name))
        }
    } catch (t: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of logging it as a lookup
        // failure.
        if (t is CancellationException) throw t
        MibeFenLogger.logThrowable(t)
        null
    }

    /** Checks whether the class is a ViewGroup type and the start object is an Activity or ViewGroup */
    private fun <T : Any> canCastToView(cls: Class<T>, startFrom: Any): Boolean {
        // The view tree is searched only for ViewGroup subclasses, starting from an Activity or a
        // ViewGroup. Other cases go straight to reflection.
        return ViewGroup::class.java.isAssignableFrom(cls) &&
                (startFrom is Activity || startFrom is ViewGroup)
    }

    /** Runs callback only if the given object is not null */
    private suspend fun <T> invokeCallbackIfNotNull(
        obj: T?,
        action: (T?) -> Unit
    ): Boolean {
        if (obj == null) return false
        invokeCallback(obj, action)
        return true
    }

    /** Dispatches a callback on the appropriate dispatcher */
    private suspend fun <T> invokeCallback(data: T?, action: (T?) -> Unit) {
        withContext(playerParams.callbackDispatcher) {
            // Checked again after the dispatcher switch, so a job cancelled during the switch
            // never delivers a result.
            ensureActive()
            action(data)
        }
    }

    /** Attempts to find a player or view object based on class type */
    private fun <T : Any> findPlayerObject(cls: Class<T>, startFrom: Any): T? = try {
        if (canCastToView(cls, startFrom)) {
            // If no matching view is found, falls back to the reflection lookup.
            findView(cls, startFrom) as T? ?: findPlayer(cls, startFrom)
        } else {
            findPlayer(cls, startFrom)
        }
    } catch (e: Exception) {
        MibeFenLogger.logException(e)
        null
    }

    /** Looks up the player object through ReflectionHelper */
    private fun <T : Any> findPlayer(cls: Class<T>, startFrom: Any): T? =
        ReflectionHelper.find(
            playerParams.reflectionId,
            cls,
            startFrom,
            getConfig().md
        )

    /** Hook for checking the found object; does nothing */
    private fun <T : Any> validateObject(obj: T?, cls: Class<T>) {}

    /** Main entry point to extract player object with optional polling */
    internal fun <T : Any> extract(
        cls: Class<T>,
        fromObject: Any,
        callback: (T?) -> Unit
    ) {
        extractJob = playerParams.coroutineScope.launch {
            ensureActive()
            findPlayerObject(cls, fromObject).also {
                ensureActive()
                validateObject(it, cls)
            }?.let {
                // Returns true, so the null branch below runs only when nothing was found.
                invokeCallbackIfNotNull(it, callback)
            } ?: run {
                // With no poller config, the caller still gets exactly one callback, with null.
                playerParams.dynamicPollerParams?.let {
                    startCoroutineWatcher(playerParams.coroutineScope, it, cls, fromObject, callback)
                } ?: invokeCallback(null, callback)
            }
        }
    }

    /** Starts polling using DynamicPoller for delayed player search */
    private fun <T : Any> startCoroutineWatcher(
        scope: CoroutineScope,
        config: PollerConfig,
        cls: Class<T>,
        startFrom: Any,
        onPlayerFound: (T?) -> Unit
    ) {
        scope.ensureActive()
        // Poller results reach onPlayerFound directly, without the switch to callbackDispatcher
        // used on the direct path.
        playerHandle = DynamicPoller.create(
            config,
            content = {
                if (!scope.isActive) {
                    // Stops polling once the owning scope is cancelled. ensureActive then
                    // aborts this attempt.
                    playerHandle?.stop()
                }
                scope.ensureActive()
                findPlayerObject(cls, startFrom)
            },
            callback = { result ->
                scope.ensureActive()
                onPlayerFound(result)
            }
        )
    }

    /** Cancels any active coroutine or polling job */
    open fun release() {
        // The poller is stopped before the job is cancelled, so no further attempts start while
        // cancellation is in progress.
        playerHandle?.stop()
        playerHandle = null
        extractJob?.cancel()
        extractJob = null
    }
}
