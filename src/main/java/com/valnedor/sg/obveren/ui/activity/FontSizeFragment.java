/*
 * Lets the user pick one of five font sizes. A click on a size row stores an id from 0 to 4 in the
 * API manager and moves the tick mark to that row. initView runs from onActivityCreated, once the
 * view exists, and sets the initial tick from the stored id. Other screens read the same id;
 * FBCommentWebViewActivity, for example, maps it to its title and category styles.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obveren.R;

public class FontSizeFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with no parent; the fragment manager then attaches it to the
		// container.
		return inflater.inflate(R.layout.fragment_fontsize, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public void initView() {
		// updateTick reads mainView, so initView must run before any click or tick update.
		mainView = getView();
		mainView.findViewById(R.id.small_layout).setOnClickListener(this);
		mainView.findViewById(R.id.medium_layout).setOnClickListener(this);
		mainView.findViewById(R.id.large_layout).setOnClickListener(this);
		mainView.findViewById(R.id.xlarge_layout).setOnClickListener(this);
		mainView.findViewById(R.id.xsmall_layout).setOnClickListener(this);

		updateTick(appEx.getAPIManager().getFontSizeId());
	}

	// Font size ids: 0 xsmall, 1 small, 2 medium, 3 large, 4 xlarge
	private void updateTick(int id) {
		// Each case shows exactly one tick and hides the other four. INVISIBLE keeps each icon's
		// space, so the rows do not shift. For example, id 3 leaves only icon_tick_large visible.
		// An id outside 0 to 4 changes no tick.
		switch (id) {
		case 0:
			mainView.findViewById(R.id.icon_tick_xsmall).setVisibility(
					View.VISIBLE);
			mainView.findViewById(R.id.icon_tick_small).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_medium).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_large).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_xlarge).setVisibility(
					View.INVISIBLE);
			break;

		case 1:
			mainView.findViewById(R.id.icon_tick_xsmall).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_small).setVisibility(
					View.VISIBLE);
			mainView.findViewById(R.id.icon_tick_medium).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_large).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_xlarge).setVisibility(
					View.INVISIBLE);
			break;

		case 2:
			mainView.findViewById(R.id.icon_tick_xsmall).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_small).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_medium).setVisibility(
					View.VISIBLE);
			mainView.findViewById(R.id.icon_tick_large).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_xlarge).setVisibility(
					View.INVISIBLE);
			break;

		case 3:
			mainView.findViewById(R.id.icon_tick_xsmall).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_small).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_medium).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_large).setVisibility(
					View.VISIBLE);
			mainView.findViewById(R.id.icon_tick_xlarge).setVisibility(
					View.INVISIBLE);
			break;

		case 4:
			mainView.findViewById(R.id.icon_tick_xsmall).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_small).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_medium).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_large).setVisibility(
					View.INVISIBLE);
			mainView.findViewById(R.id.icon_tick_xlarge).setVisibility(
					View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// Each row saves its id before moving the tick. Tapping the large row stores 3, and the
		// next FBCommentWebViewActivity then applies art_title_large.
		case R.id.xsmall_layout:
			appEx.getAPIManager().setFontSizeId(0);
			updateTick(0);
			break;
		case R.id.small_layout:
			appEx.getAPIManager().setFontSizeId(1);
			updateTick(1);
			break;
		case R.id.medium_layout:
			appEx.getAPIManager().setFontSizeId(2);
			updateTick(2);
			break;
		case R.id.large_layout:
			appEx.getAPIManager().setFontSizeId(3);
			updateTick(3);
			break;
		case R.id.xlarge_layout:
			appEx.getAPIManager().setFontSizeId(4);
			updateTick(4);
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

	@Override
	public void onResumeEx() {

	}

	@Override
    public void onDestroyEx() {

    }

    @Override
	public void onPauseEx() {

	}

	@Override
	public String getFragmentClassName() {
		return FontSizeFragment.class.getName();
	}

	@Override
	public void refresh() {

	}

}
