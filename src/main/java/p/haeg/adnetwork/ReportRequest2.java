/*
 * Sends one high-CPM incident report as a JSON POST and passes the outcome to the task's callback,
 * if one is set.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public class ReportRequest2 extends AdRequestTask<ReportResponse> {

    public HighCpmTracker.HighCpmIncidentInfo incidentInfo;

    public ReportRequest2(HighCpmTracker.HighCpmIncidentInfo incidentInfo, AdData4 params) {
        super(params, ReportResponse.class, null);
        this.incidentInfo = incidentInfo;
    }

    @Override
    public ResponseContext<ReportResponse> createRequest() {
        // The base and endpoint come from the block-list config, with defaults. The base starts
        // with two slashes, so prefixing the scheme gives an absolute HTTPS address.
        String url = "https:" +
                ConfigRegistry.INSTANCE.getBlockListHolder().getString("apiUrl", "//gw.example/api/") +
                ConfigRegistry.INSTANCE.getBlockListHolder().getString("reportEndpoint", "report");
        JSONObject payload = PayloadBuilder.build(incidentInfo);

        return new ResponseContext<>(
                HttpMethod2.POST,
                url,
                payload,
                new HttpCallback<ReportResponse>() {
                    @Override
                    public void onSuccess(String method, String path, ReportResponse resp) {
                        if (callback != null) {
                            callback.onResult(CallbackResult.SUCCESS, method, resp);
                        }
                    }

                    @Override
                    public void onFailure(String method, int code, String msg) {
                        if (callback != null) {
                            // On failure the callback gets only the FAILURE result, with neither
                            // method nor response.
                            callback.onResult(CallbackResult.FAILURE, null, null);
                        }
                    }
                }
        );
    }

    @Override
    public boolean isRetryable() {
        // Reports are not retried, so a failed send is final for this task.
        return false;
    }

    @Override
    public Class<ReportResponse> getResponseClass() {
        return ReportResponse.class;
    }

    @Override
    public void release() {
        super.release();
        // Drops the incident after the base release so it can be collected.
        this.incidentInfo = null;
    }

}
