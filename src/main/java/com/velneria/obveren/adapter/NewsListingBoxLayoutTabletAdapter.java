/*
 * Groups a flat article list into rows for a tablet grid. Each row holds four articles in
 * landscape and three in any other orientation. getCount and getItem both work out that row width
 * from the current orientation, and getView fills the slots of one row layout from the array
 * getItem returns. Every read and write of the list and the orientation goes through the one lock
 * object, so a list swap cannot happen partway through a row computation.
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
import android.widget.TextView;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.util.AppLog;
import com.obveren.R;

import java.util.List;

public class NewsListingBoxLayoutTabletAdapter extends BaseAdapter {
	
	private List<ArticleObj> objList = null;
	/**
	 * Shared monitor for every synchronized block in this adapter.
	 */
	private Byte lock = new Byte((byte) 0);
	private ApplicationEx appEx = null;
	private OnClickListener listener = null;
	
	/**
	 * This array and the other six id arrays are indexed by slot number within a row. Slot i reads
	 * element i of each array, and four entries cover the widest (landscape) row.
	 */
	private int panelIds[] = {
			R.id.panel1, 
			R.id.panel2, 
			R.id.panel3, 
			R.id.panel4
	};
	
	private int textIds[] = {
			R.id.text1,
			R.id.text2, 
			R.id.text3, 
			R.id.text4
	};
	
	private int datetimeIds[] = {
			R.id.datetime1,
			R.id.datetime2, 
			R.id.datetime3, 
			R.id.datetime4
	};
	
	private int img_playIds[] = {
			R.id.img_play1, 
			R.id.img_play2, 
			R.id.img_play3, 
			R.id.img_play4
	};
	
	private int imgIds[] = {
			R.id.img1, 
			R.id.img2, 
			R.id.img3, 
			R.id.img4
	};
	
	private int categoryIds[] = {
			R.id.category1,
			R.id.category2, 
			R.id.category3, 
			R.id.category4
	};
	
	private int bookmarkIds[] = {
			R.id.icon_bookmark1,
			R.id.icon_bookmark2, 
			R.id.icon_bookmark3, 
			R.id.icon_bookmark4
	};
	
	/**
	 * Starts undefined, and any value other than landscape gives three articles per row.
	 */
	private int orientation = Configuration.ORIENTATION_UNDEFINED;
	private LayoutInflater mInflater;
	
	public NewsListingBoxLayoutTabletAdapter(ApplicationEx appEx, final OnClickListener listener, final List<ArticleObj> objList){
		this.appEx = appEx;
		this.listener = listener;
		this.objList  = objList;
		
		mInflater = LayoutInflater.from(appEx);
	}
	
	/**
	 * Only stores the value and does not call notifyDataSetChanged, so the caller must refresh the
	 * list for the new row width to show.
	 */
	public void setOrientation(int orientation){
		synchronized(lock){
			this.orientation = orientation;
		}
	}
	
	public void setDataSet(List<ArticleObj> objList){
		synchronized(lock){
			this.objList = objList;
			super.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		synchronized(lock){
			if(objList == null){
				return 0;
			}

			int size = objList.size();
			int margin = 3;
			
			if(this.orientation == Configuration.ORIENTATION_LANDSCAPE){
				margin = 4;
			}
			
			// Ceiling division. With 10 articles in portrait, 10/3 is 3 remainder 1, giving 4
			// rows; in landscape, 10/4 is 2 remainder 2, giving 3 rows.
			int count = (size / margin);
			int remain = (size % margin);
			
			if(remain != 0){
				count++;
			}
			
			return count;
		}
	}

	@Override
	public Object getItem(int position) {
		synchronized(lock){
			if(objList == null){
				return null;
			}
			
			int margin = 3;
			
			if(this.orientation == Configuration.ORIENTATION_LANDSCAPE){
				margin = 4;
			}
			
			int index = (position * margin);
			
			ArticleObj[] data = null;
			// A full row fits when its last index is inside the list; otherwise this is the short
			// final row. Example: with 10 articles in portrait, position 3 gives index 9, and 11
			// is not below 10, so the array has 10 % 3 = 1 element (article 9).
			if((index + margin - 1) < objList.size()){
				data = new ArticleObj[margin];
			}else{
				data = new ArticleObj[(objList.size() % margin)];
			}
			
			
			// Copies consecutive articles starting at the row's first index.
			for(int i = 0; i < data.length; i++){
				data[i] = objList.get(index + i);
			}
			
			return data;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		synchronized(lock){
			try{
				
				// A recycled view is reused as is, and every slot used below is rewritten so no
				// old content stays visible.
				if(view == null){
					view = mInflater.inflate(R.layout.row_article_boxlayout_tablet, null);
				}
				
				Object obj = this.getItem(position);
				AppLog.log("getView["+position+"]::"+obj);
				
				if(obj != null){
					
					ArticleObj[] catObj = (ArticleObj[]) obj;
					
					AppLog.log("getView["+position+"]catObj.length::"+catObj.length);
					
					int margin = 3;
					
					if(this.orientation == Configuration.ORIENTATION_LANDSCAPE){
						margin = 4;
					}
					
					// Only the first margin slots are visited, so in portrait the fourth panel is
					// left as the layout or the last use left it.
					for(int i = 0; i < margin; i++){
						View panel = (View) view.findViewById(panelIds[i]);
						
						// Slots past the row's article count are hidden and lose their click
						// listener, which leaves blanks in a short final row.
						if(i < catObj.length){
							catObj[i].formatDate();
							AppLog.log("getView["+position+"]["+i+"]::"+catObj[i].title);
							
							panel.setVisibility(View.VISIBLE);
							panel.setOnClickListener(listener);
							// The position tag is the row position times the row width plus the slot index.
							panel.setTag(R.id.listitem_position, position * margin + i);
							// The untagged slot carries the article itself for the click listener.
							panel.setTag(catObj[i]);
							
							((TextView) view.findViewById(textIds[i])).setText(catObj[i].title);
							((TextView) view.findViewById(categoryIds[i])).setText(catObj[i].category);
							((TextView) view.findViewById(datetimeIds[i])).setText(catObj[i].pubDate);
							((ImageView)view.findViewById(img_playIds[i])).setVisibility(catObj[i].isVideo?View.VISIBLE:View.GONE);
							
							ImageView imgView = ((ImageView)view.findViewById(imgIds[i]));
							// The placeholder goes in first so that a recycled view does not keep
							// the previous thumbnail while a cache miss is being loaded.
							imgView.setImageResource(R.drawable.news_placeholder);
							
							Bitmap cached = appEx.getImageCache().getGenericImage(catObj[i].thumbnail);
							if(cached == null){
								appEx.getImageCache().loadImage(catObj[i].thumbnail, this);
							}else{
								imgView.setImageBitmap(cached);
							}
							
							//IF ARTICLE EXISTS IN BOOKMARK LIST, DISPLAY YELLOW ICON
							boolean exists = appEx.getAPIManager().isBookmarked(catObj[i].guid);
							ImageView imgbookmark =((ImageView)view.findViewById(bookmarkIds[i]));
							imgbookmark.setImageResource(exists? R.drawable.icon_bookmark_yellow: R.drawable.icon_bookmark_grey);
							// The bookmark icon gets the same article tag and the same listener as
							// the panel.
							imgbookmark.setTag(catObj[i]);
							imgbookmark.setOnClickListener(listener);
							
						}else{
							panel.setVisibility(View.INVISIBLE);
							panel.setOnClickListener(null);
						}
					}
					return view;
				}

				
			}catch(Exception e){
				// Any exception is printed and the view is returned, possibly only partly filled.
				e.printStackTrace();
			}
			
			return view;
		}
	}
	
	/**
	 * Type 0 is portrait, and 1 covers landscape and the undefined start value, matching the two
	 * types declared by getViewTypeCount.
	 */
	public int getItemViewType(int position){
		synchronized(lock){
			if(this.orientation == Configuration.ORIENTATION_PORTRAIT){
				return 0;
			}
			
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
