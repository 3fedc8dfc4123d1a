package com.valnedor.sg.obveren.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.galritra.android.CrowdControl;
import com.obveren.R;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.util.AppLog;

import java.util.List;

/**
 * Start of the older screens: loads the index feed (the categories and their feeds), then opens
 * the tabbed news screen (ContainerActivity). Also holds the Galritra client the article screen
 * makes.
 */
public class SplashActivity extends BaseFragmentActivity {
	/** Galritra audience client, made by ArticleDetailActivity when that SDK is enabled. */
	public static CrowdControl CCHTTPS = null;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			AppLog.log("SplashActivity:onReceive:" + intent.getAction());
			List<CategoryObj> categories = appEx.getAPIManager().getNewsCategoryList();
			if (categories != null && categories.size() > 0) {
				openContainer();
			} else {
				// nothing stored and nothing loaded: stay, and say why
				stopProgressBar();
				Toast.makeText(SplashActivity.this, R.string.dialog_networkerror_msg, Toast.LENGTH_LONG).show();
			}
		}
	};
	private boolean registered = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
	}

	@Override
	public void onResumeEx() {
		registerReceiver(receiver, new IntentFilter("EVENT_MAININDEX_LOADED"));
		registerReceiver(receiver, new IntentFilter("EVENT_HTTP_EXCEPTION"));
		registered = true;
		startProgressBar();
		appEx.getAPIManager().requestMainIndexFeed(true);
	}

	@Override
	public void onPauseEx() {
		if (registered)
			unregisterReceiver(receiver);
		registered = false;
		stopProgressBar();
	}

	/** The categories are stored (loaded now or earlier): show them. */
	private void openContainer() {
		if (isFinishing())
			return;
		startActivity(new Intent(this, ContainerActivity.class));
		finish();
	}

	@Override
	public String getActivityClassName() {
		return SplashActivity.class.getName();
	}
}
