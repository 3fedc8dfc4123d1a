/*
 * Lays out a flat list of categories two per row, with a single wide row first when the count is
 * odd, so the row count is half the items rounded up. getItem returns each row's one or two
 * categories as an array, and getItemViewType tells the list which of the two row layouts a
 * position uses. getView fills that layout and tags each panel with its category for the shared
 * click listener. All reads and swaps of objList happen under one lock.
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
import com.velneria.obveren.object.CategoryObj;
import com.obveren.R;

import java.util.List;

public class NewsCategoryAdapter extends BaseAdapter {
	
	private List<CategoryObj> objList = null;
	
	private Byte lock = new Byte((byte) 0);

	private ApplicationEx appEx = null;
	private View.OnClickListener listener = null;
	private LayoutInflater mInflater;
	
	public NewsCategoryAdapter(ApplicationEx appEx, View.OnClickListener listener, List<CategoryObj> objList)
	{
		super();
		
		this.appEx = appEx;
		this.listener = listener;
		this.objList = objList;
		this.mInflater = LayoutInflater.from(appEx);
	}
	
	public void setDataSet(List<CategoryObj> objList)
	{
		synchronized (lock) {
			
			this.objList = objList;
			
			super.notifyDataSetChanged();
			
		}
	}
	
	@Override
	public int getCount() {
		synchronized (lock) {
			if(objList == null) return 0;
			// Rounds half the size up: 5 categories give 5/2 + 5%2 = 2 + 1 = 3 rows, and 4 give 2
			// rows.
			return  (int) (objList.size()/2 + objList.size()%2);
		}		
	}

	@Override
	public Object getItem(int position) {
		synchronized (lock) {
			if(objList == null) return null;
			
			// With an odd count the first row holds a single item, the rest hold pairs
			if(objList.size()%2 == 0)
			{
				// Even size: row p holds items 2p and 2p+1, so with 4 items row 1 holds items 2
				// and 3.
				CategoryObj[] returnObjArr =  new CategoryObj[2];
				returnObjArr[0] = objList.get(position*2);
				returnObjArr[1] = objList.get(position*2 + 1);
				return returnObjArr;
			}
			else{
				if(position == 0){
					CategoryObj[] returnObjArr =  new CategoryObj[1];
					returnObjArr[0] = objList.get(0);
					return returnObjArr;
				}
				else{
					CategoryObj[] returnObjArr =  new CategoryObj[2];
					// Odd size: row p after the first holds items 2p-1 and 2p; with 5 items row 2
					// holds items 1+1*2 = 3 and 4.
					returnObjArr[0] = objList.get(1 + (position-1)*2);
					returnObjArr[1] = objList.get(1 + (position-1)*2 + 1);
					return returnObjArr;
				}
			}
		}		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		try{
			synchronized (lock) {
				Object item = getItem(position);
				if(item == null) return convertView;
				CategoryObj[] objArr = (CategoryObj[])item;
				
				// A one-element array means the single-item row layout; two elements fill the pair
				// layout's two panels.
				if(objArr.length == 1){
					if(convertView == null || convertView.getId() != R.layout.row_newscategory1){
						convertView = mInflater.inflate(R.layout.row_newscategory1, null);
					}
					
					convertView.findViewById(R.id.panel0).setOnClickListener(listener);
					convertView.findViewById(R.id.panel0).setTag(objArr[0]);			
					
					TextView txt = (TextView) convertView.findViewById(R.id.text0);
					txt.setText(objArr[0].title);
					
					ImageView img = (ImageView) convertView.findViewById(R.id.img0);
					// The placeholder is set first so a recycled row drops the previous category's
					// picture; a missing or empty thumbnail keeps it.
					img.setImageResource(R.drawable.news_placeholder);
					if(objArr[0].thumbnail != null && !objArr[0].thumbnail.equals(""))
					{
						Bitmap bitmap = appEx.getImageCache().getGenericImage(objArr[0].thumbnail);
						if(bitmap == null) {
							// On a cache miss the image is requested, passing this adapter, and
							// the placeholder stays for this bind.
							appEx.getImageCache().loadImage(objArr[0].thumbnail, this);
						}
						else
							img.setImageBitmap(bitmap);
					}
				}
				else
				{
					if(convertView == null){
						convertView = mInflater.inflate(R.layout.row_newscategory2, null);
					}
					
					convertView.findViewById(R.id.panel1).setOnClickListener(listener);
					convertView.findViewById(R.id.panel1).setTag(objArr[0]);				
			
					TextView txt = (TextView) convertView.findViewById(R.id.text1);
					txt.setText(objArr[0].title);
					
					ImageView img = (ImageView) convertView.findViewById(R.id.img1);
					img.setImageResource(R.drawable.news_placeholder);
					if(objArr[0].thumbnail != null && !objArr[0].thumbnail.equals(""))
					{
						Bitmap bitmap = appEx.getImageCache().getGenericImage(objArr[0].thumbnail);
						if(bitmap == null) {
								appEx.getImageCache().loadImage(objArr[0].thumbnail, this);
						}
						else
							img.setImageBitmap(bitmap);
					}
					

					convertView.findViewById(R.id.panel2).setOnClickListener(listener);
					convertView.findViewById(R.id.panel2).setTag(objArr[1]);			
					
					txt = (TextView) convertView.findViewById(R.id.text2);
					txt.setText(objArr[1].title);
					
					img = (ImageView) convertView.findViewById(R.id.img2);
					img.setImageResource(R.drawable.news_placeholder);
					if(objArr[1].thumbnail != null && !objArr[1].thumbnail.equals(""))
					{
						Bitmap bitmap = appEx.getImageCache().getGenericImage(objArr[1].thumbnail);
						if(bitmap == null) {
							appEx.getImageCache().loadImage(objArr[1].thumbnail, this);
						}
						else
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

	@Override
	public int getViewTypeCount() {
		
		// There are two row layouts: type 0 for the single-item row and type 1 for a pair row.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		synchronized (lock) {
			// With an even count every row is a pair; otherwise only row 0 is single. A null list
			// falls through to the odd-count rule.
			if(objList != null && objList.size()%2 == 0){
				return 1;
			}
			else{
				return position == 0 ? 0 : 1;
			}
		}		
	}
}
