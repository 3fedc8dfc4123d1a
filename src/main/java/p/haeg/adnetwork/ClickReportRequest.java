/*
 * Posts one click-threshold item as a report and passes the outcome to the task's callback, if one
 * is set. Responses are parsed as ReportResponse and are never cached.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.features.clickthreshold.ClickThresholdData;

public class ClickReportRequest extends AdRequestTask<ReportResponse> {

	private final ClickThresholdData.ClickThresholdItem clickThresholdItem;

	public ClickReportRequest(
			ClickThresholdData.ClickThresholdItem clickThresholdItem,
			AdData4 eventParams) {
		super(eventParams, ReportResponse.class, null);
		this.clickThresholdItem = clickThresholdItem;
	}

	@Override
	public ResponseContext<ReportResponse> createRequest() {
		String url = "https:" + ConfigRegistry.INSTANCE.getBlockListHolder().getString("apiUrl", "//api.example/api/") + ConfigRegistry.INSTANCE.getBlockListHolder().getString("reportEndpoint", "report");
		return new ResponseContext<>(HttpMethod2.POST, url, PayloadBuilder.build(clickThresholdItem), new HttpCallback<ReportResponse>() {
			@Override
			public void onSuccess(String publicId, String url, ReportResponse response) {
				if (callback != null) callback.onResult(CallbackResult.SUCCESS, publicId, response);
			}

			@Override
			public void onFailure(String publicId, int responseCode, String responseMessage) {
				// A failure passes null for both the id and the response, so the response code and
				// message are not forwarded.
				if (callback != null) callback.onResult(CallbackResult.FAILURE, null, null);
			}
		});
	}

	@Override
	public Class<ReportResponse> getResponseClass() {
		return ReportResponse.class;
	}

	@Override
	public boolean isCacheable() {
		return false;
	}

}
