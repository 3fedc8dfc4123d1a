package com.velneria.obveren.util;

import android.util.Log;

/**
 * Debug logging of the older screens and their data classes; quiet unless Const.ENABLED_LOGGING.
 */
public class AppLog {
	private static final String TAG = "Obveren";

	public static void log(String msg) {
		if (Const.ENABLED_LOGGING)
			Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		if (Const.ENABLED_LOGGING)
			Log.d(TAG, tag + msg);
	}
}
