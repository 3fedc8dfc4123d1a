/*
 * A base request task whose callback is never left null and whose HTTP handler forwards results to
 * it. On success the handler passes the raw response and the parsed object; on failure it sends
 * FAILURE_AND_STOP with nulls. reportConfigFailure logs a config failure together with app and
 * config state, but only while retryCount is at most 1.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.MibeFen

/**
 * A null data argument becomes AdData4(false) before it reaches AdRequestTask.
 */
abstract class ResultCallbackHolder<T>(data: AdData4? = null, classType: Class<T>? = null, callback: RequestCallback<T>? = null) : AdRequestTask<T>(data ?: AdData4(false), classType, callback) {
    /**
     * Starts as the given callback, or a no-op callback when that is null. The handler below reads
     * it when the response arrives.
     */
    init {
        if (this.callback == null) this.callback = RequestCallback { _, _, _ -> }
    }

    fun getActiveListener(): RequestCallback<T>? = callback

    /**
     * Each call builds a new handler that reads the listener when the response arrives, so a
     * callback replaced after creation still receives the result.
     */
    open fun createResponseHandler(): HttpCallback<T> = object : HttpCallback<T> {
        override fun onSuccess(rawResponse: String, url: String, parsedObject: T) {
            getActiveListener()?.onResult(CallbackResult.SUCCESS, rawResponse, parsedObject)
        }

        override fun onFailure(rawResponse: String?, errorCode: Int, errorMsg: String?) {
            // The error code and message are dropped; the listener sees only the failure result.
            getActiveListener()?.onResult(CallbackResult.FAILURE_AND_STOP, null, null)
        }
    }

    fun reportConfigFailure(
        failureConfigName: String,
        configKeyExists: String,
        errorCode: Int,
        errorMsg: String?
    ) {
        // Logs only while retryCount is 0 or 1; for example, a retryCount of 2 logs nothing.
        if (retryCount <= 1) {
            // The message reports whether configKeyExists is stored as true in LocalStorage, the
            // foreground state, the init flag, both stored timestamps, and the error code and
            // message.
            AdLogger.logEventWithName(
                ErrorType.CONFIG_FAILED,
                """
                $failureConfigName Failed, Already Have $failureConfigName? ${
                    LocalStorage.peekInstance().getBoolean(configKeyExists, false)
                }
                Is Application Foreground? ${
                    MediationUtils.isProcessForeground(
                        MibeFen.getContext(),
                        GlobalParams.versionName
                    )
                }
                Is Init Done? ${SdkCore.initializing.get()}
                BL Timestamp: ${ConfigRegistry.blockListHolder.getLong("bdTs")}
                SDK Timestamp: ${ConfigRegistry.sdkHolder.getLong("config_ts")}
                with Code: $errorCode,
                message: $errorMsg
                """,
                TAG
            )
        }
    }
}
