/*
 * Plays the video stream named by the DATA_URL extra in a VideoView with standard media controls.
 * onCreate shows a buffering dialog. onResumeEx attaches the controller, the video URI and the
 * listeners. The dialog closes when the stream is prepared, which also starts playback, or when
 * playback reports an error.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.velneria.obveren.util.AppLog;
import com.obveren.R;

public class PlayerActivity extends BaseFragmentActivity {
	VideoView player;
	String videourl = "";
	ProgressDialog pDialog = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the system pick the orientation rather than keeping any fixed one.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		setContentView(R.layout.activity_player);
		player = (VideoView) findViewById(R.id.videoview);
		videourl = this.getIntent().getStringExtra("DATA_URL");
		AppLog.log("onCreate:videourl:"+videourl); 
		// The dialog cannot be cancelled and stays up until the stream is prepared or fails.
		pDialog = new ProgressDialog(this);
		pDialog.setTitle("Start Streaming...");
		pDialog.setMessage("Buffering...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
	}
	@Override
	public void onClickEvent(View v) {
		 
		
	}

	@Override
	public void onResumeEx() {
		try {
			MediaController mediacontroller = new MediaController(this);
			mediacontroller.setAnchorView(player);
			// A URI that cannot be parsed is logged by the catch below, and focus and the
			// listeners are still set afterwards.
			final Uri video = Uri.parse(videourl); 
			player.setMediaController(mediacontroller); 
			 
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					player.setVideoURI(video); 
				} 
			});
		} catch (Exception e) {
			Log.e("Error", e.getMessage());
			e.printStackTrace();
		}

		player.requestFocus();

		player.setOnPreparedListener(new PreparedListener());
		
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				pDialog.dismiss();
				// Returning false keeps the VideoView's own error handling in place after the
				// dialog is dismissed.
				return false;
				
			}
		});

		
	}


	class PreparedListener implements MediaPlayer.OnPreparedListener {

		@Override
		public void onPrepared(MediaPlayer paramMediaPlayer) { 
			pDialog.dismiss();
			player.start();
		}
	}

	public void onBackPressed() {
		finish();
	}

	@Override
	public void onDestroyEx() {
		AppLog.log("PlayerActivity:onDestroy:");
		try{
			// A dialog still showing when the activity is destroyed would leak its window, so it
			// is dismissed here first.
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			player = null;
		}catch(Exception ex){}
	}

	@Override
	public void onPauseEx() {
		AppLog.log("PlayerActivity:onPause:");

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		AppLog.log("PlayerActivity:onConfigurationChangedL");
		super.onConfigurationChanged(newConfig);
	}
	@Override
    public String getActivityClassName() { 
		 return null;
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) { 
		super.onSaveInstanceState(outState);
	}
}
