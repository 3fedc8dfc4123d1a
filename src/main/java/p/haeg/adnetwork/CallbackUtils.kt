/*
 * Sends an endpoint request synchronously through the shared scheduler and routes its result to
 * the explicit callback or, when none is given, to the endpoint's earlier callback.
 */
package p.haeg.adnetwork

fun <T> requestWithCallback(
    endPoint: ResultCallbackHolder<T>,
    callback: RequestCallback<T>? = null,
) {
    // Captured before setCallback runs, so the endpoint's original callback is kept even if
    // setCallback overwrites it.
    val resolvedCallback = callback ?: endPoint.callback
    endPoint.apply {
        setCallback { result, message, data ->
            notifyCallback(resolvedCallback, result, message, data)
        }
    }
    RequestScheduler.getInstance().sendSync(endPoint)
}

fun notifyCallback(callback: RequestCallback<*>?, result: CallbackResult, message: String?, data: Any?) {
    @Suppress("UNCHECKED_CAST")
    (callback as RequestCallback<Any?>?)?.onResult(result, message, data)
}
