package com.valnedor.sg.obveren.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.obveren.R;
import com.velneria.obveren.application.ApplicationEx;

/**
 * Base of the older screens: gives them the application state (appEx), routes clicks of the views
 * they register to onClickEvent and the lifecycle to the *Ex hooks, and shows the main progress
 * bar (R.id.mainprogress).
 */
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
	protected ApplicationEx appEx = null;
	/** Set before a page change that should be tracked; the tracking clears it. */
	protected boolean needTrack = false;
	private ProgressBar mainProgressBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		appEx = ApplicationEx.getInstance(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeEx();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseEx();
	}

	@Override
	protected void onDestroy() {
		onDestroyEx();
		super.onDestroy();
	}

	/**
	 * The screens' receivers listen to the app's own broadcasts only; from Android 13 on that is
	 * said when registering (required for apps targeting Android 14).
	 */
	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		return super.registerReceiver(receiver, filter);
	}

	@Override
	public void onClick(View v) {
		onClickEvent(v);
	}

	public void onResumeEx() {
	}

	public void onPauseEx() {
	}

	public void onDestroyEx() {
	}

	public void onClickEvent(View v) {
	}

	/** Reloads the screen's data. */
	public void refresh() {
	}

	public String getActivityClassName() {
		return getClass().getName();
	}

	protected synchronized void startProgressBar() {
		if (mainProgressBar == null)
			mainProgressBar = (ProgressBar) findViewById(R.id.mainprogress);
		if (mainProgressBar != null)
			mainProgressBar.setVisibility(View.VISIBLE);
	}

	protected synchronized void stopProgressBar() {
		if (mainProgressBar != null)
			mainProgressBar.setVisibility(View.INVISIBLE);
		mainProgressBar = null;
	}

	/** Offers the title and link to the apps that share text. */
	public void shareTextUrl(String title, String url) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.putExtra(Intent.EXTRA_SUBJECT, title);
		share.putExtra(Intent.EXTRA_TEXT, url);
		startActivity(Intent.createChooser(share, title));
	}

	/**
	 * Network extras of the screens' ad requests (AdMobExtras); no audience segments are held
	 * here, so the bundle is empty.
	 */
	public static Bundle getBundleForCustomeLomame() {
		return new Bundle();
	}
}
