/*
 * Lays out a tablet news list as rows of article panels, with optional top-news articles held back
 * from the rows, an advertorial spliced into the list, and banner-ad rows. reloadContent rebuilds
 * articleList from orgArticleList whenever the data, the orientation, the advertorial or the
 * banner indexes change. getTopNewsList hands out the leading articles, and getCount and getItem
 * skip that same count before grouping the rest into rows of three (four in landscape). Banner
 * rows hold one article fewer. getView picks a plain or an ad-bearing row layout from
 * getItemViewType and fills its panels, and requestAdBanner puts a banner into the ad panel. All
 * state is guarded by one lock object.
 */
package com.velneria.obveren.adapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.AdvertorialObj;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.object.PollObj;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.velneria.datastorage.Storage;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.activity.BaseFragmentActivity;

import java.util.LinkedList;
import java.util.List;

public class NewsListingTabletAdapter extends BaseAdapter {
	
	/**
	 * Derived list that all row methods read. It is rebuilt in place, so its identity never
	 * changes.
	 */
	private List<ArticleObj> articleList = new LinkedList<ArticleObj>();
	private Byte lock = new Byte((byte) 0);
	private ApplicationEx appEx = null;
	private OnClickListener listener = null;
	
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
	
	private boolean displayCategory = true;
	private boolean hasTopNews 		= false;
	private int orientation 		= Configuration.ORIENTATION_UNDEFINED;
	/**
	 * Row positions that carry a banner. getItem and getItemViewType compare list positions
	 * against it.
	 */
	private int[] adBannerIndexes 	= null;
	/**
	 * getCount reads row [0] outside landscape and row [1] in landscape. Each entry is a threshold
	 * on the remaining article count.
	 */
	private int[][] adBannerIndexesContentNo 	= null;
	private String categoryName = null;
	
	private AdvertorialObj advObj = null;
	/**
	 * Source list as given by the caller; reloadContent copies from it and never changes it.
	 */
	private List<ArticleObj> orgArticleList = null;
	
	private PollObj pollObj = null;
	private LayoutInflater mInflater;
	
	public NewsListingTabletAdapter(final String categoryName, ApplicationEx appEx, final OnClickListener listener, final List<ArticleObj> articles, boolean displayCategory, boolean hasTopNews){
		this.categoryName = categoryName;
		this.appEx		  = appEx;
		this.listener     = listener;
		this.orgArticleList = articles;
		this.displayCategory = displayCategory;
		this.hasTopNews	  = hasTopNews;
		
		mInflater 	      = LayoutInflater.from(appEx);
		
		AppLog.log("NewsListingTabletAdapter::"+hasTopNews);
		
		this.reloadContent();
	}
	
	/**
	 * Reloads content but does not notify, so the list refreshes only when the caller triggers it.
	 */
	public void setAdBannerIndexes(final int[] indexes, final int[][] content){
		AppLog.log("setAdBannerIndexes:"+indexes);
		synchronized(lock){			
			this.adBannerIndexes = indexes;
			this.adBannerIndexesContentNo = content;
			this.reloadContent();
		}
	}
	
	public PollObj getPollObj() {
		synchronized(lock){
			return pollObj;
		}
	}

	/**
	 * Does not reload or notify; a set poll makes the top-news block one article shorter in
	 * getTopNewsList, getCount and getItem.
	 */
	public void setPollObj(PollObj pollObj) {
		synchronized(lock){
			this.pollObj = pollObj;
		}
	}

	public void setAdvertorialObj(AdvertorialObj obj){
		synchronized(lock){
			this.advObj = obj;
			this.reloadContent();
		}
	}
	
	/**
	 * Rebuilds articleList from orgArticleList and inserts the advertorial as a pseudo-article
	 * flagged isAdvertorial. The insert position is 2 or 3 in portrait and 1 or 4 otherwise, the
	 * lower value when there is top news. Any orientation other than portrait takes the landscape
	 * positions, including the undefined value the constructor starts with. When the list is
	 * shorter than the insert position, the advertorial is appended at the end.
	 */
	private void reloadContent(){
		synchronized(lock){
			// Without an advertorial, articleList becomes an exact copy of orgArticleList.
			if(advObj == null){
				articleList.clear();
				articleList.addAll(orgArticleList);
				return;
			}
			
			ArticleObj _article = new ArticleObj();
			_article.category = appEx.getApplicationContext().getString(R.string.txt_advertorial);
			_article.title = advObj.title;
			_article.thumbnail = advObj.thumbnail;
			_article.link = advObj.link;
			_article.guid = advObj.guid;
			_article.isAdvertorial = true;

			if(this.orientation == Configuration.ORIENTATION_PORTRAIT){
				if(hasTopNews){
					articleList.clear();
					articleList.addAll(orgArticleList);
					articleList.add(Math.min(2, articleList.size()), _article);
				}else{
					articleList.clear();
					articleList.addAll(orgArticleList);
					articleList.add(Math.min(3, articleList.size()), _article);
				}
			}else{
				if(hasTopNews){
					articleList.clear();
					articleList.addAll(orgArticleList);
					articleList.add(Math.min(1, articleList.size()), _article);
				}else{
					articleList.clear();
					articleList.addAll(orgArticleList);
					articleList.add(Math.min(4, articleList.size()), _article);
				}
			}
		}
	}
	
	public void setOrientation(int orientation){
		synchronized(lock){
			this.orientation = orientation;
			this.reloadContent();
		}
	}
	
	public void setDataSet(final List<ArticleObj> articles, final boolean hasTopNews){
		AppLog.log("setDataSet::"+hasTopNews);
		synchronized(lock){
			this.orgArticleList = articles;
			this.hasTopNews = hasTopNews;
			this.reloadContent();
			super.notifyDataSetChanged();
		}
	}
	
	/**
	 * Marks the adapter as having top news before taking the lock, so that afterwards getCount and
	 * getItem skip the articles returned here.
	 */
	public List<ArticleObj> getTopNewsList(){
		this.hasTopNews = true;
		
		synchronized(lock){
			AppLog.log("getTopNewsList::"+hasTopNews);
			
			if(articleList != null && articleList.size() > 0){
				// The top block is 2 articles outside landscape and 4 in landscape, one fewer with
				// a poll. Example: portrait with a poll gives 1 article. The result is a subList
				// view of articleList, not a copy, and it returns null when the list is empty.
				int margin = 2;
				
				if(this.orientation == Configuration.ORIENTATION_LANDSCAPE){
					margin = 4;
				}
				
				if(pollObj != null){
					margin--;
				}
				
				if(this.articleList.size() >= margin){
					return this.articleList.subList(0, margin);
				}else{
					return articleList;
				}
			}

			return null;
		}
	}

	@Override
	public int getCount() {
		synchronized(lock){
			if(articleList == null || articleList.size() <= 0){
				return 0;
			}
			
			int margin = 2;
			
			if(this.orientation == Configuration.ORIENTATION_LANDSCAPE){
				margin = 4;
			}
			
			int size = articleList.size();
			int count = 0, remain = 0;
			
			// Removes the top-news articles first; if they use up the whole list, there are no
			// rows.
			if(hasTopNews){
				if(pollObj != null){
					margin--;
				}
				
				if(size > margin){
					size = size - margin;
				}else {
					return 0;
				}
			}
			
			if(this.orientation == Configuration.ORIENTATION_LANDSCAPE){
				margin = 4;
			}else{
				margin = 3;
			}
			
			int index 	 	 = 0;
			if(this.orientation == Configuration.ORIENTATION_LANDSCAPE){
				index = 1;
			}
			
			// Each threshold the remaining count exceeds adds one to the count, for the slot a
			// banner takes from that row. Example: portrait, no top news, 6 articles and
			// thresholds {5}: size becomes 7, and 7/3 rounds up to 3 rows instead of 2.
			if(adBannerIndexesContentNo != null){
				for(int i= adBannerIndexesContentNo[index].length - 1; i >= 0; i--){
					if(size > adBannerIndexesContentNo[index][i]){
						size++;
					}
				}
			}
			
			// Ceiling division into rows of the orientation's width.
			count = (size / margin);
			remain = (size % margin);
			
			if(remain != 0){
				count++;
			}
			return count;
		}
	}

	@Override
	public Object getItem(int position) {
		synchronized(lock){
			if(articleList == null){
				return null;
			}
			
			int size = articleList.size();
			int margin = 2;
			
			if(this.orientation == Configuration.ORIENTATION_LANDSCAPE){
				margin = 4;
			}
			
			// The start is row position times the row width. Top news then shifts it past the
			// held-back articles, and banner rows shift it back.
			int index = (position * (this.orientation == Configuration.ORIENTATION_LANDSCAPE ? 4 : 3));
			if(hasTopNews){
				if(pollObj != null){
					margin--;
				}
				
				if(size > margin){
					index = index + margin;
				}else {
					// Rows are empty when every article belongs to top news.
					return null;
				}
			}
			
			if(this.orientation == Configuration.ORIENTATION_LANDSCAPE){
				margin = 4;
			}else{
				margin = 3;
			}
			
			// diff counts banner rows before this position, since each of them held one article
			// fewer. If this row is itself a banner row, it takes one article fewer. Example:
			// portrait, no top news, banners at {1}: position 1 gets articles 3 and 4, and
			// position 2 starts at 6 - 1 = 5 and gets articles 5 to 7.
			int diff = 0;
			if(adBannerIndexes != null){
				for(int adPosition: adBannerIndexes){
					if(position == adPosition){
						margin--;
						break;
					}else if(position > adPosition){
						diff++;
					}
				}
			}
			
			index -= diff;

			ArticleObj[] data = null;
			// A short final row takes whatever is left, that is size - index articles.
			if((index + margin - 1) < size){
				data = new ArticleObj[margin];
			}else{
				data = new ArticleObj[(size - index)];
			}
			
			for(int i = 0; i < data.length; i++){
				data[i] = articleList.get(index + i);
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
				int panelLayout = 0;
				
				// Types 0 and 1 share the plain layout, and types 2 and 3 share the layout with an
				// ad panel. Separate types per orientation stop ListView from recycling a view
				// across orientations.
				if(getItemViewType(position) == 0 || getItemViewType(position) == 1){
					panelLayout = 0;
					if(view == null){
						view = mInflater.inflate(R.layout.row_article_tablet, null);
					}
				}else if(getItemViewType(position) == 2 || getItemViewType(position) == 3){
					panelLayout = 1;
					if(view == null){
						view = mInflater.inflate(R.layout.row_article_withadv_tablet, null);
					}
					
					LinearLayout advlayout = (LinearLayout) view.findViewById(R.id.advpanel);
					
					// The ad panel's tag holds the row position the banner was requested for. A
					// recycled view shown again at the same position keeps its banner; a new view
					// or another position requests a fresh one.
					Integer tag = (Integer) advlayout.getTag();
					if(tag == null || tag != position){
						advlayout.setTag(position);
						
						requestAdBanner(advlayout);
					}
				}
				
				Object obj = this.getItem(position);
				if(obj != null){
					int margin = 3;
					if(this.orientation == Configuration.ORIENTATION_LANDSCAPE){
						margin = 4;
					}
					
					ArticleObj[] catObj = (ArticleObj[]) obj;
					// In banner rows slot 0 is taken by the ad, so articles fill slots from
					// panelLayout onward. Example: in a landscape banner row, slots 1 to 3 show
					// articles 0 to 2.
					for(int i = panelLayout; i < margin; i++){
						View panel = (View) view.findViewById(panelIds[i]);
						int index = (i - panelLayout);
						if(index < catObj.length){
							ArticleObj _article = catObj[index];
							_article.formatDate();
							
							panel.setVisibility(View.VISIBLE);
							panel.setOnClickListener(listener);
							// The stored position tag is the row position plus the slot index.
							panel.setTag(R.id.listitem_position, position + i);
							panel.setTag(_article);
							
							((TextView) view.findViewById(textIds[i])).setText(_article.title);
							
							TextView category = ((TextView) view.findViewById(categoryIds[i]));
							category.setText(_article.category);
							category.setVisibility(displayCategory?View.VISIBLE:View.GONE);
							
							TextView date= ((TextView) view.findViewById(datetimeIds[i]));
							date.setText(_article.pubDate);
							// Advertorials show no publication date.
							date.setVisibility(_article.isAdvertorial?View.GONE:View.VISIBLE);
							
							((ImageView)view.findViewById(img_playIds[i])).setVisibility(_article.isVideo?View.VISIBLE:View.GONE);
							
							ImageView imgView = ((ImageView)view.findViewById(imgIds[i]));
							imgView.setImageResource(R.drawable.news_placeholder);
							
							Bitmap cached = appEx.getImageCache().getGenericImage(_article.thumbnail);
							if(cached == null){
								appEx.getImageCache().loadImage(_article.thumbnail, this);
							}else{
								imgView.setImageBitmap(cached);
							}
							
							//IF ARTICLE EXISTS IN BOOKMARK LIST, DISPLAY YELLOW ICON
							boolean exists = appEx.getAPIManager().isBookmarked(_article.guid);
							ImageView imgbookmark =((ImageView)view.findViewById(bookmarkIds[i]));
							// The bookmark icon is hidden for advertorials. Its tag and listener
							// are set only for regular articles, so a hidden recycled icon keeps
							// whatever it had before.
							imgbookmark.setVisibility(_article.isAdvertorial?View.GONE:View.VISIBLE);
							if(!_article.isAdvertorial){
								imgbookmark.setImageResource(exists? R.drawable.icon_bookmark_yellow: R.drawable.icon_bookmark_grey);
								imgbookmark.setTag(_article);
								imgbookmark.setOnClickListener(listener);
							}
							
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
	 * Banner rows are type 2 in landscape and 3 otherwise; plain rows are 0 in landscape and 1
	 * otherwise, with the undefined orientation counted as not landscape.
	 */
	public int getItemViewType(int position){
		synchronized(lock){
			if(adBannerIndexes != null){
				
				for(int adPosition: adBannerIndexes){
					if(position == adPosition){	
						
						if(this.orientation == Configuration.ORIENTATION_LANDSCAPE){
							return 2;
						}
						
						return 3;
					}
				}
				
			}
			
			if(this.orientation != Configuration.ORIENTATION_LANDSCAPE){
				return 1;
			}
			
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}
	
	/**
	 * Does nothing for an empty panel. Otherwise it treats child 0 as the banner: it pauses it,
	 * then destroys it in finally even if pause throws, then removes all children.
	 */
	protected void removeAdBanner(LinearLayout _adpanel){
		
		if(_adpanel.getChildCount() > 0){
			PublisherAdView adBanner = null;
			try{
				
				 adBanner = (PublisherAdView) _adpanel.getChildAt(0);
				
				 if(adBanner != null){
					 adBanner.pause();
				 }
				 
			}catch(Exception e){
				
			}finally{
				if(adBanner != null){
					 adBanner.destroy();
				 }
			}
			
			_adpanel.removeAllViews();
		}
	}
	
	/**
	 * When the Google ads SDK is enabled in Storage, builds a medium-rectangle banner and loads it
	 * into the panel. A load failure, or a disabled SDK, broadcasts EVENT_ADBANNER_FAILED with
	 * this adapter's category name.
	 */
	protected void requestAdBanner(LinearLayout _adpanel){
		if(Storage.isSDKEnabled(appEx, Storage.GOOGLEADS)){
			AppLog.log("requestStickyBottomAdBanner::"+Const.DEVICETYPE);
			
			PublisherAdView adBanner = new PublisherAdView(appEx);
			adBanner.setAdUnitId("/00000000/AD_UNIT_PLACEHOLDER");
			AppLog.log("requestStickyBottomAdBanner::/00000000/AD_UNIT_PLACEHOLDER");
			adBanner.setAdSizes(AdSize.MEDIUM_RECTANGLE);
			
			adBanner.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorcode) {
					Intent intent = new Intent("EVENT_ADBANNER_FAILED");
					intent.putExtra("DATA_ENCATEGORY", categoryName);
					appEx.sendBroadcast(intent);
				}
	
				@Override
				public void onAdLoaded() {}
			});
			
			// The old banner is destroyed and removed before the new one is added, so the panel
			// holds a single banner at child 0, which removeAdBanner relies on.
			removeAdBanner(_adpanel);
			_adpanel.addView(adBanner);
			// The request carries AdMob network extras built from the bundle that
			// BaseFragmentActivity supplies.
			adBanner.loadAd(new PublisherAdRequest.Builder().addNetworkExtras(new AdMobExtras(BaseFragmentActivity.getBundleForCustomeLomame())).build());
		}else{
			Intent intent = new Intent("EVENT_ADBANNER_FAILED");
			intent.putExtra("DATA_ENCATEGORY", categoryName);
			appEx.sendBroadcast(intent);
		}
	}
	
}
