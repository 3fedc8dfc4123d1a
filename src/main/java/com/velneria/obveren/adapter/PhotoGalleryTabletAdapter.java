/*
 * Groups photo galleries into rows of 3 in portrait or 4 in landscape for a tablet list. getCount
 * rounds the gallery count up to whole rows. getItem returns the slice of galleries for one row,
 * and getView binds that slice into the row's panels and hides any panels left over. Orientation
 * and the list are shared state under lock, and setOrientation does not notify the list itself.
 */
package com.velneria.obveren.adapter;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.PhotoGalleryObj;
import com.obveren.R;

import java.util.List;

public class PhotoGalleryTabletAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<PhotoGalleryObj> objList = null;
	private Byte lock = new Byte((byte) 0);
	private ApplicationEx appEx = null;
	private OnClickListener listener = null;
	private int orientation = 0;

	/**
	 * Each id array is indexed by panel slot 0 to 3, and slot i of every array names the views of
	 * the i-th panel in the row layout.
	 */
	private int[] panelIds = {
		R.id.panel1, R.id.panel2, R.id.panel3, R.id.panel4};
	private int[] textIds = {
		R.id.text1, R.id.text2, R.id.text3, R.id.text4};
	private int[] datetimeIds = {
		R.id.datetime1, R.id.datetime2, R.id.datetime3, R.id.datetime4};
	private int[] imgIds = {
		R.id.img1, R.id.img2, R.id.img3, R.id.img4};
	private int[] photonoIds = {
		R.id.photono1, R.id.photono2, R.id.photono3, R.id.photono4};

	public PhotoGalleryTabletAdapter(ApplicationEx appEx, OnClickListener listener, List<PhotoGalleryObj> objList) {
		this.appEx = appEx;
		this.listener = listener;
		this.objList = objList;
		this.mInflater = LayoutInflater.from(appEx);
	}

	public void setOrientation(int orientation) {
		synchronized (lock) {
			this.orientation = orientation;
		}
	}

	public void setDataSet(List<PhotoGalleryObj> objList) {
		synchronized (lock) {
			this.objList = objList;
			super.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		synchronized (lock) {
			if (objList == null) {
				return 0;
			}
			int countPerRow = 3;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				countPerRow = 4;
			}
			// Rounds up to whole rows. For example, 10 galleries in portrait give 10/3 = 3 rows
			// plus 1 for the remainder, so 4 rows.
			return (objList.size()/countPerRow + ((objList.size()%countPerRow != 0) ? 1 : 0));
		}
	}

	@Override
	public Object getItem(int position) {
		synchronized (lock) {
			if (objList == null) {
				return null;
			}
			int countPerRow = 3;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				countPerRow = 4;
			}
			int startIndex = position * countPerRow;
			PhotoGalleryObj[] objs = null;
			// Only the last row can be partial, and its length is the remainder. For example, with
			// 10 galleries in portrait, row 3 starts at 9, 9 + 2 is not below 10, and it gets 10 %
			// 3 = 1 gallery.
			if ((startIndex+countPerRow-1) < objList.size()) {
				objs = new PhotoGalleryObj[countPerRow];
			} else {
				objs = new PhotoGalleryObj[objList.size()%countPerRow];
			}
			for (int i=0; i<objs.length; i++) {
				objs[i] = objList.get(i+startIndex);
			}
			return objs;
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
			if (view == null) {
	            view = mInflater.inflate(R.layout.row_photogallery_tablet, null);
			}
			Object obj = getItem(position);
			if (obj != null) {
				int maxpanelNo = 3;
		        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			        maxpanelNo = 4;
		        }
				PhotoGalleryObj[] objs = (PhotoGalleryObj[]) obj;
		        for (int i=0; i<maxpanelNo; i++) {
		    		RelativeLayout panel = (RelativeLayout) view.findViewById(panelIds[i]);
	        		// Slots past the slice are hidden with INVISIBLE and their click listener is
	        		// removed, so a short last row keeps its column widths and cannot be clicked.
	        		if (i < objs.length) {
		    			panel.setVisibility(View.VISIBLE);
		    			panel.setOnClickListener(listener);
		    			panel.setTag(objs[i]);
		
			    		TextView text = (TextView) view.findViewById(textIds[i]);
			    		text.setText(objs[i].title);
		
			    		TextView datetime = (TextView) view.findViewById(datetimeIds[i]);
			    		datetime.setText(objs[i].pubDate);
		
			    		TextView photono = (TextView) view.findViewById(photonoIds[i]);
			    		// A count of zero or below hides the label. A count of 1 uses Xphotono and
			    		// any higher count uses Xphotosno, with "%d" replaced by the number.
			    		if (objs[i].photono <= 0) {
			    			photono.setVisibility(View.GONE);
			    		} else {
			    			photono.setVisibility(View.VISIBLE);
			    			String photosno = appEx.getText(R.string.Xphotosno).toString();
			    			if (objs[i].photono == 1) {
			    				photosno = appEx.getText(R.string.Xphotono).toString();
			    			}
			    			photosno = photosno.replace("%d", ""+objs[i].photono);
			    			photono.setText(photosno);
			    		}
		
			    		ImageView img = (ImageView) view.findViewById(imgIds[i]);
		    			// The placeholder is set first so a recycled panel never shows an old
		    			// thumbnail, and it stays when the thumbnail is null or empty.
		    			img.setImageResource(R.drawable.news_placeholder);
			    		if (objs[i].thumbnail != null && !objs[i].thumbnail.equals("")) {
			    			Bitmap bmp = appEx.getImageCache().getGenericImage(objs[i].thumbnail);
			    			if (bmp == null) {
			    				appEx.getImageCache().loadImage(objs[i].thumbnail, this);
			    			} else {
			    				img.setImageBitmap(bmp);
			    			}
			    		}
	        		} else {
		    			panel.setOnClickListener(null);
		    			panel.setVisibility(View.INVISIBLE);
	        		}
		        }
			}
			return view;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		synchronized (lock) {
	        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				return 0;
	        }
	        return 1;
		}
	}

}
