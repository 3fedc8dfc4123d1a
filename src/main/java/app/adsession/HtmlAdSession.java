package app.adsession;

import android.os.Handler;
import android.webkit.WebView;

import verification.AdSessionHandle;
import verification.ScriptResource;
import verification.VerificationContext;

import com.iab.omid.library.prebidorg.publisher.AdSessionStatePublisher;

import service.ContextProvider;
import service.ScriptBridge;

import util.JsonUtils;
import util.NanoClock;

import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HtmlAdSession extends AdSessionStatePublisher {

    /**
     * Loaded WebView reference
     */
    public WebView webView;

    /**
     * The Scripts that will be loaded into the WebView
     */
    public final Map scripts;

    /**
     * Data specific to this AdSession
     */
    public final String customData;

    /**
     * Nanosecond time the WebView started loading {@see initWebView}
     */
    public Long loadStartNanos = null;

    /**
     * Constructor
     *
     * @param scripts    The Scripts that will be loaded into the WebView
     * @param customData the customData required for the AdSession
     */
    public HtmlAdSession(final Map scripts, final String customData) {
        // The map is stored as given, not copied, so later changes to it still affect which
        // scripts initWebView injects.
        this.scripts = scripts;
        this.customData = customData;
    }

    /**
     * @see AdSessionStatePublisher#f(AdSessionHandle, VerificationContext)
     */
    @Override
    public void f(final AdSessionHandle adPlacement, final VerificationContext verificationScriptResources) {

        final JSONObject verificationParameters = new JSONObject();
        final Map resourceUrlAndKeyPairs = verificationScriptResources.getScriptResources();

        // Each key becomes a field of the JSON object, holding that resource's JSON. A key that is
        // not a String, or a value that is not a ScriptResource, fails its cast.
        for (final Object resourceUrlAndKey : resourceUrlAndKeyPairs.keySet()) {
            final ScriptResource resourceUrlAndKeyPair = (ScriptResource) resourceUrlAndKeyPairs.get(resourceUrlAndKey);
            JsonUtils.put(verificationParameters, (String) resourceUrlAndKey, resourceUrlAndKeyPair.toJson());
        }

        g(adPlacement, verificationScriptResources, verificationParameters);
    }

    /**
     * @see AdSessionStatePublisher#o()
     */
    @Override
    public void o() {
        super.o();

        long ttl = 4000;
        // With no recorded start, the load counts as the full 4000 ms. After 1500 ms of loading,
        // the destroy waits 2500 ms. After 3000 ms it waits the 2000 ms floor.
        long loadTime = (loadStartNanos == null) ? ttl : TimeUnit.MILLISECONDS.convert(NanoClock.now() - loadStartNanos, TimeUnit.NANOSECONDS);
        final long time = Math.max(ttl - loadTime, 2000);
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            // The view is captured when the runnable is built, before webView is cleared below, so
            // the delayed destroy still reaches it.
            public final WebView pendingView = getWebView(HtmlAdSession.this);

            @Override
            public void run() {
                pendingView.destroy();
            }
        }, time);
        webView = null;
    }

    /**
     * @see AdSessionStatePublisher#x()
     */
    @Override
    public void x() {
        super.x();

        initWebView();

    }

    /**
     * Get the WebView associated with the given AdSession
     *
     * @return the WebView
     */
    public static WebView getWebView(HtmlAdSession adSession) {
        return adSession.webView;
    }

    /**
     * Init the WebView, loading the scripts into it and recording the load start time
     */
    public void initWebView() {
        webView = new WebView(ContextProvider.getInstance().getContext());
        // JavaScript must be on because scripts are injected into this view below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(false);
        c(webView);

        ScriptBridge.getInstance().setSessionData(webView, customData);

        // Scripts are injected in the map's iteration order, each with its key.
        Iterator keyIterator = scripts.keySet().iterator();
        while (keyIterator.hasNext()) {
            Object key = keyIterator.next();
            ScriptResource script = (ScriptResource) scripts.get(key);
            URL scriptURL = script.getUrl();
            String scriptURLString = scriptURL.toExternalForm();
            ScriptBridge.getInstance().injectScript(webView, scriptURLString, (String) key);
        }
        // Taken after injection is requested, so the teardown delay measures from this point.
        loadStartNanos = NanoClock.now();
    }
}
