/*
 * Shows one breaking-news headline from the BreakingNewsObj in the fragment arguments. Only when
 * that item has a non-empty link does the whole view become clickable, and a click opens the link
 * in WebViewActivity.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velneria.obveren.object.BreakingNewsObj;
import com.velneria.obveren.util.AppLog;
import com.obveren.R;

public class BreakingNewsFragment extends BaseFragment {
	BreakingNewsObj bnObj = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return  inflater.inflate(R.layout.fragment_breakingnews, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		initView();
	}

	@Override
	public void initView() {
		bnObj = (BreakingNewsObj) this.getArguments().getSerializable("DATA_BREAKINGNEWS_OBJ");				
		AppLog.log("bnObj.title::" + bnObj.title);
		mainView = this.getView();
		if (bnObj.link != null && !bnObj.link.equals("") ) {
			mainView.setOnClickListener(this);
		}
		TextView tv = (TextView) mainView.findViewById(R.id.breakingnews_desc);
		tv.setText( bnObj.title );
		// A TextView set up as a marquee scrolls only while it is selected.
		tv.setSelected(true);
	}

	@Override
	public void onClickEvent(View v) {
			// The root view is the only view given this listener, so the clicked view need not be
			// checked.
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra("DATA_URL", bnObj.link); 
			startActivity(intent);		
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void onResumeEx() {
		
	}

	@Override
	public void onPauseEx() {
		
	}

	@Override
	public void onDestroyEx() {
		
	}

	@Override
	public String getFragmentClassName() {
		return BreakingNewsFragment.class.getName();		
	}
}
