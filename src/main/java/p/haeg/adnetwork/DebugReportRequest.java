/*
 * Sends a debug report as a POST and passes the outcome to the callback; the request is never
 * cached.
 */
package p.haeg.adnetwork;

public class DebugReportRequest extends AdRequestTask<DebugReportResponse> {

    public DebugReportRequest(AdData4 adData, Class<DebugReportResponse> responseClass, RequestCallback<DebugReportResponse> callback) {
        super(adData, responseClass, callback);
    }

    @Override
    public Class<DebugReportResponse> getResponseClass() {
        // Always DebugReportResponse, whatever class the constructor was given.
        return DebugReportResponse.class;
    }

    @Override
    public ResponseContext<DebugReportResponse> createRequest() {
        ConfigRegistry instance = ConfigRegistry.INSTANCE;
        return new ResponseContext<DebugReportResponse>(
                HttpMethod2.POST,
                "https:"+                       //protocol
                instance.getBlockListHolder().getString("apiUrl", "//gw.adgateway.example/api/")+ //host
                        instance.getBlockListHolder().getString("dbgEndpoint", "debug"),
                PayloadBuilder.build(),
                new HttpCallback<DebugReportResponse>() {

                    @Override
                    public void onSuccess(String request, String response, DebugReportResponse responseObject) {
                        // On success the request text and the parsed response are passed on.
                        // Failure passes FAILURE with nulls, dropping the response code and body.
                        // A null callback is skipped.
                        if (callback != null) {
                            callback.onResult(CallbackResult.SUCCESS, request, responseObject);
                        }
                    }

                    @Override
                    public void onFailure(String request, int responseCode, String response) {
                        if (callback != null) {
                            callback.onResult(CallbackResult.FAILURE, null, null);
                        }
                    }
                }
        );
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
