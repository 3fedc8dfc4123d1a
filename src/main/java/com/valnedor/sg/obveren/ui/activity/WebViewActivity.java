/*
 * Shows a header title above a WebViewFragment that loads the URL or HTML passed in the intent.
 * onCreate copies DATA_URL and DATA_HTMLDATA into the fragment's arguments, turning null into
 * empty strings, and adds the fragment only when the container is empty. When opened from a
 * notification, going back first starts ContainerActivity and then finishes.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obveren.R;

public class WebViewActivity extends BaseFragmentActivity {

	/**
	 * Set from DATA_NOTIFICATION; onBackPressed reads it to decide whether the main container is
	 * started.
	 */
	private boolean notification = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		
		String title = getIntent().getStringExtra("DATA_HEADER_TITLE");
		TextView header = (TextView) findViewById(R.id.header_text);
		header.setText(title);
		findViewById(R.id.header_back).setOnClickListener(this);
		
		String url = getIntent().getStringExtra("DATA_URL");
		if(url == null)
			url = "";
		String htmldata = getIntent().getStringExtra("DATA_HTMLDATA");
		if(htmldata == null){
			htmldata = "";
		}
		notification = getIntent().getBooleanExtra("DATA_NOTIFICATION", false);
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		// A fragment already in the container, as after recreation by the fragment manager, is
		// kept, so no second one is stacked and the arguments above are not applied to it.
		if(fm.findFragmentById(R.id.fragment_content)==null){
			Fragment fragment = new WebViewFragment();
			Bundle b = new Bundle();
			b.putString("DATA_URL", url);
			b.putString("DATA_HTMLDATA", htmldata);
			fragment.setArguments(b);
			fragmentTransaction.add(R.id.fragment_content, fragment);
			fragmentTransaction.commit();
		}
	}	

	@Override
	public void onPauseEx() {
		
	}

	@Override
	public void onResumeEx() {
		
	}

	@Override
	public void onDestroyEx() {
		finish();
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			onBackPressed();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if(notification){
			Intent i = new Intent(this, ContainerActivity.class);
			startActivity(i);
		}
		finish();
	}

	@Override
	public String getActivityClassName() {
		return WebViewActivity.class.getName();
	}

}
