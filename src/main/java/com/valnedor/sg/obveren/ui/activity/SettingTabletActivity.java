/*
 * Builds the two-pane tablet settings screen, with a SettingFragment list in one container and a
 * content pane in the other. The activity passes itself as the list's click listener, so every row
 * tap lands in onClickEvent. There the tap either highlights the row through menuClick and swaps a
 * matching fragment into the content pane, or, for Contact Us, opens an email chooser. The content
 * pane starts on the About web page, the same row SettingFragment highlights by default. onCreate
 * also reads the version name used in the contact email and sends a settings page-view event to
 * analytics.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.AppLog;
import com.velneria.datastorage.Storage;
import com.obveren.R;

public class SettingTabletActivity extends BaseFragmentActivity
{
	/**
	 * Both filled from the package info in onCreate. versionName feeds the contact email body and
	 * stays null if the lookup fails.
	 */
	private int versionCode;
	private String versionName;
	/**
	 * Kept so that click handling can look up and swap the fragment in the content container.
	 */
	FragmentManager fm = null;
	/**
	 * The list fragment created in onCreate; onClickEvent calls menuClick on it to move the
	 * highlight.
	 */
	SettingFragment settingFragment = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_tablet);
		findViewById(R.id.header_back).setOnClickListener(this);
		
		fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// A restored list fragment has no listener, so replace puts a new one in its place (into an
		// empty container it adds one) and its rows report to this activity. The content fragment
		// below is added only when its container is empty, so a recreated activity does not stack
		// a duplicate on the restored one.
		settingFragment = new SettingFragment(this);
		// Makes the list highlight the About row on resume until a row is chosen.
		settingFragment.setTabletRequest(true);
		
		ft.replace(R.id.fragment_list, settingFragment);
		ft.commit();
		
		ft = fm.beginTransaction();
		// The default About page is added only when the container holds no fragment, so a
		// recreated activity keeps its restored content.
		if(fm.findFragmentById(R.id.fragment_content) == null)
		{
			findViewById(R.id.fragment_content).setVisibility(View.VISIBLE);
			
			Fragment fragment = new WebViewFragment();
			Bundle bundle = new Bundle();
			bundle.putString("DATA_URL", "http://news.site.example/mobilem/aboutus");
			
			fragment.setArguments(bundle);
			ft.add(R.id.fragment_content, fragment);
			ft.commit();
		}
		
		// Version Code
		PackageManager manager = this.getPackageManager();
		if(manager != null)
		{
			try
			{
				PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
				versionName = info.versionName;
				versionCode = info.versionCode;
			}
			catch (PackageManager.NameNotFoundException e)
			{
				
			}
		}
		
		/** Omniture SettingAnalytics, 载入 */
		AnalyticsManager.getInstance(appEx).track(
				OmniConst.OMNI_PAGE_SETTINGS_MAIN,
				"",
				"",
				"",
				"");
	}

	/**
	 * Dispatches on the tapped view's id. Rows of the list fragment arrive here because this
	 * activity is their click listener.
	 */
	@Override
	public void onClickEvent(View view)
	{
		switch(view.getId())
		{
		case R.id.header_back:
			this.finish();
			break;
		// The three web rows share one path and differ only in the URL stored under DATA_URL; the
		// About row takes the else branch.
		case R.id.about_layout:
		case R.id.regulations_layout:
		case R.id.privacy_layout:
			settingFragment.menuClick(view.getId());
			
			Fragment fragment = new WebViewFragment();
			Bundle bundle = new Bundle();
			if(view.getId() == R.id.regulations_layout)
			{
				bundle.putString("DATA_URL", "http://www.site.example/en/termsofuse");
			}
			else if(view.getId() == R.id.privacy_layout)
			{
				bundle.putString("DATA_URL", "http://www.site.example/en/privacypolicy");
			}
			else
			{
				bundle.putString("DATA_URL", "http://news.site.example/mobilem/aboutus");
			}
			
			fragment.setArguments(bundle);
			
			FragmentTransaction ft = fm.beginTransaction();
			// Each pane switch adds when the container is empty and replaces otherwise, so the
			// pane holds one fragment at a time.
			if(fm.findFragmentById(R.id.fragment_content) == null)
			{		
				ft.add(R.id.fragment_content, fragment);
			}
			else
			{
				ft.replace(R.id.fragment_content, fragment);
			}
			ft.commit();
			
			break;
		case R.id.pushnotification_layout:
			settingFragment.menuClick(view.getId());
			
			NotificationFragment notificationFragment = new NotificationFragment();
			
			ft = fm.beginTransaction();
			if(fm.findFragmentById(R.id.fragment_content) == null)
			{	
				ft.add(R.id.fragment_content, notificationFragment);
			}
			else
			{
				ft.replace(R.id.fragment_content, notificationFragment);
			}
			ft.commit();
			break;
		case R.id.changefont_layout:
			settingFragment.menuClick(view.getId());
	
			FontSizeFragment fontSizeFragment = new FontSizeFragment();
			
			ft = fm.beginTransaction();
			if(fm.findFragmentById(R.id.fragment_content) == null)
			{
				ft.add(R.id.fragment_content, fontSizeFragment);
			}
			else
			{
				ft.replace(R.id.fragment_content, fontSizeFragment);
			}
			ft.commit();
			break;
		// Contact Us does not call menuClick, so the highlighted row and the content pane stay as
		// they were.
		case R.id.contactus_layout:
			Intent email = new Intent(android.content.Intent.ACTION_SEND);
			
			email.setType("message/rfc822");
			email.putExtra(Intent.EXTRA_EMAIL, new String[]{ getString(R.string.contactus_email_to) });
			email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contactus_email_subject));
			// The body ends with the version and Storage.NOTIFICATION_CHANNEL_ID in brackets; for
			// example, version 2.1 gives "Version:2.1 [" followed by the id and "]". If the
			// version lookup failed, null is printed in its place.
			email.putExtra(Intent.EXTRA_TEXT, getString(R.string.contactus_email_message) + "\n\n\nVersion:" + versionName + " [" + Storage.NOTIFICATION_CHANNEL_ID +  "]");

			try
			{
				startActivity(Intent.createChooser(email, getString(R.string.email_title)));
			}
			catch (ActivityNotFoundException ex)
			{
				// Only logged; the user sees no message when no app can send email.
				AppLog.log("android.content.ActivityNotFoundException :: " + ex.getMessage());
			}
			
			break;
		case R.id.submitnews_layout:
			settingFragment.menuClick(view.getId());
			
			SubmitNewsFragment submitNewsFragment = new SubmitNewsFragment();
			
			ft = fm.beginTransaction();
			if(fm.findFragmentById(R.id.fragment_content) == null)
			{
				ft.add(R.id.fragment_content, submitNewsFragment);
			}
			else
			{
				ft.replace(R.id.fragment_content, submitNewsFragment);
			}
			ft.commit();
			break;
		case R.id.dl_articles_layout:
			settingFragment.menuClick(view.getId());
			
			DownloadAllFragment dlArticleFrag = new DownloadAllFragment();

			ft = fm.beginTransaction();
			if(fm.findFragmentById(R.id.fragment_content) == null)
			{
				ft.add(R.id.fragment_content, dlArticleFrag);
			}
			else
			{
				ft.replace(R.id.fragment_content, dlArticleFrag);
			}
			ft.commit();
			break;
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back closes the activity at once instead of using the default back handling.
		this.finish();
	}
	
	@Override
	public String getActivityClassName()
	{
		return SettingTabletActivity.class.getName();
	}
	
	@Override
	public void onPauseEx()
	{
		
	}

	@Override
	public void onResumeEx()
	{
		
	}

	@Override
	public void onDestroyEx()
	{
		
	}

	@Override
	public void refresh()
	{
		
	}

}
