/*
 * Builds the tablet category list: one row per category with up to three or four of its articles,
 * followed, when a special-report list is present, by a title row and up to three special-report
 * rows. getCount and getItem map positions onto newsList first and spList after it.
 * getItemViewType picks one of three row kinds plus an orientation offset, and getView inflates
 * and fills the matching layout. Articles for each category are looked up in newsMap by the
 * category's enTitle, and each panel is tagged with its object for the shared click listener.
 * setDataSet and setOrientation change state under the same lock the readers use.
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
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.object.SectionIndexObj;
import com.velneria.obveren.util.AppLog;
import com.obveren.R;

import java.util.List;
import java.util.Map;

public class NewsCategoryTabletAdapter extends BaseAdapter {
	
	private List<CategoryObj> newsList = null;//listall
	private List<SectionIndexObj> spList = null;//special report
	
	/**
	 * Holds the articles for each category, keyed by CategoryObj.enTitle; getView reads it for
	 * every category row.
	 */
	Map<String, List<ArticleObj>> newsMap = null;
	/**
	 * Tag for the special-report title row, set only when spList has more than three entries.
	 */
	CategoryObj spObj = null;
	
	private Byte lock = new Byte((byte) 0);

	private ApplicationEx appEx = null;
	private View.OnClickListener listener = null;
	private LayoutInflater mInflater;
	
	/**
	 * A value of 2 selects the landscape layout: four articles per category and view types 3 to 5.
	 */
	private int orientation = 0;

	/**
	 * These are parallel per-slot ids: index i in each array names the views of the i-th article
	 * panel in a category row, so a row has at most four slots.
	 */
	private int panelIds[] = {R.id.panel1,R.id.panel2,R.id.panel3,R.id.panel4};
	private int textIds[] = {R.id.text1,R.id.text2,R.id.text3,R.id.text4};
	private int datetimeIds[] = {R.id.datetime1,R.id.datetime2,R.id.datetime3,R.id.datetime4};
	private int img_playIds[] = {R.id.img_play1,R.id.img_play2,R.id.img_play3,R.id.img_play4};
	private int imgIds[] = {R.id.img1,R.id.img2,R.id.img3,R.id.img4};
	private int bookmarkIds[] = {R.id.icon_bookmark1,R.id.icon_bookmark2,R.id.icon_bookmark3,R.id.icon_bookmark4};

	
	public NewsCategoryTabletAdapter(ApplicationEx appEx, View.OnClickListener listener, List<CategoryObj> newsList, Map<String, List<ArticleObj>> newsMap, CategoryObj spObj, List<SectionIndexObj> spList)
	{
		super();
		
		this.appEx = appEx;
		this.listener = listener;
		this.newsList = newsList;
		this.newsMap = newsMap;
		
		if(newsMap != null){
			AppLog.log("newsMap.size::"+newsMap.size());
		}
		
		this.spList = spList;
		this.spObj = spObj;
		this.mInflater = LayoutInflater.from(appEx);
	}
	
	public void setOrientation(int orientation){
		synchronized (lock) {
			this.orientation = orientation;
		}
	}
	
	public void setDataSet(List<CategoryObj> newsList, Map<String, List<ArticleObj>> newsMap, CategoryObj spObj, List<SectionIndexObj> spList)
	{
		synchronized (lock) {
			
			this.newsList = newsList;//listall
			this.newsMap = newsMap;
			
			this.spList = spList;//special report
			this.spObj = spObj;
			
			super.notifyDataSetChanged();
			
		}
	}
	
	@Override
	public int getCount() {
		synchronized (lock) {
			if(newsList == null) return 0;
			int count = newsList.size();	
			if(spList != null){
				// at most 3 special reports plus their title row
				int tempCount = spList.size() > 3 ? 3 : spList.size();
				// E.g. 5 categories and 4 special reports give 5 + 3 + 1 = 9 rows; with no
				// special-report list the count is just the categories.
				count += tempCount + 1;
			}	
			return count;
		}		
	}

	@Override
	public Object getItem(int position) {
		synchronized (lock) {
			if(newsList == null) return null;
			
			int listAllCount = newsList.size();	
			
			// Positions below the category count are categories, the next is the title row's
			// placeholder string, and the rest are special reports: with 5 categories, position 5
			// is the title and 6 to 8 are special reports 0 to 2.
			if(position < listAllCount)
				return newsList.get(position);
			else if(spList == null)
				return null;
			else if(position == listAllCount)
				return "Special Report";
			else
				return spList.get(position - listAllCount - 1);			
		}		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		try{
			synchronized (lock) {
				Object item = getItem(position);
				if(item == null) return convertView;
				
				// Picks the layout kind; the list recycles views per type, so a convertView handed
				// back matches both this layout and the current orientation.
				int type = getItemViewType(position);
	        	
				if(convertView == null){
					 switch (type) {
						case 0:{
							convertView = mInflater.inflate(R.layout.row_newscategory_tablet, null);				
							break;
						}
						case 1:{
							convertView = mInflater.inflate(R.layout.row_newscategory_sptitle_tablet, null);				
							break;
						}
						case 2:{
							convertView = mInflater.inflate(R.layout.row_newscategory_sp_tablet, null);				
							break;
						}
						case 3:{
							convertView = mInflater.inflate(R.layout.row_newscategory_tablet, null);				
							break;
						}
						case 4:{
							convertView = mInflater.inflate(R.layout.row_newscategory_sptitle_tablet, null);				
							break;
						}
						case 5:{
							convertView = mInflater.inflate(R.layout.row_newscategory_sp_tablet, null);				
							break;
						}
					 }				
				}
				
				switch (type) {
					case 0:
					case 3:{ 
						CategoryObj catObj = (CategoryObj) item;
						
						convertView.findViewById(R.id.panel_newscategory).setOnClickListener(listener);
						convertView.findViewById(R.id.panel_newscategory).setTag(catObj);	
						
						TextView txt = (TextView) convertView.findViewById(R.id.newscatgeory_title);
						txt.setText(catObj.title);
						
						// A null or empty article list hides the content area, leaving only the
						// category title.
						List<ArticleObj> articleList = newsMap.get(catObj.enTitle);
						
						if(articleList == null || articleList.size() <= 0){
							convertView.findViewById(R.id.panel_content).setVisibility(View.GONE);
						}
						else{				
							convertView.findViewById(R.id.panel_content).setVisibility(View.VISIBLE);	
							
							// landscape shows four articles per category, portrait three
							int count = orientation == 2 ? 4 : 3;
							
							for(int i = 0; i < count; i++){
								View panel = convertView.findViewById(panelIds[i]);
								
								if(i < articleList.size()){
									ArticleObj articleObj = articleList.get(i);
									
									// formatDate runs before pubDate is read into the datetime
									// text below.
									articleObj.formatDate();
									
									panel.setVisibility(View.VISIBLE);	
									panel.setOnClickListener(listener);
									// The panel carries the category link under the key
									// R.id.feedurl and the article as its plain tag.
									panel.setTag(R.id.feedurl, catObj.link);
									panel.setTag(articleObj);	
									
									TextView text = (TextView)convertView.findViewById(textIds[i]);
									text.setText(articleObj.title);
									
									TextView datetime = (TextView)convertView.findViewById(datetimeIds[i]);
									datetime.setText(articleObj.pubDate);
									
									ImageView img_play = (ImageView)convertView.findViewById(img_playIds[i]);
									img_play.setVisibility(articleObj.isVideo ? View.VISIBLE : View.GONE);
									
									ImageView img = (ImageView)convertView.findViewById(imgIds[i]);
									img.setImageResource(R.drawable.news_placeholder);
									Bitmap bitmap = appEx.getImageCache().getGenericImage(articleObj.thumbnail);
									if(bitmap == null) {
										appEx.getImageCache().loadImage(articleObj.thumbnail, this);
									}
									else
										img.setImageBitmap(bitmap);
									
									// The bookmark icon picks yellow or grey from the API
									// manager's bookmark check and shares the listener, tagged
									// with the same article as its panel.
									boolean isBookmarked = appEx.getAPIManager().isBookmarked(articleObj.guid);
									
									ImageView icon_bookmark = (ImageView)convertView.findViewById(bookmarkIds[i]);
									icon_bookmark.setImageResource(isBookmarked ? R.drawable.icon_bookmark_yellow : R.drawable.icon_bookmark_grey);
									icon_bookmark.setTag(articleObj);
									icon_bookmark.setOnClickListener(listener);
								}
								else
								{
									// Slots past the article count become INVISIBLE, keeping the
									// row's layout, and lose their listener so a recycled row does
									// not keep a stale click target; e.g. two articles in
									// landscape leave slots 2 and 3 empty.
									panel.setVisibility(View.INVISIBLE);	
									panel.setOnClickListener(null);
								}
								
							}
							
						}
						
						break;
					}
					case 1:	
					case 4:{
						// The title row is clickable, tagged with spObj and showing its arrow,
						// only when there are more special reports than the three rows shown;
						// otherwise the listener, tag and arrow are cleared.
						if(spList != null && spList.size() > 3){
							
							convertView.findViewById(R.id.panel_newscategory).setOnClickListener(listener);
							convertView.findViewById(R.id.panel_newscategory).setTag(spObj);	
							convertView.findViewById(R.id.img_arrow).setVisibility(View.VISIBLE);
						}
						else{
							convertView.findViewById(R.id.panel_newscategory).setOnClickListener(null);
							convertView.findViewById(R.id.panel_newscategory).setTag(null);
							convertView.findViewById(R.id.img_arrow).setVisibility(View.GONE);
						}
						
						break;
					}
					case 2:
					case 5:{
						SectionIndexObj sectionIndexObj  = (SectionIndexObj) item;
						
						convertView.findViewById(R.id.panel_sp).setOnClickListener(listener);
						convertView.findViewById(R.id.panel_sp).setTag(sectionIndexObj);				
				
						TextView txt = (TextView) convertView.findViewById(R.id.text);
						txt.setText(sectionIndexObj.title);
						
						TextView desc = (TextView) convertView.findViewById(R.id.desc);
						desc.setText(sectionIndexObj.brief);
						
						ImageView img = (ImageView) convertView.findViewById(R.id.img);
						img.setImageResource(R.drawable.news_placeholder);
						// The placeholder stays when the thumbnail is null or empty; otherwise the
						// cached bitmap is shown or a load is requested.
						if(sectionIndexObj.thumbnail != null && !sectionIndexObj.thumbnail.equals(""))
						{
							Bitmap bitmap = appEx.getImageCache().getGenericImage(sectionIndexObj.thumbnail);
							if(bitmap == null) {
								appEx.getImageCache().loadImage(sectionIndexObj.thumbnail, this);
							}
							else
								img.setImageBitmap(bitmap);
							}
						break;
					}
				}

			}	
			
		}catch(Exception e){
			// Any exception during binding is printed, and the view is returned in whatever state
			// it reached.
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
		// Three row kinds times two orientations.
		return 6;
		
	}
	
	@Override
	public int getItemViewType(int position) {
		synchronized (lock) {
			
			// landscape types are offset by 3
			int base = orientation == 2 ? 3 : 0;
			
			// Without a special-report list every row is a category row.
			if(spList == null) return 0 + base;
			
			int listAllCount = newsList.size();	
			
			if(position < listAllCount)
				return 0 + base;
			else if(position == listAllCount)
				return 1 + base;
			else
				return 2 + base;
		}		
	}
	
}
