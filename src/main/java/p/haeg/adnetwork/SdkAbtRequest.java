/*
 * Sends a POST carrying the payload from PayloadBuilder to a configurable endpoint, and forwards
 * the outcome to the holder's callback as either success or failure.
 */
package p.haeg.adnetwork;

public class SdkAbtRequest extends ResultCallbackHolder<Object> {
    public SdkAbtRequest(AdData4 eventParams, Class<Object> classT, RequestCallback<Object> callback) {
        super(eventParams, classT, callback);
    }

    @Override
    public ResponseContext<Object> createRequest() {
        // The URL is "https:" followed by apiUrl and then sdkAbtEndpoint from the block list
        // holder, each falling back to its default. apiUrl must therefore be scheme-relative,
        // starting with "//".
        return new ResponseContext<>(HttpMethod2.POST, "https:" + ConfigRegistry.INSTANCE.getBlockListHolder().getString("apiUrl", "//gw.example/api/") + ConfigRegistry.INSTANCE.getBlockListHolder().getString("sdkAbtEndpoint", "v1/sdkabt"), PayloadBuilder.build(), new HttpCallback<Object>() {
            @Override
            public void onSuccess(String responseBody, String url, Object parsedObject) {
                // The callback is read again for each result and skipped when it is null, so a
                // request without a listener still runs.
                if (SdkAbtRequest.this.getCallback() != null) {
                    SdkAbtRequest.this.getCallback().onResult(CallbackResult.SUCCESS, responseBody, parsedObject);
                }

            }

            @Override
            public void onFailure(String url, int code, String message) {
                if (SdkAbtRequest.this.getCallback() != null) {
                    // A failure carries no parsed object, and its text starts with a newline
                    // followed by the error code and message.
                    SdkAbtRequest.this.getCallback().onResult(CallbackResult.FAILURE, "\nError Code: " + code + ", message: " + message, null);
                }

            }
        });
    }

    @Override
    public Class<Object> getResponseClass() {
        return null;
    }

    @Override
    public boolean isSendable() {
        return true;
    }


}
