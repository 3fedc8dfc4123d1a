/*
 * Binds a list of section entries to tablet rows, each showing a title and a thumbnail and
 * carrying its entry as the click tag for a shared listener. setDataSet replaces the list and
 * refreshes the view, while getCount, getItem and getView read the list under one lock. Thumbnails
 * not yet cached are requested from the application image cache.
 */
package com.velneria.obveren.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.SectionIndexObj;
import com.obveren.R;

import java.util.List;

public class CurrentAffairCategoryTabletAdapter extends BaseAdapter {
	
	private List<SectionIndexObj> objList = null;
	
	/**
	 * Per-instance monitor for every read and swap of objList; Java monitors are reentrant, so
	 * getView can call getItem while holding it.
	 */
	private Byte lock = new Byte((byte) 0);

	private ApplicationEx appEx = null;
	private View.OnClickListener listener = null;
	private LayoutInflater mInflater;
	
	private int orientation = 0;
	
	public CurrentAffairCategoryTabletAdapter(ApplicationEx appEx, View.OnClickListener listener, List<SectionIndexObj> objList)
	{
		super();
		
		this.appEx = appEx;
		this.listener = listener;
		this.objList = objList;
		this.mInflater = LayoutInflater.from(appEx);
	}
	
	public void setDataSet(List<SectionIndexObj> objList)
	{
		synchronized (lock) {
			
			this.objList = objList;
			
			super.notifyDataSetChanged();
			
		}
	}
	
	@Override
	public int getCount() {
		synchronized (lock) {
			// A null list shows as an empty list rather than failing.
			if(objList == null) return 0;
			return  objList.size();	
		}		
	}

	@Override
	public Object getItem(int position) {
		synchronized (lock) {
			if(objList == null) return null;
			
				return objList.get(position);
		}		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		try{
			synchronized (lock) {
				Object item = getItem(position);
				if(item == null) return convertView;
				SectionIndexObj obj = (SectionIndexObj)item;
				
				if(convertView == null){
					convertView = mInflater.inflate(R.layout.row_currentaffair_tablet, null);
				}
				
				convertView.findViewById(R.id.panel_ca).setOnClickListener(listener);
				convertView.findViewById(R.id.panel_ca).setTag(obj);			
				
				TextView txt = (TextView) convertView.findViewById(R.id.text);
				txt.setText(obj.title);
				
				ImageView img = (ImageView) convertView.findViewById(R.id.img);
				// The placeholder is set first so a recycled row never shows the previous entry's
				// picture while the new one is missing or loading.
				img.setImageResource(R.drawable.news_placeholder);
				if(obj.thumbnail != null && !obj.thumbnail.equals(""))
				{
					Bitmap bitmap = appEx.getImageCache().getGenericImage(obj.thumbnail);
					if(bitmap == null) {
						// With no cached bitmap the title is raised above the image; once the
						// bitmap is cached, a later bind raises the image instead.
						txt.bringToFront();
						appEx.getImageCache().loadImage(obj.thumbnail, this);
					}
					else{
						img.bringToFront();
						img.setImageBitmap(bitmap);
						}
				}

			}	
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}
	
	@Override
	public long getItemId(int position) {
		
		return position;
	}
}
