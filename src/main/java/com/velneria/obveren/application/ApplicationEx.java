package com.velneria.obveren.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.velneria.image.ImageCache;
import com.velneria.obveren.adapter.APIManager;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;

/**
 * The older screens' application state: the API manager, the image cache, the radio player and
 * the selected menu. The host process runs its own Application, so this one rides on the host's
 * application context (getInstance) instead of being the process's Application.
 */
public class ApplicationEx extends Application {
	/** Selected main tab and sub tab, shared by the tabbed screens. */
	public static int menu_id = 0;
	public static int submenu_id = 0;
	/** Screen width in px, for the tablet layouts. */
	public static int screenWidth = 0;

	private static ApplicationEx instance;

	/** Result of the most recent feed fetch. */
	public boolean noInternet = false;

	private APIManager apiManager;
	private ImageCache imageCache;
	private MediaPlayer radioPlayer;
	private boolean radioPlaying = false;

	public static synchronized ApplicationEx getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (app instanceof ApplicationEx)
			return (ApplicationEx) app;
		if (instance == null || instance.getBaseContext() != app) {
			instance = new ApplicationEx();
			instance.attachBaseContext(app);
			instance.init();
		}
		return instance;
	}

	public static Context getAppContext() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		init();
	}

	private void init() {
		Configuration config = getResources().getConfiguration();
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		int sw = config.smallestScreenWidthDp;
		Const.DEVICETYPE = sw >= 600 ? "tablet" : "phone";
		Const.VIEWPORT = sw >= 720 ? "720" : sw >= 600 ? "600" : "320";
		AppLog.log("ApplicationEx:DEVICETYPE:" + Const.DEVICETYPE + ":VIEWPORT:" + Const.VIEWPORT);
	}

	public synchronized APIManager getAPIManager() {
		if (apiManager == null)
			apiManager = new APIManager(this);
		return apiManager;
	}

	public synchronized ImageCache getImageCache() {
		if (imageCache == null)
			imageCache = new ImageCache(this);
		return imageCache;
	}

	public boolean isRadioPlaying() {
		return radioPlaying;
	}

	/** Streams the given station; stops the one playing. */
	public synchronized void playRadio(String url) {
		stopRadio();
		try {
			radioPlayer = new MediaPlayer();
			radioPlayer.setAudioAttributes(new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
			radioPlayer.setDataSource(url);
			radioPlayer.setOnPreparedListener(MediaPlayer::start);
			radioPlayer.prepareAsync();
			radioPlaying = true;
		} catch (Exception e) {
			AppLog.log("playRadio:" + e);
			stopRadio();
		}
	}

	public synchronized void stopRadio() {
		if (radioPlayer != null) {
			try {
				radioPlayer.release();
			} catch (Exception e) {
			}
			radioPlayer = null;
		}
		radioPlaying = false;
	}
}
