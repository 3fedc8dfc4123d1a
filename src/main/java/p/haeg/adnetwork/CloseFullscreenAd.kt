/*
 * Force-closes a fullscreen ad that is shown either as a dialog or as an activity whose class name
 * is in classNameList. handlePayload stores the payload and prefers a live dialog, otherwise it
 * uses the foreground activity. In either case it posts eventBeforeClose to the EventBus with a
 * block that hides the dialog, or passes the activity to MediationUtils.finishActivitySafely.
 * Either path then publishes eventAfterClose with the stored payload. The dialog and activity are
 * held weakly, and clearReferences drops them along with the callback and provider.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.app.Dialog
import com.mibefen.sdk.engine.lifecycle.ForegroundActivityManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloseFullscreenAd<T>(
    adContext: EventBus?,
    private val coroutineScope: CoroutineScope,
    private val classNameList: List<String>,
    private val eventBeforeClose: AdEvent,
    private val eventAfterClose: AdEvent,
    private var callback: CloseCallback?,
    private var dialogProvider: (() -> Any?)?
) {
    /**
     * Set by handlePayload and published with eventAfterClose; it is null until handlePayload has
     * been called.
     */
    private var payload: T? = null
    private var listener: EventBus? = adContext
    private var dialogRef: WeakReference<Dialog?>? = null
    private var activityRef: WeakReference<Activity?>? = null

    // Intentionally a no-op.
    private fun onActivityChanged(activity: Activity?) {
    }

    private fun reportDifferentActivity(activityClassName: String) {
        callback?.onDifferentActivity("Different Activity", activityClassName)
    }

    /**
     * Only a foreground activity whose class is listed gets eventBeforeClose. An unlisted one is
     * reported through the callback, and no foreground activity means nothing happens.
     */
    fun checkForegroundActivity() {
        val activity = ForegroundActivityManager.getForegroundActivity() ?: return

        val activityClassName = activity.javaClass.name
        if (classNameList.contains(activityClassName)) {
            listener?.postEvent(eventBeforeClose, activity) {
                watchActivity(WeakReference(activity))
            }
        } else {
            reportDifferentActivity(activityClassName)
        }
    }

    fun handlePayload(payload: T) {
        this.payload = payload
        val dialog = dialogRef?.get()
        if (dialog != null) {
            handleDialog(dialog)
        } else if (classNameList.isNotEmpty()) {
            // The activity is looked up once and cached weakly; a null or collected reference
            // triggers a fresh lookup.
            if (activityRef?.get() == null) {
                activityRef = WeakReference(ForegroundActivityManager.getForegroundActivity())
            }
            val activity = activityRef?.get()

            if (activity != null) {
                // An unlisted cached activity is not closed; checkForegroundActivity reads the
                // foreground activity again instead.
                if (!classNameList.contains(activity::class.java.name)) {
                    onActivityChanged(activity)
                    checkForegroundActivity()
                    return
                }
                val currentListener = listener
                if (currentListener != null) {
                    currentListener.postEvent(eventBeforeClose, activity) {
                        watchActivity(WeakReference(activity))
                    }
                    return
                }
            }
            // No usable activity or no listener to handle it
            callback?.onClose()
        }
    }

    private fun handleDialog(dialog: Dialog) {
        var activeDialog: Dialog? = dialog
        if (!dialog.isShowing) {
            // If the held dialog is no longer showing, the provider's result replaces it only when
            // it is a Dialog that is showing; otherwise nothing is posted.
            activeDialog = (dialogProvider?.invoke() as? Dialog)?.takeIf { it.isShowing }
            activeDialog?.let { dialogRef = WeakReference(it) }
        }

        activeDialog?.let {
            listener?.postEvent(eventBeforeClose, it) {
                performDialogForceClose()
            }
        }
    }

    private fun performDialogForceClose() {
        // Android dialogs must be touched on the main thread. The reference is read again here
        // because clearReferences may have cleared it since the event was posted.
        coroutineScope.launch(Dispatchers.Main) {
            val dialog = dialogRef?.get()
            if (dialog != null) {
                dialog.hide()
                dialogRef?.clear()
                // eventAfterClose carries the payload, and AFTER_AD_FORCE_CLOSED follows with the
                // dialog itself.
                listener?.publish(eventAfterClose, payload)
                listener?.publish(AdEvent.AFTER_AD_FORCE_CLOSED, dialog)
            }
        }
    }

    /**
     * Passes the activity reference on to the callback and to MediationUtils.
     */
    private fun watchActivity(reference: WeakReference<Activity?>) {
        callback?.onActivityRef(reference)
        reference.let {
            MediationUtils.finishActivitySafely(
                it,
                SafeTask {
                    listener?.publish(eventAfterClose, payload)
                },
                false
            )
        }
    }

    /**
     * Clears all references.
     */
    fun clearReferences() {
        callback = null
        // The WeakReference objects are cleared in place, while listener and payload are kept.
        activityRef?.clear()
        dialogRef?.clear()
        dialogProvider = null
    }
}
