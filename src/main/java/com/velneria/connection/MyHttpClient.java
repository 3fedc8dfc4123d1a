package com.velneria.connection;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The HTTP client of the feed requests (ConnectionMgr's GETs), made for the app's context.
 */
@SuppressWarnings("deprecation")
public class MyHttpClient extends DefaultHttpClient {
	protected final Context context;

	public MyHttpClient(Context context) {
		this.context = context;
	}
}
