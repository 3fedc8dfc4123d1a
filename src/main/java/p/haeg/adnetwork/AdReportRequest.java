package p.haeg.adnetwork;

/**
 * Report request sent as an HTTP POST; its responses are ignored.
 *
 * This class extends {@link ResultCallbackHolder}.
 */
public class AdReportRequest extends ResultCallbackHolder<AdReportResponse> {

    /**
     * Constructs a new {@link AdReportRequest} with the given ad data.
     *
     * @param adData Ad metadata required to build the report.
     */
    public AdReportRequest(AdData4 adData) {
        super(adData, AdReportResponse.class, null);
    }

    @Override
    public ResponseContext<AdReportResponse> createRequest() {
        // Both URL parts come from the block list config, with defaults when missing. The base is
        // protocol-relative, so "https:" is prepended.
        JsonConfigReader blockListConfig = ConfigRegistry.INSTANCE.getBlockListHolder();

        String baseUrl = "https:" + blockListConfig.getString("apiUrl", "//gw.report-api.example/api/");
        String endpoint = blockListConfig.getString("reportEndpoint", "report");

        return new ResponseContext<>(
                HttpMethod2.POST,
                baseUrl + endpoint,
                data.getReportData(),
                new HttpCallback<AdReportResponse>() {
                    @Override
                    public void onSuccess(String url, String body, AdReportResponse result) {
                        // No-op
                    }

                    @Override
                    public void onFailure(String url, int code, String message) {
                        // No-op
                    }
                }
        );
    }

    @Override
    public Class<AdReportResponse> getResponseClass() {
        return AdReportResponse.class;
    }

    @Override
    public boolean isSendable() {
        return false;
    }
}
