/*
 * Subclasses override the empty *Ex hooks and onClickEvent rather than the Fragment lifecycle and
 * OnClickListener methods. appEx is only set in onAttach, so the helpers that use it check for
 * null. The helpers that need the host activity do nothing without one. The sticky banner is added
 * to the activity's content frame rather than to the fragment's view.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.velneria.datastorage.Storage;
import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;

/**
 * Base of the older screens' fragments: the application state (appEx), the fragment's view once
 * created (mainView, set by each fragment), clicks routed to onClickEvent and the lifecycle to the
 * *Ex hooks. The host activity's main progress bar is driven by broadcast.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
	protected ApplicationEx appEx = null;
	protected View mainView = null;
	protected ProgressBar progressBar = null;
	private static final String STICKY_AD_TAG = "sticky_bottom_ad";

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		appEx = ApplicationEx.getInstance(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		onResumeEx();
	}

	@Override
	public void onPause() {
		super.onPause();
		onPauseEx();
	}

	@Override
	public void onDestroy() {
		// This hook runs before super.onDestroy, while the fragment is not yet torn down; resume
		// and pause call their hooks after super.
		onDestroyEx();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Every click delivered to this listener ends in onClickEvent, which does nothing unless
		// overridden.
		onClickEvent(v);
	}

	public void initView() {
	}

	public void onResumeEx() {
	}

	public void onPauseEx() {
	}

	public void onDestroyEx() {
	}

	public void onClickEvent(View v) {
	}

	/** Reloads the fragment's data. */
	public void refresh() {
	}

	public String getFragmentClassName() {
		return getClass().getName();
	}

	protected void showAlertDialog(String title, String message) {
		if (getActivity() == null)
			return;
		new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/** The banner kept at the bottom of the screen (one per activity), when Google ads are enabled. */
	protected void showStickyBottomAdBanner() {
		Activity activity = getActivity();
		// Nothing is shown without an activity, or when Storage reports the Google ads SDK as
		// disabled.
		if (activity == null || !Storage.isSDKEnabled(activity, Storage.GOOGLEADS))
			return;
		FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
		// The tag check allows only one banner per activity, however many fragments call this.
		if (root == null || root.findViewWithTag(STICKY_AD_TAG) != null)
			return;
		AppLog.log("requestStickyBottomAdBanner::" + Const.DEVICETYPE);
		PublisherAdView adBanner = new PublisherAdView(activity);
		adBanner.setTag(STICKY_AD_TAG);
		adBanner.setAdUnitId("/00000000/AD_UNIT_PLACEHOLDER");
		adBanner.setAdSizes(AdSize.BANNER);
		// A FrameLayout child with BOTTOM | CENTER_HORIZONTAL gravity sits at the bottom centre,
		// drawn over the content added before it.
		root.addView(adBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		adBanner.loadAd(new PublisherAdRequest.Builder()
				.addNetworkExtras(new AdMobExtras(BaseFragmentActivity.getBundleForCustomeLomame())).build());
	}

	protected void startProgressBar() {
		// The broadcast is sent through the application context, and the host activity reacts to
		// this action; before attach, nothing is sent.
		if (appEx != null)
			appEx.sendBroadcast(new Intent("EVENT_START_MAINPROGRESSBAR"));
	}

	protected void stopProgressBar() {
		if (appEx != null)
			appEx.sendBroadcast(new Intent("EVENT_STOP_MAINPROGRESSBAR"));
	}
}
