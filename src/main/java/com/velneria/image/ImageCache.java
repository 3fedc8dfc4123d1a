package com.velneria.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.config.ApiHosts;

import com.velneria.datastorage.FileStorage;
import com.velneria.datastorage.SoftCache;
import com.velneria.obveren.util.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images of the older screens by URL: decoded bitmaps in memory, their bytes in the app's files
 * (FileStorage), fetched (through app.config.ApiHosts, as the feeds) when neither holds them.
 */
public class ImageCache {
	private final SoftCache<String, Bitmap> memory = new SoftCache<String, Bitmap>();
	private final FileStorage files;
	private final ExecutorService loader = Executors.newFixedThreadPool(2);
	private final Handler main = new Handler(Looper.getMainLooper());

	public ImageCache(Application app) {
		files = new FileStorage(app);
	}

	/** The image if it is already at hand (memory or file); null otherwise. */
	public Bitmap getGenericImage(String url) {
		if (url == null || url.length() == 0)
			return null;
		Bitmap bmp = memory.get(url);
		if (bmp == null) {
			try {
				byte[] data = files.read(key(url));
				if (data != null) {
					bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
					if (bmp != null)
						memory.put(url, bmp);
				}
			} catch (Exception e) {
				AppLog.log("getGenericImage:" + e);
			}
		}
		return bmp;
	}

	/** Shows the image in view, fetching it first when needed. */
	public void loadImage(final String url, final ImageView view) {
		Bitmap bmp = getGenericImage(url);
		view.setTag(url);
		if (bmp != null) {
			view.setImageBitmap(bmp);
			return;
		}
		if (url == null || url.length() == 0)
			return;
		loader.execute(() -> {
			final Bitmap fetched = fetch(url);
			if (fetched != null)
				main.post(() -> {
					if (url.equals(view.getTag()))
						view.setImageBitmap(fetched);
				});
		});
	}

	/**
	 * Fetches the image for requester, which draws it once told: an adapter is notified of the
	 * change, an ImageCacheListener gets the URL; other requesters find it in the cache next time.
	 */
	public void loadImage(final String url, final Object requester) {
		if (url == null || url.length() == 0)
			return;
		loader.execute(() -> {
			if (fetch(url) == null)
				return;
			main.post(() -> {
				if (requester instanceof BaseAdapter)
					((BaseAdapter) requester).notifyDataSetChanged();
				else if (requester instanceof ImageCacheListener)
					((ImageCacheListener) requester).imageDownloaded(url);
			});
		});
	}

	/** Fetches and stores the image so later screens (offline reading) find it. */
	public void downloadImage(String url) {
		if (url != null && url.length() > 0 && getGenericImage(url) == null)
			fetch(url);
	}

	private Bitmap fetch(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(ApiHosts.url(url)).openConnection();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1)
					out.write(buf, 0, n);
			} finally {
				conn.disconnect();
			}
			byte[] data = out.toByteArray();
			Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bmp != null) {
				files.write(key(url), data);
				memory.put(url, bmp);
			}
			return bmp;
		} catch (Exception e) {
			AppLog.log("ImageCache:fetch:" + url + ":" + e);
			return null;
		}
	}

	private static String key(String url) {
		return "img_" + Integer.toHexString(url.hashCode()) + "_" + url.length();
	}
}
