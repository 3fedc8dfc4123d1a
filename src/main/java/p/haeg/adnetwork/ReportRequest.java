package p.haeg.adnetwork;

/**
 * Posts a report for a single reportId. Failed reports are not retried.
 */
public class ReportRequest extends BaseRequest<ReportResponse> {
    public final long reportId;

    public ReportRequest(long reportId, BaseEventParams params) {
        super(params, ReportResponse.class, null);
        this.reportId = reportId;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public NetworkRequest2<ReportResponse> buildRequest() {
        String url = "https:" + ConfigRegistry.INSTANCE.getBlockListHolder().getString("apiUrl", "//service.example/api/") +
                ConfigRegistry.INSTANCE.getBlockListHolder().getString("reportEndpoint", "report");
        return new NetworkRequest2<>(HttpMethod2.POST, url, PayloadBuilder.build(reportId), new HttpCallback<ReportResponse>() {
            @Override
            public void onSuccess(String url, String payload, ReportResponse response) {
                if (resultListener != null) {
                    resultListener.onResult(CallbackResult.SUCCESS, url, response);
                }
            }

            @Override
            public void onFailure(String url, int code, String message) {
                // On failure the listener receives only FAILURE, with no URL and no response.
                if (resultListener != null) {
                    resultListener.onResult(CallbackResult.FAILURE, null, null);
                }
            }
        });
    }

    @Override
    public Class<ReportResponse> getResponseClass() {
        return ReportResponse.class;
    }
}
