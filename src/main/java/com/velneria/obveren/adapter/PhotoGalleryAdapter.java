/*
 * Shows one photo gallery per list row. setDataSet swaps the list under lock and notifies the
 * list, and getView binds the title, photo count, date and thumbnail of each PhotoGalleryObj.
 * Clicks on the content panel and the image both go to the shared listener, with the gallery
 * object as the tag.
 */
package com.velneria.obveren.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.PhotoGalleryObj;
import com.velneria.obveren.util.AppLog;
import com.obveren.R;

import java.util.List;

public class PhotoGalleryAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<PhotoGalleryObj> photoGalleryList = null;

	/**
	 * Guards photoGalleryList. getView calls getItem while holding it, which works because Java
	 * monitors are reentrant.
	 */
	private Byte lock = new Byte((byte) 0);
	private ApplicationEx appEx = null;
	private OnClickListener listener = null;

	public PhotoGalleryAdapter(ApplicationEx appEx, OnClickListener listener, List<PhotoGalleryObj> photoGalleryList) {
		this.appEx = appEx;
		this.listener = listener;
		this.photoGalleryList = photoGalleryList;
		this.mInflater = LayoutInflater.from(appEx);
		if (photoGalleryList != null) {
			AppLog.log("photoGalleryList.size()::"+photoGalleryList.size());
		}
	}

	public void setDataSet(List<PhotoGalleryObj> photoGalleryList) {
		synchronized (lock) {
			this.photoGalleryList = photoGalleryList;
			super.notifyDataSetChanged();
		}
		if (photoGalleryList != null) {
			AppLog.log("photoGalleryList.size()::"+photoGalleryList.size());
		}
	}

	@Override
	public int getCount() {
		synchronized (lock) {
			// A null list counts as empty.
			return (photoGalleryList == null) ? 0 : photoGalleryList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		synchronized (lock) {
			return photoGalleryList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		synchronized (lock) {
			View view = convertView;

			Object obj = getItem(position);
			// When there is no item, the given convertView is returned unbound, even if it is
			// null.
			if (obj == null) {
				return view;
			}
			if (view == null) {
	            view = mInflater.inflate(R.layout.row_photogallery, null);
			}
			PhotoGalleryObj tmpObj = (PhotoGalleryObj) obj;
			View panel_content = view.findViewById(R.id.panel_content);
			panel_content.setOnClickListener(listener);
			panel_content.setTag(tmpObj);

    		TextView text = (TextView) view.findViewById(R.id.text);
    		text.setText(tmpObj.title);

    		TextView photono = (TextView) view.findViewById(R.id.photono);
    		// A count of zero or below hides the label. A count of 1 uses the Xphotono string and
    		// any higher count uses Xphotosno, with "%d" replaced by the number, so 5 becomes
    		// Xphotosno with 5 in place of %d.
    		if (tmpObj.photono <= 0) {
    			photono.setVisibility(View.GONE);
    		} else {
    			photono.setVisibility(View.VISIBLE);
    			String photosno = appEx.getText(R.string.Xphotosno).toString();
    			if (tmpObj.photono == 1) {
    				photosno = appEx.getText(R.string.Xphotono).toString();
    			}
    			photosno = photosno.replace("%d", ""+tmpObj.photono);
    			photono.setText(photosno);
    		}

    		TextView datetime = (TextView) view.findViewById(R.id.datetime);
    		datetime.setText(tmpObj.pubDate);

    		ImageView img = (ImageView) view.findViewById(R.id.img);
    		// The image and panel_content carry the same tag and listener, so a click on either
    		// gives the handler the gallery object.
    		img.setOnClickListener(listener);
    		img.setTag(tmpObj);
			// The placeholder is set before the lookup so a recycled row never shows an old
			// thumbnail, and it stays when the thumbnail is null or empty. On a cache miss the
			// load is requested with this adapter passed along.
			img.setImageResource(R.drawable.news_placeholder);
    		if (tmpObj.thumbnail != null && !tmpObj.thumbnail.equals("")) {
    			Bitmap bmp = appEx.getImageCache().getGenericImage(tmpObj.thumbnail);
    			if (bmp == null) {
    				appEx.getImageCache().loadImage(tmpObj.thumbnail, this);
    			} else {
    				img.setImageBitmap(bmp);
    			}
    		}
			return view;
		}
	}
}
