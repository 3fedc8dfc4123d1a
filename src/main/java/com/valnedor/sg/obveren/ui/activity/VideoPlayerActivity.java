package com.valnedor.sg.obveren.ui.activity;

/**
 * The video player the detail and live screens open (DATA_URL): the player screen of
 * PlayerActivity under the name they use.
 */
public class VideoPlayerActivity extends PlayerActivity {

	@Override
	public String getActivityClassName() {
		return VideoPlayerActivity.class.getName();
	}
}
