// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.BaseAdView, what the banner views share. A plain
// ViewGroup that keeps its unit, sizes and listeners. A load asks the ad server that the system property api.hosts
// names (the stand-in server here) for the unit's creative and shows it in a WebView inside the view; unset, or no
// creative for the unit: "no fill". Either answer reaches the AdListener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId = "";
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSizes.length > 0 ? adSizes[0] : null;
    }

    protected void setSizes(AdSize... adSizes) {
        this.adSizes = adSizes.clone();
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    /** The response of the last ad shown (Google's own demand: the AdMob adapter); null before one. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Answers a load from the ad server api.hosts names: GET gampad/ads?iu=UNIT&sz=WxH|... answers the unit's
     * creative as {"html": ...}. Anything else (no setting, 404, no html, no answer) is "no fill".
     */
    protected void requestAd() {
        String host = System.getProperty("api.hosts");
        if (host == null || host.isEmpty()) {
            answerNoFill();
            return;
        }
        new Thread(() -> {
            String html = fetchCreative(host.replaceAll("/+$", ""));
            if (html == null) {
                answerNoFill();
            } else {
                new Handler(Looper.getMainLooper()).post(() -> show(host, html));
            }
        }, "ad-load").start();
    }

    private String fetchCreative(String host) {
        StringBuilder sizes = new StringBuilder();
        for (AdSize size : adSizes) {
            sizes.append(sizes.length() > 0 ? "|" : "").append(size);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(host + "/gampad/ads?iu="
                    + URLEncoder.encode(adUnitId, "UTF-8") + "&sz=" + URLEncoder.encode(sizes.toString(), "UTF-8"))
                    .openConnection();
            try (InputStream in = connection.getInputStream()) {
                String html = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optString("html");
                return html.isEmpty() ? null : html;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** The creative in a WebView of its own in place of the last one; then the listener hears onAdLoaded. */
    private void show(String host, String html) {
        WebView creative = new WebView(getContext());
        creative.loadDataWithBaseURL(host, html, "text/html", "utf-8", null);
        removeAllViews();
        addView(creative);
        String adapter = "com.google.ads.mediation.admob.AdMobAdapter";
        responseInfo = new ResponseInfo(adapter, Collections.singletonList(new AdapterResponseInfo(adapter, null)));
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /** Answers a load: "no fill" reaches the listener set when the answer is delivered, if the view still has one. */
    protected void answerNoFill() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
        onPaidEventListener = null;
    }
}
