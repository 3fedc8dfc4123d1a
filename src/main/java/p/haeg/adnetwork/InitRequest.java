/*
 * Sends the init call: the payload's JSON body is taken once in the constructor and posted to a
 * URL built from two configured strings, with the outcome passed to the request callback. Success
 * forwards the raw text and parsed InitResponse. Failure first logs an event carrying the session
 * duration, response code and message.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public class InitRequest extends AdRequestTask<InitResponse> {

    public final JSONObject requestBody;

    public InitRequest(AdData4 requestPayload, Class<InitResponse> classOfT, RequestCallback<InitResponse> requestCallback) {
        super(requestPayload, classOfT, requestCallback);
        requestBody = requestPayload.getPayload();
    }

    @Override
    public ResponseContext<InitResponse> createRequest() {
        // The URL is "https:" followed by the apiUrl value and then the initEndpoint value with
        // nothing between them, so apiUrl must carry the leading "//" and the trailing slash
        // itself.
        return new ResponseContext<>(
                HttpMethod2.POST,
                "https:" + ConfigRegistry.INSTANCE.getBlockListHolder().getString("apiUrl", "//gw.service.example/api/") +
                        ConfigRegistry.INSTANCE.getBlockListHolder().getString("initEndpoint", "init"),
                requestBody,
                new HttpCallback<InitResponse>() {
                    @Override
                    public void onSuccess(String raw, String message, InitResponse response) {
                        if (callback != null) {
                            callback.onResult(CallbackResult.SUCCESS, raw, response);
                        }
                    }

                    @Override
                    public void onFailure(String error, int responseCode, String message) {
                        AdLogger.logEventWithData(
                                ErrorType.REQUEST_FAILED,
                                "Impression Failed, " +
                                        " Session duration in seconds: " + GlobalParams.INSTANCE.getSessionDurationSeconds() +
                                        " Code: " + responseCode +
                                        " Message: " + message,
                                new AdData4(data, data.getParams())
                        );

                        // Failure always reports null raw text and a null response, so callers can
                        // tell it only by the result code.
                        if (callback != null) {
                            callback.onResult(CallbackResult.FAILURE, null, null);
                        }
                    }
                }
        );
    }

    @Override
    public Class<InitResponse> getResponseClass() {
        return InitResponse.class;
    }

    @Override
    public boolean isSendable() {
        return false;
    }
}
