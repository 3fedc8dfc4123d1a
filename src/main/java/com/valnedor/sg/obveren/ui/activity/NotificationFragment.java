/*
 * Displays the notification settings screen and keeps toggle1 in step with the stored setting and
 * the UAirship push manager. initView reads the stored string to set toggle1. A click turns user
 * notifications on or off at once. onPauseEx writes the toggles back as a string.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.velneria.obveren.util.AppLog;
import com.obveren.R;
import com.urbanairship.UAirship;

public class NotificationFragment extends BaseFragment {
	
	ToggleButton toggle1;
	ToggleButton toggle2;
	ToggleButton toggle3;
	ToggleButton toggle4;
	ToggleButton toggle5;
	ToggleButton toggle6;
	ToggleButton toggle7;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View  view = inflater.inflate(R.layout.fragment_notification, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	
	@Override
	public void initView() {
		mainView = getView();
		
		toggle1 = (ToggleButton) mainView.findViewById(R.id.toggle1);
		toggle1.setOnClickListener(this);
		
		// Stored setting is a comma-separated list of enabled toggle numbers
		String notificationSettings = appEx.getAPIManager().getNotificationSetting();
		AppLog.log("NotificationSettings::" + notificationSettings);
		// Each non-empty entry is parsed as an integer, and only entry 1 affects the screen. For
		// example, "1,3" checks toggle1, while an empty setting splits into one empty entry and
		// leaves it unchecked.
		String[] settings = notificationSettings.split(",");
		if (settings!=null) {
			for (String tmp : settings) {
				AppLog.log("NotificationSettings::tmp=" + tmp);
				if (!tmp.equals("") && Integer.parseInt(tmp)==1) toggle1.setChecked(true);
			}
		}
		
	}

	@Override
	public void onClickEvent(View v) {
		int id = v.getId();
		if (id==R.id.toggle1) {
			// The push manager follows the toggle's new checked state immediately, while the saved
			// string is written only in onPauseEx.
			if (toggle1.isChecked()) {
				UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
			} else {
				UAirship.shared().getPushManager().setUserNotificationsEnabled(false);
			}
		}
	}
	
	@Override
	public void onResumeEx() {
		
	}

	@Override
	public void onPauseEx() {
		String notificationSetting = "";
    	// Null toggles count as unchecked. Each checked toggle appends its number and a comma, and
    	// the last comma is then cut. So only toggle1 checked gives "1", and none checked gives an
    	// empty string.
    	notificationSetting += toggle1.isChecked()? "1," : "";
    	notificationSetting += toggle2 != null && toggle2.isChecked()? "2," : "";
    	notificationSetting += toggle3 != null && toggle3.isChecked()? "3," : "";
    	notificationSetting += toggle4 != null && toggle4.isChecked()? "4," : "";
    	notificationSetting += toggle5 != null && toggle5.isChecked()? "5," : "";
    	notificationSetting += toggle6 != null && toggle6.isChecked()? "6," : "";
    	notificationSetting += toggle7 != null && toggle7.isChecked()? "7," : "";

    	if (notificationSetting.length()>0) {
    		notificationSetting = notificationSetting.substring(0, notificationSetting.length()-1);
    	}
    	
    	appEx.getAPIManager().setNotificationSetting(notificationSetting);
	}

	@Override
	public String getFragmentClassName() {
		return NotificationFragment.class.getName();
	}

	@Override
	public void onDestroyEx() {
		
	}

	@Override
	public void refresh() {
		
	}
}
