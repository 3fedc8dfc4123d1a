/*
 * Lays out a list of articles as rows of 3 panels in portrait or 4 in landscape for a tablet list,
 * with banner ads placed in chosen rows. When top news is on, it skips the leading 2 or 4
 * articles, the same ones getTopNewsList hands out. getCount turns the article count into a row
 * count and adds one slot for each banner threshold the count passes. getItem turns a row number
 * back into a slice of articles: it shifts the start back by one for each earlier ad row and gives
 * ad rows one article fewer. getView picks the ad or plain row layout, requests a banner when
 * needed and fills the panels. The list, orientation, top-news flag and ad arrays are shared
 * state, read and written under lock.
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
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.velneria.datastorage.Storage;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.activity.BaseFragmentActivity;

import java.util.List;

public class NewsListingTabletAdapterBak extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<ArticleObj> objList = null;
	/**
	 * Guards objList, orientation, hasTopNews and the ad arrays. Java monitors are reentrant, so
	 * getView can call getItemViewType and getItem while it already holds the lock.
	 */
	private Byte lock = new Byte((byte) 0);
	private ApplicationEx appEx = null;
	private OnClickListener listener = null;

	/**
	 * Each id array is indexed by panel slot 0 to 3, and slot i of every array names the views of
	 * the i-th panel in a row layout.
	 */
	private int[] panelIds = {
		R.id.panel1, R.id.panel2, R.id.panel3, R.id.panel4};
	private int[] textIds = {
		R.id.text1, R.id.text2, R.id.text3, R.id.text4};
	private int[] datetimeIds = {
		R.id.datetime1, R.id.datetime2, R.id.datetime3, R.id.datetime4};
	private int[] img_playIds = {
		R.id.img_play1, R.id.img_play2, R.id.img_play3, R.id.img_play4};
	private int[] imgIds = {
		R.id.img1, R.id.img2, R.id.img3, R.id.img4};
	private int[] categoryIds = {
		R.id.category1, R.id.category2, R.id.category3, R.id.category4};
	private int[] bookmarkIds = {
		R.id.icon_bookmark1, R.id.icon_bookmark2, R.id.icon_bookmark3, R.id.icon_bookmark4};

	private boolean displayCategory = true;
	private boolean hasTopNews = false;
	private int orientation = 0;
	/**
	 * adBannerIndexes lists the row positions that hold a banner. adBannerIndexesContentNo holds
	 * article-count thresholds per orientation, with index 0 for portrait and 1 for landscape.
	 */
	private int[] adBannerIndexes = null;
	private int[][] adBannerIndexesContentNo = null;
	private String categoryName = null;

	public NewsListingTabletAdapterBak(String categoryName, ApplicationEx appEx, OnClickListener listener, List<ArticleObj> objList, boolean displayCategory, boolean hasTopNews) {
		this.categoryName = categoryName;
		this.appEx = appEx;
		this.listener = listener;
		this.objList = objList;
		this.displayCategory = displayCategory;
		this.hasTopNews = hasTopNews;
		this.mInflater = LayoutInflater.from(appEx);
		AppLog.log("NewsListingTabletAdapter::"+hasTopNews);
	}

	/**
	 * Only stores the arrays. Unlike setDataSet it does not notify the list, and the same is true
	 * of setOrientation.
	 */
	public void setAdBannerIndexes(int[] adBannerIndexes, int[][] adBannerIndexesContentNo) {
		AppLog.log("setAdBannerIndexes:"+adBannerIndexes);
		synchronized (lock) {
			this.adBannerIndexes = adBannerIndexes;
			this.adBannerIndexesContentNo = adBannerIndexesContentNo;
		}
	}

	public void setOrientation(int orientation) {
		synchronized (lock) {
			this.orientation = orientation;
		}
	}

	public void setDataSet(List<ArticleObj> objList, boolean hasTopNews) {
		AppLog.log("setDataSet::"+hasTopNews);
		synchronized (lock) {
			this.objList = objList;
			this.hasTopNews = hasTopNews;
			super.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the first 2 articles in portrait or 4 in landscape, or the whole list if it is
	 * shorter, or null if the list is empty or null. It also turns hasTopNews on, so getCount and
	 * getItem then skip the same articles. subList returns a view backed by objList.
	 */
	public List<ArticleObj> getTopNewsList() {
		this.hasTopNews = true;
		AppLog.log("getTopNewsList::"+hasTopNews);
		if (objList != null && objList.size() > 0) {
			int topcount = 2;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				topcount = 4;
			}
			if (objList.size() >= topcount) {
				return objList.subList(0, topcount);
			} else {
				return objList;
			}
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		synchronized (lock) {
			if (objList == null || objList.size() <= 0) {
				return 0;
			}
			int countPerRow = 3;
			int topcount = 2;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				countPerRow = 4;
				topcount = 4;
			}
			int objlen = objList.size();
			if (hasTopNews) {
				// If the top news uses up every article, there are no rows to show.
				if (objlen <= topcount) {
					return 0;
				}
				objlen = objlen - topcount;
			}
			int orientationNo = ((orientation == Configuration.ORIENTATION_LANDSCAPE) ? 1 : 0);
			// Example in portrait with 11 articles and top news on: 11 - 2 = 9. With thresholds
			// {3}, 9 > 3 adds one slot, giving 10. The result is 10/3 = 3 full rows plus 1 partial
			// row, so 4 rows.
			if (adBannerIndexesContentNo != null) {
				for (int i = adBannerIndexesContentNo[orientationNo].length - 1; i >= 0; i--) {
					if (objlen > adBannerIndexesContentNo[orientationNo][i]) {
						objlen = objlen + 1;
					}
				}
			}
			return (objlen/countPerRow + ((objlen%countPerRow != 0) ? 1 : 0));
		}
	}

	@Override
	public Object getItem(int position) {
		synchronized (lock) {
			if (objList == null) {
				return null;
			}
			int objlen = objList.size();
			int countPerRow = 3;
			int topcount = 2;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				countPerRow = 4;
				topcount = 4;
			}
			// Example in landscape with top news on and adBannerIndexes {1}. Row 0 covers articles
			// 4–7. Row 1 starts at 4 + 4 = 8, is an ad row and so takes 3 articles, 8–10. Row 2
			// starts at 8 + 4 - 1 = 11 and takes 11–14.
			int startIndex = position * countPerRow;
			if (hasTopNews) {
				if (objlen <= topcount) {
					return null;
				}
				startIndex = startIndex + topcount;
			}
			// a row holding an ad banner shows one article less
			int adIndxeNo = 0;
			if (adBannerIndexes != null) {
				for (int idx : adBannerIndexes) {
					if (position == idx) {
						countPerRow--;
						break;
					} else if (position > idx) {
						adIndxeNo++;
					}
				}
			}
			startIndex = startIndex - adIndxeNo;
			ArticleObj[] objs = null;
			// A full slice fits only if its last index is inside the list. Otherwise the row takes
			// whatever is left, from startIndex to the end.
			if ((startIndex+countPerRow-1) < objlen) {
				objs = new ArticleObj[countPerRow];
			} else {
				objs = new ArticleObj[objlen-startIndex];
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
			try {
				// Types 2 and 3 are ad rows and types 0 and 1 are plain rows, one type each for
				// landscape and portrait. A recycled convertView therefore always has the layout
				// its type expects.
				int viewType = getItemViewType(position);
		        int panelNo = 1;
				switch (viewType) {
					case 3:
					case 2:
						if (view == null) {
				            view = mInflater.inflate(R.layout.row_article_withadv_tablet, null);
						}
						LinearLayout advpanel = (LinearLayout) view.findViewById(R.id.advpanel);
						// The ad panel is tagged with the row it last served. Rebinding the same
						// row keeps its banner, and a view recycled from another row gets a new
						// request.
						Integer tag = (Integer) advpanel.getTag();
						if (tag == null || tag.intValue() != position) {
							advpanel.setTag(position);
							requestAdBanner(advpanel);
						}
		    	        // Ad rows start filling at panel slot 1, so a portrait ad row fills slots
		    	        // 1–2 and a landscape one fills 1–3. This matches the one-article-fewer
		    	        // slice from getItem.
		    	        panelNo = 1;
	    	        	break;
					case 1:
					case 0:
						if (view == null) {
				            view = mInflater.inflate(R.layout.row_article_tablet, null);
						}
				        panelNo = 0;
				        break;
					default:
				        panelNo = 0;
				}
				Object obj = getItem(position);
				if (obj != null) {
					int maxpanelNo = 3;
			        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				        maxpanelNo = 4;
			        }
		    		ArticleObj[] objs = (ArticleObj[]) obj;
			        for (int i=panelNo; i<maxpanelNo; i++) {
		        		View panel = view.findViewById(panelIds[i]);
						// idx maps panel slot i to the article index in the slice, offset by the
						// slots the row skips.
						int idx = i - panelNo;
		        		if (idx < objs.length) {
			        		ArticleObj tmpObj = objs[idx];
			        		tmpObj.formatDate();
			        		panel.setVisibility(View.VISIBLE);
			    			panel.setOnClickListener(listener);
			    			// The panel carries both the article and the position value for the
			    			// shared click listener.
			    			panel.setTag(R.id.listitem_position, position + i);
			        		panel.setTag(tmpObj);
				    		TextView text = (TextView) view.findViewById(textIds[i]);
				    		text.setText(tmpObj.title);
			
				    		TextView category = (TextView) view.findViewById(categoryIds[i]);
				    		category.setText(tmpObj.category);
			    			category.setVisibility(displayCategory ? View.VISIBLE : View.GONE);
			
				    		TextView datetime = (TextView) view.findViewById(datetimeIds[i]);
				    		datetime.setText(tmpObj.pubDate);
			
				    		ImageView img_play = (ImageView) view.findViewById(img_playIds[i]);
				    		img_play.setVisibility(tmpObj.isVideo ? View.VISIBLE : View.GONE);
			
				    		ImageView img = (ImageView) view.findViewById(imgIds[i]);
			    			// The placeholder is set first so a recycled panel never shows the
			    			// previous article's image. On a cache miss the load is requested with
			    			// this adapter passed along.
			    			img.setImageResource(R.drawable.news_placeholder);
			    			Bitmap bmp = appEx.getImageCache().getGenericImage(tmpObj.thumbnail);
			    			if (bmp == null) {
			    				appEx.getImageCache().loadImage(tmpObj.thumbnail, this);
			    			} else {
			    				img.setImageBitmap(bmp);
			    			}
		
				    		ImageView bookmarkimg = (ImageView) view.findViewById(bookmarkIds[i]);
							// The bookmark icon is tagged with the same article and shares the
							// listener, so one click handler serves both panel and icon.
							boolean isBookmarked = appEx.getAPIManager().isBookmarked(tmpObj.guid);
							bookmarkimg.setImageResource(isBookmarked ? R.drawable.icon_bookmark_yellow : R.drawable.icon_bookmark_grey);
				    		bookmarkimg.setTag(tmpObj);
				    		bookmarkimg.setOnClickListener(listener);
			    		} else {
			    			// INVISIBLE rather than GONE keeps the empty slot's width, so a short
			    			// last row keeps its column alignment.
			    			panel.setVisibility(View.INVISIBLE);
			    			panel.setOnClickListener(null);
			    		}
			        }
				}
			} catch (Exception e) {
				// Any failure while binding is only printed, and the partly bound view is still
				// returned.
				e.printStackTrace();
			}
			return view;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		synchronized (lock) {
			// When there is no ad list, or the row is not in it, the type depends only on
			// orientation.
			if (adBannerIndexes != null) {
				for (int idx : adBannerIndexes) {
					if (position == idx) {
				        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
							return 2;
				        } else {
							return 3;
				        }
					}
				}
		        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					return 0;
		        }
				return 1;
			}

	        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				return 0;
	        }
	        return 1;
		}
	}

	/**
	 * Pauses and destroys the ad view in the panel's first child slot before clearing the panel.
	 * If that child is not a PublisherAdView, nothing is destroyed, but the panel is still
	 * emptied.
	 */
	protected void removeAdBanner(LinearLayout linear) {
		if (linear.getChildCount() > 0) {
			PublisherAdView adView = null;
			try {
				adView = (PublisherAdView) linear.getChildAt(0);
				if (adView != null) {
					adView.pause();
				}
			} catch (Exception e) {
				// the ad view is destroyed below either way
			} finally {
				if (adView != null) {
					adView.destroy();
				}
			}
			linear.removeAllViews();
		}
	}

	protected void requestAdBanner(LinearLayout linear) {
		// Whether the SDK is disabled or the load fails, the same EVENT_ADBANNER_FAILED broadcast
		// with the category goes out, so receivers treat both the same.
		if (Storage.isSDKEnabled(appEx, Storage.GOOGLEADS)) {
			AppLog.log("requestStickyBottomAdBanner::"+Const.DEVICETYPE);
			PublisherAdView adView = new PublisherAdView(appEx);
			adView.setAdUnitId("YOUR_AD_UNIT_ID");
			AppLog.log("requestStickyBottomAdBanner::YOUR_AD_UNIT_ID");

			adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
			adView.setAdListener(new AdListener() {
				public void onAdLoaded() {
				}

				public void onAdFailedToLoad(int errorCode) {
					Intent intent = new Intent("EVENT_ADBANNER_FAILED");
					intent.putExtra("DATA_ENCATEGORY", categoryName);
					appEx.sendBroadcast(intent);
				}
			});

			// The old banner is removed before the new one is added, so the panel holds at most
			// one ad view.
			removeAdBanner(linear);
			linear.addView(adView);
			adView.loadAd(new PublisherAdRequest.Builder().addNetworkExtras(new AdMobExtras(BaseFragmentActivity.getBundleForCustomeLomame())).build());
		} else {
			Intent intent = new Intent("EVENT_ADBANNER_FAILED");
			intent.putExtra("DATA_ENCATEGORY", categoryName);
			appEx.sendBroadcast(intent);
		}
	}

}
