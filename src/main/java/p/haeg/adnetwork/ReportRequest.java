/*
 * Builds a POST to the report endpoint, taking the base URL and path from the block-list config
 * with built-in defaults, and passes the outcome to the optional callback. The body depends on the
 * state the constructors set: a zero reportId with ad data sends that data's body with the three
 * flags, and any other case sends the payload built from the id. A failure with status 413
 * triggers the oversize event, while any other failure with data is logged with the flags, session
 * length, status and response.
 */
package p.haeg.adnetwork;

/**
 * Posts a report: either for a single reportId, or for an ad's data with its block, sample and
 * HTML flags. Failed reports are not retried; a report too large for the endpoint is replaced by a
 * short "entity_too_large" event.
 */
public class ReportRequest extends AdRequestTask<ReportResponse> {
    /**
     * Zero, as set by the flag constructor, selects the ad-data body whenever data is present.
     */
    public final long reportId;
    public final boolean block;
    public final boolean sample;
    public final boolean htmlRequest;

    public ReportRequest(long reportId, AdData4 params) {
        // The id form has no callback, so its outcome never reaches the caller.
        super(params, ReportResponse.class, null);
        this.reportId = reportId;
        this.block = false;
        this.sample = false;
        this.htmlRequest = false;
    }

    public ReportRequest(boolean block, boolean sample, boolean htmlRequest, AdData4 data, Class<ReportResponse> dataClass, RequestCallback<ReportResponse> reportCallback) {
        super(data, dataClass, reportCallback);
        this.reportId = 0;
        this.block = block;
        this.sample = sample;
        this.htmlRequest = htmlRequest;
    }

    public static boolean isSample(ReportRequest request) {
        return request.sample;
    }

    public static boolean isBlock(ReportRequest request) {
        return request.block;
    }

    public static boolean isHtmlRequest(ReportRequest request) {
        return request.htmlRequest;
    }

    public final void sendTooLargeReport() {
        // The oversize event is sent only when DEBUG logging is enabled; otherwise a 413 leaves no
        // trace beyond the callback.
        if (!AdLogger.shouldLog(ErrorType.DEBUG)) return;

        // Starts as an event named "entity_too_large". When the original data exists, its message
        // replaces the reason and its payload, SDK, format, request data and ad unit are copied so
        // the event can be matched to the failed report.
        AdData4 adData = new AdData4("", null);
        adData.setName("entity_too_large");
        adData.setReason("entity_too_large");
        adData.setErrorType(ErrorType.DEBUG);

        if (data != null) {
            adData.setPayload(data.payload);
            adData.setReason(data.getMessage());
            adData.setSdkName(data.getSdkName());
            adData.setAdFormat(data.getAdFormat());
            adData.setRequestData(data.getRequestData());
            adData.setAdUnitId(data.getAdUnitId());
        }

        // The empty callback means the event's own result is ignored; it is handed to the
        // scheduler and not awaited here.
        EventRequest other = new EventRequest(
                adData,
                EventResponse.class,
                (status, message, response) -> {
                }
        );

        RequestScheduler.getInstance().sendAsync(other);
    }

    public static void onEntityTooLarge(ReportRequest request) {
        request.sendTooLargeReport();
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public Class<ReportResponse> getResponseClass() {
        return ReportResponse.class;
    }

    @Override
    public ResponseContext<ReportResponse> createRequest() {
        final String DEFAULT_URL = "//gw.reports.example/api";
        final String REPORT_ENDPOINT = "/report";
        // Example: with no overrides the base is the default API URL plus "/" and the endpoint is
        // "report", since substring(1) strips the leading slash, giving "https:" + base +
        // "/report". Configured values are joined the same way, so apiUrl has to start with "//"
        // and end with "/".
        String baseApiUrl = ConfigRegistry.INSTANCE.getBlockListHolder().getString("apiUrl", DEFAULT_URL + "/");
        String url = "https:" + baseApiUrl + ConfigRegistry.INSTANCE.getBlockListHolder().getString("reportEndpoint", REPORT_ENDPOINT.substring(1));

        return new ResponseContext<>(
                HttpMethod2.POST,
                url,
                // An ad-data report sends the ad's body with its flags; a reportId report sends
                // the payload built for that id.
                reportId == 0 && data != null ? data.buildBody(block, sample, htmlRequest) : PayloadBuilder.build(reportId),
                new HttpCallback<ReportResponse>() {
                    @Override
                    public void onSuccess(String url, String response, ReportResponse other) {
                        if (callback != null) {
                            callback.onResult(CallbackResult.SUCCESS, url, other);
                        }
                    }

                    @Override
                    public void onFailure(String url, int statusCode, String response) {
                        // 413: payload too large for the report endpoint
                        if (statusCode == 413) {
                            // For a 413 the oversize event replaces the failure log, and the
                            // callback still receives FAILURE below.
                            onEntityTooLarge(ReportRequest.this);
                        } else if (data != null) {
                            AdLogger.logEventWithData(ErrorType.REQUEST_FAILED,
                                    "Report Failed, Is Sample: " + isSample(ReportRequest.this)
                                            + " Is Block: " + isBlock(ReportRequest.this)
                                            + " is Html Request: " + isHtmlRequest(ReportRequest.this)
                                            + " Session duration in seconds: " + GlobalParams.INSTANCE.getSessionDurationSeconds()
                                            + " Code: " + statusCode
                                            + " Message: " + response,
                                    new AdData4(data, data.getParams()));
                        }
                        // Every failure, 413 included, reaches the callback with a null URL and a
                        // null response.
                        if (callback != null) {
                            callback.onResult(CallbackResult.FAILURE, null, null);
                        }
                    }
                }
        );
    }
}
