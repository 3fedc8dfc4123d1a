/*
 * Hosts a NotificationFragment in the fragment_content container, and both the header back arrow
 * and the back key simply finish the activity.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obveren.R;

public class NotificationActivity extends BaseFragmentActivity {
	
	NotificationFragment fragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		findViewById(R.id.header_back).setOnClickListener(this);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();   		
		// After recreation the fragment manager restores the existing fragment, so a new one is
		// added only when the container is empty, which avoids a duplicate.
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_content);
    	if (fragment==null) {
    		this.fragment = new NotificationFragment();
    		fragmentTransaction.add(R.id.fragment_content, this.fragment);
    		fragmentTransaction.commit();
    	}
	}

	@Override 
	public void onBackPressed() {
		// Finishes directly instead of using the base class back handling.
		finish();
		return;
	}
	
	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.header_back) {
			finish();
		}
	}

	@Override
	public void onResumeEx() {
		
	}

	@Override
	public void onPauseEx() {
		
	}

	@Override
	public String getActivityClassName() {
		return NotificationActivity.class.getName();
	}

	@Override
	public void onDestroyEx() {
		
	}

	@Override
	public void refresh() {
		
	}
}
