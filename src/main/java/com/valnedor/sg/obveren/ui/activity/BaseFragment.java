package com.valnedor.sg.obveren.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.velneria.obveren.application.ApplicationEx;

/**
 * Base of the older screens' fragments: the application state (appEx), the fragment's view once
 * created (mainView, set by each fragment), clicks routed to onClickEvent and the lifecycle to the
 * *Ex hooks. The host activity's main progress bar is driven by broadcast.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
	protected ApplicationEx appEx = null;
	protected View mainView = null;
	protected ProgressBar progressBar = null;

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
		onDestroyEx();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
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

	protected void startProgressBar() {
		if (appEx != null)
			appEx.sendBroadcast(new Intent("EVENT_START_MAINPROGRESSBAR"));
	}

	protected void stopProgressBar() {
		if (appEx != null)
			appEx.sendBroadcast(new Intent("EVENT_STOP_MAINPROGRESSBAR"));
	}
}
