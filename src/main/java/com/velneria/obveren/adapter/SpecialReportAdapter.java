/*
 * Lists SectionIndexObj entries one per row, each with its title, a thumbnail from the
 * application's image cache and a click listener tagged with the entry. Every read and the list
 * swap in setDataSet share one lock.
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
import com.velneria.obveren.object.SectionIndexObj;
import com.obveren.R;

import java.util.List;

public class SpecialReportAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private List<SectionIndexObj> objList = null;
	private Byte lock = new Byte((byte)0);
	private ApplicationEx appEx = null;
	private OnClickListener listener = null;
	
	public SpecialReportAdapter(ApplicationEx appEx, OnClickListener listener, List<SectionIndexObj> objList){
		this.appEx = appEx;
		this.listener = listener;
		this.objList = objList;
		mInflater = LayoutInflater.from(appEx);
	}
	
	/**
	 * A null list gives a count of 0 and null items.
	 */
	public void setDataSet(List<SectionIndexObj> objList){
		synchronized (lock) {
			this.objList = objList;
			super.notifyDataSetChanged();
		}
	}

	public int getCount() {
		synchronized (lock) {
			return (this.objList == null) ? 0 : this.objList.size();
		}
	}

	public Object getItem(int position) {
		synchronized (lock) {
			return (this.objList == null) ? null : this.objList.get(position);
		}
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null item, which getItem returns only when the list is null, makes this return convertView
	 * unchanged.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		synchronized (lock) {
			Object obj = this.getItem(position);
			if(obj != null){
				View mView = convertView;
				if(mView == null){
					mView = mInflater.inflate(R.layout.row_specialreport, null);
				}
				SectionIndexObj sectionObj = (SectionIndexObj) obj;
				mView.findViewById(R.id.panel_content).setOnClickListener(this.listener);
				mView.findViewById(R.id.panel_content).setTag(sectionObj);
				((TextView)mView.findViewById(R.id.text)).setText(sectionObj.title);
				ImageView img = (ImageView)mView.findViewById(R.id.img);
				// The placeholder is set first so a recycled row drops the previous image. The
				// thumbnail is looked up without a null or empty check, and on a cache miss the
				// cache is asked to load it with this adapter passed along.
				img.setImageResource(R.drawable.news_placeholder);
				Bitmap bitmap = this.appEx.getImageCache().getGenericImage(sectionObj.thumbnail);
				if(bitmap == null){
					this.appEx.getImageCache().loadImage(sectionObj.thumbnail, this);
				}
				else{
					img.setImageBitmap(bitmap);
				}
				return mView;
			}
			else{
				return convertView;
			}
		}
	}
	
}
