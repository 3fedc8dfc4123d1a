/*
 * Fetches a blocklist config for a config id as a cacheable GET request, and passes the outcome to
 * the stored callback. On success the raw data goes through unchanged. On failure the error is
 * reported first, and the callback then gets FAILURE, or FAILURE_AND_STOP for status 403.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import app.config.ApiHosts;

public class BlockListConfigLoader extends ResultCallbackHolder<Object> {

    /**
     * Stays null until a non-empty id is set. createRequest concatenates it directly into the URL
     * path.
     */
    public String configId;
    public BlockListConfigLoader(String configId, AdData4 adData, Class<Object> type, RequestCallback<Object> callback) {
        super(adData, type, callback);
        setConfigId(configId);
    }

    public void setConfigId(String configId) {
        // A null or empty id leaves the earlier value in place. It does not clear it.
        if (configId != null && !TextUtils.isEmpty(configId)) {
            this.configId = configId;
        }
    }

    @Override
    public ResponseContext<Object> createRequest() {
        // The URL is the host returned by ApiHosts.tlsUrl, then configId, then "/config.json".
        return new ResponseContext<>(HttpMethod2.GET,
                ApiHosts.tlsUrl("https://config-cdn.example/") + configId + "/config.json",
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(String adKey, String headersAsString, Object data) {
                        if (getCallback() != null) {
                            getCallback().onResult(CallbackResult.SUCCESS, adKey, data);
                        }
                    }

                    @Override
                    public void onFailure(String adKey, int responseCodeValue, String errorMsg) {
                        // Every failure is reported here, whatever its status code, before the
                        // result is chosen.
                        reportConfigFailure("Blocklist", "ge_bl_exist", responseCodeValue, errorMsg);
                        // Any status other than 403 stays a plain FAILURE. For example, 500 gives
                        // FAILURE and 403 gives FAILURE_AND_STOP.
                        CallbackResult result = CallbackResult.FAILURE;
                        // 403: the SDK is inactive or out of impressions, so stop instead of retrying
                        if (responseCodeValue == 403) {
                            result = CallbackResult.FAILURE_AND_STOP;
                            MibeFenLogger.logSevere("Warning: Acme SDK is Inactive OR Arrived at Impressions Quota");
                        }
                        if (getCallback() != null) {
                            // The error text goes in the key argument, starting with a newline,
                            // and the data is null.
                            getCallback().onResult(result, "\nError Code: " + responseCodeValue + ", message: " + errorMsg, null);
                        }
                    }
                });
    }

    @Override
    public Class<Object> getResponseClass() {
        return null;
    }

    @Override
    public boolean isCacheable() {
        // Returns true for every config id.
        return true;
    }
}
