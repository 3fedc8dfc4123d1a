/*
 * Builds the GET request for the wrapper script from two stored settings and passes its outcome to
 * the holder's callback, the body as raw text.
 */
package p.haeg.adnetwork

/**
 * Fetches the web wrapper script that WebWrapperLoader fills with its config. The body is kept as
 * text.
 */
class WrapperEndPoint(
    adData: AdData4,
    responseClass: Class<Any>?,
    doBeforeSet: RequestCallback<Any>?
) : ResultCallbackHolder<Any>(adData, responseClass, doBeforeSet) {

    /**
     * The URL is "https:" followed by the stored apiUrl and then wrapperEndpoint, each with its
     * default when unset; the apiUrl default starts with "//", so adding only the scheme makes a
     * full URL.
     */
    override fun createRequest(): ResponseContext<Any> = ResponseContext(
        HttpMethod2.GET,
        "https:" + ConfigRegistry.blockListHolder.getString("apiUrl", "//gw.example/api/") +
            ConfigRegistry.blockListHolder.getString("wrapperEndpoint", "v1/wrapper.js"),
        object : HttpCallback<Any> {
            override fun onSuccess(rawResponse: String, url: String, parsedObject: Any) {
                callback?.onResult(CallbackResult.SUCCESS, rawResponse, parsedObject)
            }

            // The failure is reported before the callback runs. The callback then gets FAILURE,
            // with the code and message in place of a body and no parsed object.
            override fun onFailure(rawResponse: String?, errorCode: Int, errorMsg: String?) {
                reportConfigFailure("Wrapper", "ge_sdk_w_exist", errorCode, errorMsg)
                callback?.onResult(CallbackResult.FAILURE, "\nError Code: $errorCode, message: $errorMsg", null)
            }
        }
    )
}
