/*
 * Connects one web-view ad to its host, a click tracker, a session and a renderer through three
 * listener objects that the collaborators call back into. The tracker is built with
 * webViewListener and the session with jsInterfaceListener, so their callbacks reach adHost and
 * adRenderer through this controller. adRenderer stays null until attach() and becomes null again
 * in destroy(), and most listener methods return quietly while it is null. destroy() also clears
 * adHost and adCallback, which turns the host-dependent checks off from then on.
 */
package p.haeg.adnetwork;

import android.webkit.WebView;

import com.mibefen.sdk.engine.AdBlockReason;
import com.mibefen.sdk.engine.AdResult;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.features.clickthreshold.ClickThresholdData;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class AdWebViewController {

	public final AdWebViewListener webViewListener = new AdWebViewListener() {
		@Override
		public boolean isReady() {
			return AdWebViewController.this.adHost != null && AdWebViewController.this.adHost.isReady();
		}

		@Override
		public void clearWebView() {
			AdWebViewController.this.adHost.clearWebView();
		}

		@Override
		public void notifyAdBlockCallback(WeakReference<WebView> webViewRef, Set<AdBlockReason> adBlockReasons, String callbackEvent, String callbackMessage) {
			AdWebViewController.this.adHost.notifyBlocked(webViewRef, adBlockReasons, callbackEvent, callbackMessage);
		}

		@Override
		public void notifyAdBlockCallback(WeakReference<WebView> webViewRef, Set<AdBlockReason> blockReasons, Set<AdBlockReason> filterBlockReasons, String callbackEvent, String callbackMessage) {
			AdWebViewController.this.adHost.notifyBlockedWithReasons(webViewRef, blockReasons, filterBlockReasons, callbackEvent, callbackMessage);
		}

		@Override
		public boolean isLoaded() {
			// Same result as adHost != null && adHost.isLoaded(), so it reports false once
			// destroy() has cleared the host.
			return !(adHost == null || !adHost.isLoaded());
		}

		@Override
		public void notifyBlockList(WeakReference<WebView> webViewRef, List<BlockListMatch> matches, SafeTask safeTask) {
			if (adRenderer == null) return;
			// Markup is requested with the tracker's listener before the blocking rules run, and
			// the caller's safeTask goes to the rule check.
			adRenderer.requestMarkup(clickTracker.listener);
			adRenderer.checkBlockingRules(webViewRef, matches, safeTask);
		}

		@Override
		public void notifyBlockList(WeakReference<WebView> webViewRef, List<BlockListMatch> matches, boolean shouldSendNotify, boolean shouldResolve) {
			if (adRenderer == null) return;
			adRenderer.checkBlockingRules(webViewRef, matches, shouldSendNotify, shouldResolve, null);
		}

		@Override
		public void onMessage(String msg) {
			if (adRenderer == null) return;
			adRenderer.loadMarkup(msg);
		}

		@Override
		public void notifyEvent(WeakReference<WebView> webViewRef, String event) {
			if (adRenderer == null) return;
			adRenderer.attachWebView(webViewRef, event);
		}

		@Override
		public void onWebViewReset(WeakReference<WebView> webViewRefFromClient) {
			if (adRenderer == null) return;
			adRenderer.attachWebView(webViewRefFromClient);
		}
	};

	public final WebViewEventListener jsInterfaceListener = new WebViewEventListener() {
		@Override
		public void start() {
			// Calls the outer controller's destroy(), not this listener's destroy() below, so a
			// start event tears down the renderer, session and tracker and clears the host.
			AdWebViewController.this.destroy();
		}

		@Override
		public void destroy() {
			if (adRenderer == null) return;
			// Unlike the controller's destroy(), this only requests markup and leaves the renderer
			// attached.
			adRenderer.requestMarkup(clickTracker.listener);
		}

		@Override
		public void stop() {
			if (adRenderer == null) return;
			adRenderer.clear();
		}

		@Override
		public void pause() {
			if (adRenderer == null) return;
			adRenderer.pause();
		}

		@Override
		public void resume() {
			// A resume resets the click tracker and tells the host its block is cleared, but only
			// while a renderer is attached.
			if (adRenderer != null) {
				adRenderer.resume();
				clickTracker.reset();
				if (adHost != null) {
					adHost.onBlockCleared();
				}
			}
		}

		@Override
		public void reportEvent(WeakReference<WebView> webviewRef, boolean hasElement, String callback) {
			// The tracker gets the event only while the host has not loaded and an element exists;
			// events arriving after destroy() has cleared adHost are ignored.
			if (adHost != null && !adHost.isLoaded() && hasElement) {
				clickTracker.reportEvent(webviewRef, callback);
			}
		}

		@Override
		public void reportEvent(WeakReference<WebView> webviewRef, String callback, boolean hasElement) {
			if (adRenderer != null) {
				adRenderer.attachWebView(webviewRef, callback, hasElement);
				// Forwarding to the tracker is gated on adCallback, which destroy() sets to null,
				// so after teardown the event reaches only the renderer.
				if (adCallback != null && !adHost.isLoaded()) {
					clickTracker.reportEvent(webviewRef, callback);
				}
			}
		}

		@Override
		public boolean isEventAllowed(WeakReference<WebView> webviewRef, boolean hasElement, Set<String> matches) {
			// Checks run in order: no element gives false, a destroyed controller gives false, a
			// loaded host allows every event, and otherwise the tracker decides from the matches.
			if (!hasElement) return false;
			if (adHost == null) return false;
			if (adHost.isLoaded()) return true;
			return clickTracker.isEventAllowed(webviewRef, matches);
		}

		@Override
		public boolean isEventAllowed(WeakReference<WebView> webviewRef, boolean hasElement, JSONArray matches) {
			if (!hasElement) return false;
			if (adHost == null) return false;
			if (adHost.isLoaded()) return true;
			return clickTracker.isEventAllowed(webviewRef, matches);
		}
	};

	/**
	 * Registered with the renderer in attach(), so a stop from the renderer stops the session.
	 */
	public final Stoppable lifecycleListener = new Stoppable() {
		@Override
		public void onStop() {
			if (adSession == null) return;
			adSession.stop();
		}
	};

	public final ClickTracker clickTracker;
	public final AdSession adSession;

	/**
	 * Nullable: destroy() clears it, and later callbacks must check it before use.
	 */
	public AdBlockListener adHost;
	public HeaderBiddingProperties adCallback;
	/**
	 * Held weakly so the controller does not keep the view alive; destroy() clears the reference.
	 */
	public final WeakReference<Object> webViewRef;
	public WebViewAdController adRenderer;

	public AdWebViewController(AdBlockListener host, AdFormat adFormat,
	                   Object webViewRef,
	                   HeaderBiddingProperties adCallback,
	                   BlockReasonStore blockReasonStore, boolean useClientPlatform) {
		this.adHost = host;
		this.webViewRef = new WeakReference<>(webViewRef);
		this.adCallback = adCallback;
		clickTracker = new ClickTracker(blockReasonStore, webViewListener);
		adSession = new AdSession(jsInterfaceListener, adFormat, useClientPlatform);
	}

	/**
	 * The markup request must come before adRenderer.destroy(), because it uses the renderer.
	 * Nulling adRenderer turns the renderer-bound listener callbacks into no-ops, and the host is
	 * cleared last. A second call skips the renderer block but destroys the session and tracker
	 * again.
	 */
	public void destroy() {
		if (adRenderer != null) {
			if(clickTracker != null)
				adRenderer.requestMarkup(clickTracker.listener);

			adRenderer.destroy();
			adRenderer = null;
		}
		if (adSession != null) adSession.destroy();
		if (clickTracker != null) clickTracker.destroy();
		adCallback = null;
		if (webViewRef != null) webViewRef.clear();
		adHost = null;
	}

	/**
	 * adRenderer must be non-null, because it is dereferenced at once to register
	 * lifecycleListener.
	 */
	public void attach(AdHandler adHandler, WebViewAdController adRenderer) {
		this.adRenderer = adRenderer;
		this.adRenderer.registerStoppable(lifecycleListener);
		adSession.attach(adHandler);
	}

	public AdResult getAdResult() {
		return clickTracker.getAdResult();
	}

	public WebView getWebView() {
		return adSession.getWebView();
	}

	/**
	 * Only resets the tracker, while the listener's resume() also resumes the renderer and
	 * notifies the host.
	 */
	public void onResume() {
		clickTracker.reset();
	}

	public void pauseSession() {
		if (adSession == null) return;
		adSession.pause();
	}

	public void closeSession() {
		if (adSession == null) return;
		adSession.stop();
	}

	/**
	 * Has no effect before attach() or after destroy().
	 */
	public void setTimeout(long timeout) {
		if (adRenderer == null) return;
		adRenderer.setDurationLimit(timeout);
	}

	public void onClickThresholdReached(ClickThresholdData.ClickThresholdItem item) {
		if (adRenderer == null) return;
		adRenderer.onClickThresholdExceeded(item);
	}

	public boolean isAllowed(Set<String> blockReasonTags) {
		if (adSession == null) return false;
		return adSession.isAllowed(blockReasonTags);
	}

	/** The URLs found in the ad object, kept with the ad's web view state. */
	public final Set<String> adUrls = new java.util.HashSet<>();

	/**
	 * Duplicate URLs collapse in the set, and destroy() does not empty it.
	 */
	public void addUrls(Set<String> urls) {
		adUrls.addAll(urls);
	}

	/**
	 * Hands the view to the session, then tells the host any block is cleared.
	 */
	public void attachWebView(WebView webView) {
		if (adSession != null) {
			adSession.attachWebView(webView);
			if (adHost != null) {
				adHost.onBlockCleared();
			}
		}
	}
}
