/*
 * Lets the user send a news tip by email, either as a plain message or with an image or video
 * picked from the device. initView makes this fragment the click listener for both option views,
 * and onClickEvent branches on the view id. The first option goes straight to submitNews; the
 * second opens a content picker whose result comes back through onActivityResult under request
 * code 2 and passes the chosen uri on. submitNews fills the recipient, subject and body from
 * string resources and opens an app chooser.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velneria.obveren.util.AppLog;
import com.obveren.R;

public class SubmitNewsFragment extends BaseFragment {

	
	public SubmitNewsFragment() {
		super();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_submitnews, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.initView();
	}
	
	@Override
	public void initView() {
		
		
		// getView returns the view only after onCreateView has run, which is why initView is
		// called from onActivityCreated.
		mainView = getView();
		mainView.findViewById(R.id.submitnews_option1).setOnClickListener(this);
		mainView.findViewById(R.id.submitnews_option2).setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.submitnews_option1:
			submitNews(null);
			break;
		case R.id.submitnews_option2:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	    	intent.setType("*/*");
	    	intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
	    	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    	// Request code 2 must match the check in onActivityResult, or the picked uri is never
	    	// sent.
	    	startActivityForResult(Intent.createChooser(intent, getActivity().getText(R.string.txt_selectphotoorvideo).toString()), 2);
			break;
		default:
			break;
		}
	}
	
	public String getFragmentClassName() {
		return SubmitNewsFragment.class.getName();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or any other request code is ignored, so no email is started.
		if ((resultCode == Activity.RESULT_OK) && (requestCode == 2)) {
            final Uri selectedImage =data.getData();

            submitNews(selectedImage);
				

		}
	}
	
	/**
	 * A null file sends the email without an attachment. Option 1 always passes null.
	 */
	private void submitNews(Uri file) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		// EXTRA_EMAIL takes an array of addresses, hence the one-element array.
		emailIntent.putExtra(Intent.EXTRA_EMAIL  , new String[]{getString(R.string.submitnews_email_to)});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.submitnews_email_subject));
		emailIntent.putExtra(Intent.EXTRA_TEXT   , getString(R.string.submitnews_email_message));
		
		// The picked content uri goes on as it is, with the read grant the picker gave; a file://
		// uri may not leave the app.
		if (file!=null)
			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, file);


		try {
		    startActivity(Intent.createChooser(emailIntent, getString(R.string.email_title)));
		} catch (ActivityNotFoundException ex) {
			// If no app can take the intent, the failure is only logged and the user sees nothing.
			AppLog.log("android.content.ActivityNotFoundException :: "+ex.getMessage());
		}
	}


	/**
	 * These hooks are left empty because the fragment holds no data to reload or release.
	 */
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




}
