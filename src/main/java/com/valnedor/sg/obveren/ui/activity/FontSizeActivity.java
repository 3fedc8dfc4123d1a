/*
 * Hosts FontSizeFragment in the fragment_content container and finishes the activity on either the
 * header back button or system back.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obveren.R;

public class FontSizeActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fontsize);
		findViewById(R.id.header_back).setOnClickListener(this);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		Fragment fr = manager
				.findFragmentById(R.id.fragment_content);
		// A fragment is added only when the container is empty, so recreating the activity does
		// not place a second FontSizeFragment over one the fragment manager restored.
		if (fr == null) {
			fr = new FontSizeFragment();
			ft.add(R.id.fragment_content, fr);
            ft.commit();
		}
	}

	@Override
	public void onBackPressed() {
        finish();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
        // The header back button behaves the same as system back and closes the screen.
        case R.id.header_back:
            finish();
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
	public String getActivityClassName() {
		return FontSizeActivity.class.getName();
	}

	@Override
	public void refresh() {

	}

}
