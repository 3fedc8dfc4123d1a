/*
 * Sends an event payload by POST and reports the outcome to a RequestCallback. The URL is an
 * https: prefix joined with the apiUrl and evEndpoint values from the config holder, each with a
 * fallback default. isRetryable() marks the task as one that may be retried.
 */
package p.haeg.adnetwork;

public class EventRequest extends AdRequestTask<EventResponse> {

	public EventRequest(AdData4 params, Class<EventResponse> classType, RequestCallback<EventResponse> callback) {
		super(params, classType, callback);
	}

	@Override
	public ResponseContext<EventResponse> createRequest() {
		return new ResponseContext<>(HttpMethod2.POST,
			"https:" + ConfigRegistry.INSTANCE.getBlockListHolder().getString("apiUrl", "//gw.api.example/api/") + ConfigRegistry.INSTANCE.getBlockListHolder().getString("evEndpoint", "event"),
			data.getPayload(),
			new HttpCallback<EventResponse>() {

				@Override
				public void onSuccess(String url, String requestHash, EventResponse data) {
					// The callback is optional; when it is null, the result is dropped.
					if (callback != null) {
						callback.onResult(CallbackResult.SUCCESS, url, data);
					}
				}

				@Override
				public void onFailure(String url, int responseCode, String error) {
					if (callback != null) {
						// Failures pass no URL or data, and neither the response code nor the
						// error text is forwarded.
						callback.onResult(CallbackResult.FAILURE, null, null);
					}
				}
			}
		);
	}

	@Override
	public Class<EventResponse> getResponseClass() {
		return EventResponse.class;
	}

	@Override
	public boolean isRetryable() {
		return true;
	}
}
