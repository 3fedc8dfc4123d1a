/*
 * Builds the POST request for the SDK config and passes its outcome to the holder's callback. On
 * success the callback gets the raw and parsed response. On failure the error is reported under
 * the SDKConfig tags first, then the callback gets an error text and no data.
 */
package p.haeg.adnetwork

/**
 * Fetches the SDK config (a JSON whose "json" key holds the URL-encoded config; SdkConfigRepository
 * decodes it). Responses are cacheable.
 */
class SdkConfigEndPoint(
    adData: AdData4,
    responseClass: Class<Any>?,
    doBeforeSet: RequestCallback<Any>?
) : ResultCallbackHolder<Any>(adData, responseClass, doBeforeSet) {

    /**
     * Only "https:" is prepended, so apiUrl must begin with "//". The sdkConfigEndpoint text is
     * appended to it without a separator.
     */
    override fun createRequest(): ResponseContext<Any> = ResponseContext(
        HttpMethod2.POST,
        "https:" + ConfigRegistry.blockListHolder.getString("apiUrl", "//gw.example/api/") +
            ConfigRegistry.blockListHolder.getString("sdkConfigEndpoint", "v1/sdkconfig"),
        PayloadBuilder.build(),
        object : HttpCallback<Any> {
            override fun onSuccess(rawResponse: String, url: String, parsedObject: Any) {
                callback?.onResult(CallbackResult.SUCCESS, rawResponse, parsedObject)
            }

            override fun onFailure(rawResponse: String?, errorCode: Int, errorMsg: String?) {
                // The failure is reported before the callback runs, and the callback is given null
                // data.
                reportConfigFailure("SDKConfig", "ge_sdk_c_exist", errorCode, errorMsg)
                callback?.onResult(CallbackResult.FAILURE, "\nError Code: $errorCode, message: $errorMsg", null)
            }
        }
    )

    override fun isCacheable(): Boolean = true
}
