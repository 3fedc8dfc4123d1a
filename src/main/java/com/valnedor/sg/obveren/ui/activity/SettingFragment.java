/*
 * Shows the settings menu as eight tappable rows plus the app's version name, and passes each row
 * tap to a click listener supplied by its host. The host drives selection through menuClick, which
 * repaints the rows and marks one as chosen. On tablets, onResumeEx highlights the About row until
 * another row is picked. A returned image pick becomes an email draft with the picture attached.
 * initView runs from onActivityCreated, so mainView can be used only after that point.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velneria.obveren.util.AppLog;
import com.obveren.R;

public class SettingFragment extends BaseFragment
{		
	/**
	 * Set by the host on tablets and read only in onResumeEx, where it decides the default
	 * highlight.
	 */
	boolean tabletRequest = false;
	/**
	 * View id of the highlighted row, or -1 while nothing has been chosen yet.
	 */
	int selectedItems = -1;
	View.OnClickListener listener = null;
	
	public SettingFragment()
	{
		super();
	}
	
	/**
	 * With this constructor the host receives the row clicks. The no-argument constructor leaves
	 * listener null, so every row gets a null click listener and taps do nothing.
	 */
	public SettingFragment(View.OnClickListener listener)
	{
		super();
		
		this.listener = listener;
	}

	@Override
	public void onClickEvent(View view)
	{
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_setting, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// initView needs getView(), which returns the view only after onCreateView has returned,
		// so it is called here.
		initView();
	}

	@Override
	public void initView()
	{
		mainView = getView();
		
		// All eight rows share one listener, and the host tells them apart by view id.
		mainView.findViewById(R.id.about_layout).setOnClickListener(listener);
		mainView.findViewById(R.id.regulations_layout).setOnClickListener(listener);
		mainView.findViewById(R.id.privacy_layout).setOnClickListener(listener);
		mainView.findViewById(R.id.pushnotification_layout).setOnClickListener(listener);
		mainView.findViewById(R.id.changefont_layout).setOnClickListener(listener);
		mainView.findViewById(R.id.contactus_layout).setOnClickListener(listener);
		mainView.findViewById(R.id.submitnews_layout).setOnClickListener(listener);
		mainView.findViewById(R.id.dl_articles_layout).setOnClickListener(listener);
		
		// Version name
		try
		{	
			// Looks up this app's own package with no extra flags. If the lookup fails, the
			// version text keeps whatever the layout set.
			PackageInfo packageinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			String version = packageinfo.versionName;
			TextView textview = ((TextView)mainView.findViewById(R.id.version_txt));
			textview.setText(version);
		}
		catch(PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}
	
	public void setTabletRequest(boolean tabletRequest)
	{
		this.tabletRequest = tabletRequest;
	}
	
	/**
	 * initView must already have run so that mainView exists, and selectedItems must be the id of
	 * a view inside this layout. For example, passing the privacy row id paints all eight rows
	 * white, then paints only privacy blue.
	 */
	public void menuClick(int selectedItems)
	{
		this.selectedItems = selectedItems; 
		
		mainView.findViewById(R.id.about_layout).setBackgroundResource(R.drawable.panel_white_noborder);
		mainView.findViewById(R.id.regulations_layout).setBackgroundResource(R.drawable.panel_white_noborder);
		mainView.findViewById(R.id.privacy_layout).setBackgroundResource(R.drawable.panel_white_noborder);
		mainView.findViewById(R.id.pushnotification_layout).setBackgroundResource(R.drawable.panel_white_noborder);
		mainView.findViewById(R.id.changefont_layout).setBackgroundResource(R.drawable.panel_white_noborder);
		mainView.findViewById(R.id.contactus_layout).setBackgroundResource(R.drawable.panel_white_noborder);
		mainView.findViewById(R.id.submitnews_layout).setBackgroundResource(R.drawable.panel_white_noborder);
		mainView.findViewById(R.id.dl_articles_layout).setBackgroundResource(R.drawable.panel_white_noborder);
		
		mainView.findViewById(selectedItems).setBackgroundResource(R.drawable.panel_blue_noborder);
	}
	
	@Override
	public void onResumeEx()
	{
		// On a tablet, before any menuClick, the About row is highlighted to match the About page
		// shown first. Once a row is chosen, selectedItems is no longer -1 and this step is
		// skipped.
		if(tabletRequest && selectedItems == -1)
		{
			mainView.findViewById(R.id.about_layout).setBackgroundResource(R.drawable.panel_blue_noborder);
		}
	}
	
	@Override
	public void onPauseEx()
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

	@Override
	public String getFragmentClassName()
	{
		return SettingFragment.class.getName();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			// Picture picked for a news submission
			case 2:
				// Gets the chosen image's file path by querying its content URI for the MediaStore
				// DATA column and reading the first row.
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				// The cursor is closed before submitNews, so it is not held open while the chooser
				// shows.
				cursor.close();

				submitNews(picturePath);
				
				break;
			}
		}
	}
	
	private void submitNews(String picturePath)
	{
		Intent email = new Intent(android.content.Intent.ACTION_SEND);
		
		email.setType("message/rfc822");
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.submitnews_email_to) });
		email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.submitnews_email_subject));
		email.putExtra(Intent.EXTRA_TEXT, getString(R.string.submitnews_email_message));
		
		// A null or empty path still sends the email, only without an attachment.
		if (picturePath != null && !picturePath.equals(""))
		{
			Uri uri = Uri.parse("file://" + picturePath);

			email.putExtra(Intent.EXTRA_STREAM, uri);
		}
		
		try
		{
			// The chooser lets the user pick a mail app. If no app can handle the intent, the
			// exception is logged and nothing else happens.
			startActivity(Intent.createChooser(email, getString(R.string.email_title)));
		}
		catch (ActivityNotFoundException ex)
		{
			AppLog.log("android.content.ActivityNotFoundException :: " + ex.getMessage());
		}
	}

}
