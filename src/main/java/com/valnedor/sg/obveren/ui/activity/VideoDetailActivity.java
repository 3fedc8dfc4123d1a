/*
 * Shows one video's title, date, caption and thumbnail, and below it up to six other videos from
 * the same feed as tappable items. onCreate reads the media object, its feed position and the feed
 * URL from the intent, fills the header through updateUI, then collects the other videos into
 * moreList with their feed indices in morePositionList. updatePanelMore builds rows from those two
 * parallel lists. The row layout depends on device type and, on tablets, on orientation, so
 * onConfigurationChanged rebuilds both the header and the panel. Tapping the thumbnail opens the
 * player; tapping another item replaces this screen with a new detail screen for that item and
 * opens its player on top.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneria.obveren.object.MediaObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.velneria.obveren.util.Tools;
import com.obveren.R;

import java.util.LinkedList;
import java.util.List;

public class VideoDetailActivity extends BaseFragmentActivity {

	/**
	 * The video being shown, deserialized from the DATA_MEDIA_OBJ extra; updateUI, the share
	 * button and the thumbnail click all read it.
	 */
	MediaObj mediaObj;
	/**
	 * Other videos listed under the main one, at most six; morePositionList holds, at the same
	 * index, each one's position in the feed list, which is passed on when that item is tapped.
	 */
	List<MediaObj> moreList = new LinkedList<MediaObj>();
	List<Integer> morePositionList = new LinkedList<Integer>();
	/**
	 * Feed URL from DATA_FEEDURL; it is forwarded to the next detail screen so that screen can
	 * build its own list from the same feed.
	 */
	String video_url = "";
	/**
	 * Category from the intent; when non-empty, taps are tracked under the special-report page
	 * instead of the plain videos page, and the value travels on to the next screen.
	 */
	String enCategory = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		
		enCategory = getIntent().getStringExtra("DATA_ENCATEGORY");
		mediaObj = (MediaObj) getIntent().getSerializableExtra("DATA_MEDIA_OBJ");
		
		// Index of mediaObj in the feed list; a missing extra gives 0, so the second loop below
		// adds nothing and only later items are taken.
		int position = getIntent().getIntExtra("DATA_POSITION", 0);
		AppLog.log("position:" + position);
		updateUI();
		
		video_url = getIntent().getStringExtra("DATA_FEEDURL");
		// Without a feed URL both lists stay empty and updatePanelMore hides the whole more
		// section.
		if(video_url != null && !video_url.equals("")){
			List<MediaObj> totalList = appEx.getAPIManager().getMediaList(video_url);
			// Up to six other videos, first those after the current position, then those before it
			for(int i=position + 1; i<totalList.size() && moreList.size()<6; i++){
				// Entries with the same guid as the shown video are skipped, so a duplicate does
				// not count toward the six. Example: a feed of 10 with position 8 yields indices
				// 9, 0, 1, 2, 3, 4.
				if(!totalList.get(i).guid.equals(mediaObj.guid)){
					moreList.add(totalList.get(i));
					morePositionList.add(i);
				}
			}
			for(int i=0; i<position && moreList.size()<6; i++){
				if(!totalList.get(i).guid.equals(mediaObj.guid)){
					moreList.add(totalList.get(i));
					morePositionList.add(i);
				}
			}
		}
		
		// Runs only after both lists are filled; updateUI above needs only mediaObj.
		updatePanelMore();
	}
	
	/**
	 * Binds the header views of the current layout to mediaObj and registers this activity as
	 * click listener for back, share and the thumbnail; it must run again after every
	 * setContentView because the old views are discarded.
	 */
	private void updateUI() {
		findViewById(R.id.header_back).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
		
		TextView title_text = (TextView) findViewById(R.id.title_text);
		TextView date_text = (TextView) findViewById(R.id.date_text);
		TextView img_caption = (TextView) findViewById(R.id.img_caption);
		
		title_text.setText(mediaObj.title);
		date_text.setText(mediaObj.pubDate);
		img_caption.setText(mediaObj.caption);
		
		ImageView img = (ImageView) findViewById(R.id.image);
		img.setOnClickListener(this);
		
		// A cached bitmap is shown at once; on a miss the placeholder is shown while the cache
		// loads into the ImageView. A null or empty thumbnail leaves the image view as the layout
		// defines it.
		if(mediaObj.thumbnail != null && !mediaObj.thumbnail.equals("")){
			Bitmap bmp = appEx.getImageCache().getGenericImage(mediaObj.thumbnail);
			if(bmp == null){
				appEx.getImageCache().loadImage(mediaObj.thumbnail, img);
				img.setImageResource(R.drawable.news_placeholder);
			}
			else
				img.setImageDrawable(new BitmapDrawable(bmp));
		}
		
	}
	
	/**
	 * Rebuilds the more section from scratch; removeAllViews comes first so a second call, as on
	 * configuration change, does not append duplicate rows.
	 */
	private void updatePanelMore() {
		LinearLayout panel_more = (LinearLayout) findViewById(R.id.panel_more);
		panel_more.removeAllViews();
		
		if(moreList != null && moreList.size()>0){
			findViewById(R.id.panel_more_main).setVisibility(View.VISIBLE);
			
			// Tablets get the tablet row layout with three slots per row plus a footer; other
			// devices get one row_video row per item.
			if(Const.DEVICETYPE != null && Const.DEVICETYPE.equals("tablet")){
				// Parallel id tables: slot i of a row uses panel[i], text[i], datetime[i] and
				// img[i].
				int[] panel = new int[]{R.id.panel1, R.id.panel2, R.id.panel3};
				int[] text = new int[]{R.id.text1,R.id.text2,R.id.text3};
				int[] datetime = new int[]{R.id.datetime1, R.id.datetime2, R.id.datetime3};
				int[] img = new int[]{R.id.img1, R.id.img2, R.id.img3};
				
				int rows = 0;
				int list_count = moreList.size();
				int orientation = getResources().getConfiguration().orientation;
				// In landscape each item gets its own inflated tablet row, and only the first slot
				// of that row is filled.
				if(orientation == Configuration.ORIENTATION_LANDSCAPE){
					for (int i=0; i<moreList.size(); i++) {
						MediaObj obj = moreList.get(i);
						View row_more = LayoutInflater.from(appEx).inflate(R.layout.row_video_viewmore_tablet, null);
						View panel_more_item = row_more.findViewById(panel[0]);
						panel_more_item.setOnClickListener(this);
						panel_more_item.setTag(obj);
						// The feed position is stored under a separate tag key beside the object
						// itself, so onClickEvent can read both from the clicked view.
						panel_more_item.setTag(R.id.listitem_position, morePositionList.get(i));
						TextView text_more = (TextView) row_more.findViewById(text[0]);;
						text_more.setText(obj.title);
						// pubDate is overwritten with the reformatted text and the flag set, so a
						// later rebuild of the panel does not parse the already converted string
						// with the input pattern again.
						if(!obj.dateFormated){
							obj.dateFormated = true;
							obj.pubDate = Tools.formatDateString(obj.pubDate, "EEE,dd MMM yyyy HH:mm:ss +0800", "dd/MM/yyyy HH:mm");
						}
						TextView datetime_text = (TextView) row_more.findViewById(datetime[0]);
						datetime_text.setText(obj.pubDate);
						
						ImageView img_more = (ImageView) row_more.findViewById(img[0]);
						img_more.setImageResource(R.drawable.news_placeholder);
						if(obj.thumbnail != null && !obj.thumbnail.equals("")){
							Bitmap bmp = appEx.getImageCache().getGenericImage(obj.thumbnail);
							if(bmp == null){
								// On a cache miss the placeholder stays, and the cache is given
								// this activity rather than the ImageView as the load target.
								appEx.getImageCache().loadImage(obj.thumbnail, this);
							}
							else
								img_more.setImageBitmap(bmp);
						}
						
						panel_more.addView(row_more);
					}
				}
				else{
					// Rows needed at three slots each, rounded up: 7 items give 7 / 3 = 2 plus 1
					// for the remainder, so 3 rows.
					rows = list_count / 3 + (list_count % 3 == 0 ? 0 : 1);
					for (int n = 0; n < rows; n++) {
						View row_more = LayoutInflater.from(appEx).inflate(R.layout.row_video_viewmore_tablet, null);
						panel_more.addView(row_more);
						for(int i=0; i<3; i++){
							View panel_more_item = row_more.findViewById(panel[i]);
							
							// Flat index into moreList; with 7 items the third row (n = 2) maps
							// slots to 6, 7 and 8, so slots 1 and 2 fall past the end and are
							// hidden with GONE.
							int index = n * 3 + i;
							if(index >= moreList.size()){
								panel_more_item.setVisibility(View.GONE);
								continue;
							}
							MediaObj obj = moreList.get(index);
							panel_more_item.setOnClickListener(this);
							panel_more_item.setTag(obj);
							panel_more_item.setTag(R.id.listitem_position, morePositionList.get(index));
							TextView text_more = (TextView) row_more.findViewById(text[i]);;
							text_more.setText(obj.title);
							
							if(!obj.dateFormated){
								obj.dateFormated = true;
								obj.pubDate = Tools.formatDateString(obj.pubDate, "EEE,dd MMM yyyy HH:mm:ss +0800", "dd/MM/yyyy HH:mm");
							}
							TextView datetime_text = (TextView) row_more.findViewById(datetime[i]);
							datetime_text.setText(obj.pubDate);
							
							ImageView img_more = (ImageView) row_more.findViewById(img[i]);
							img_more.setImageResource(R.drawable.news_placeholder);
							if(obj.thumbnail != null && !obj.thumbnail.equals("")){
								Bitmap bmp = appEx.getImageCache().getGenericImage(obj.thumbnail);
								if(bmp == null){
									appEx.getImageCache().loadImage(obj.thumbnail, this);
								}
								else
									img_more.setImageBitmap(bmp);
							}
						}
					}
				}	
				
				
				// The footer is added only in the tablet branch, after all rows.
				View footer_row_more = LayoutInflater.from(appEx).inflate(R.layout.row_footer, null);
				panel_more.addView(footer_row_more);
			}
			else{
				// Non-tablet path: the click target is each row's panel_content view, which
				// onClickEvent handles together with the tablet slots.
				for (int i=0; i<moreList.size(); i++) {
					MediaObj obj = moreList.get(i);
					View row_more = LayoutInflater.from(appEx).inflate(R.layout.row_video, null);
					row_more.findViewById(R.id.panel_content).setOnClickListener(this);
					row_more.findViewById(R.id.panel_content).setTag(obj);
					row_more.findViewById(R.id.panel_content).setTag(R.id.listitem_position, morePositionList.get(i));
					TextView title = (TextView) row_more.findViewById(R.id.text);
					title.setText(obj.title);
					if(!obj.dateFormated){
						obj.dateFormated = true;
						obj.pubDate = Tools.formatDateString(obj.pubDate, "EEE,dd MMM yyyy HH:mm:ss +0800", "dd/MM/yyyy HH:mm");
					}
					TextView datetime = (TextView) row_more.findViewById(R.id.datetime);
					datetime.setText(obj.pubDate);
					
					ImageView img = (ImageView) row_more.findViewById(R.id.img);
					img.setImageResource(R.drawable.news_placeholder);
					if(obj.thumbnail != null && !obj.thumbnail.equals("")){
						Bitmap bmp = appEx.getImageCache().getGenericImage(obj.thumbnail);
						if(bmp == null){
							appEx.getImageCache().loadImage(obj.thumbnail, this);
						}
						else
							img.setImageBitmap(bmp);
					}
						
					panel_more.addView(row_more);
				}
			}
		}
		else{
			// No other videos: the whole section around panel_more is hidden.
			findViewById(R.id.panel_more_main).setVisibility(View.GONE);
		}
		
	} 
	
	/**
	 * Back only closes this screen; a detail screen is finished whenever the user taps through to
	 * another item, so back does not step through earlier items.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onPauseEx() {
		
	}

	@Override
	public void onResumeEx() {
		
	}

	@Override
	public void onDestroyEx() {

	}

	@Override
	public void refresh() {
		
	}

	/**
	 * Handles clicks from the views this activity registered itself on in updateUI and
	 * updatePanelMore.
	 */
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.btn_share:
			// Shares the caption as text together with mediaObj.content, the same value the player
			// receives as DATA_URL.
			if(mediaObj != null){
				String contenttext = "";
				contenttext = mediaObj.caption;
				shareTextUrl(contenttext, mediaObj.content);
			}
			
			break;
		case R.id.image:
			// Opens the player for the shown video; the title extra is prefixed with berita_ and
			// the other fields are passed through as they are.
			Intent detail_intent = new Intent(this, VideoPlayerActivity.class);
			detail_intent.putExtra("DATA_URL", mediaObj.content);
			detail_intent.putExtra("DATA_TITLE", "berita_" + mediaObj.title);
			detail_intent.putExtra("VIDEO EMBED", mediaObj.embed_pcode);
			detail_intent.putExtra("DATA_NODEID", mediaObj.guid);
			detail_intent.putExtra("DATA_PUB_DATE", mediaObj.pubDate);
			detail_intent.putExtra("DATA_cmcontentid", mediaObj.cmcontentid);
			detail_intent.putExtra("DATA_webExclusive", mediaObj.webExclusive);
			detail_intent.putExtra("DATA_cTitle", mediaObj.cTitle);
			detail_intent.putExtra("DATA_vTitle", mediaObj.vTitle);
			detail_intent.putExtra("DATA_omniVideoType", mediaObj.omniVideoType);
			detail_intent.putExtra("DATA_masrefid", mediaObj.masrefid);
			detail_intent.putExtra("DATA_houseid", mediaObj.houseid);
			startActivity(detail_intent);
			break;
		case R.id.panel1:
		case R.id.panel2:
		case R.id.panel3:
		case R.id.panel_content:
			// This local mediaObj shadows the field and holds the tapped item, read from the tag
			// set in updatePanelMore.
			MediaObj mediaObj = (MediaObj) v.getTag();
			int position = (Integer) v.getTag(R.id.listitem_position);
			// Tracking failures are swallowed so the navigation below still happens.
			try {
				if(enCategory !=null &&! enCategory.equals("")){
					AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SPECIALREPORT_VIDEOSDETAIL, enCategory, mediaObj.guid, mediaObj.caption, "");
				}
				else{
					AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_VIDEOSDETAIL, "", mediaObj.guid, mediaObj.caption, "");
				}
			} catch (Exception e) {
			}
			// This screen finishes and a new detail screen starts for the tapped item with its
			// feed position, feed URL and category, so it builds its own more list around that
			// item; the player for the item is then started on top of it.
			finish();
			Intent intent = new Intent(this, VideoDetailActivity.class);
			intent.putExtra("DATA_MEDIA_OBJ", mediaObj);
			intent.putExtra("DATA_POSITION", position);
			intent.putExtra("DATA_FEEDURL", video_url);
			intent.putExtra("DATA_ENCATEGORY", enCategory);
			startActivity(intent);
			
			Intent detail_intent1 = new Intent(this, VideoPlayerActivity.class);
			detail_intent1.putExtra("DATA_URL", mediaObj.content);
			detail_intent1.putExtra("DATA_TITLE", "berita_" + mediaObj.title);
			detail_intent1.putExtra("VIDEO EMBED", mediaObj.embed_pcode);
			detail_intent1.putExtra("DATA_NODEID", mediaObj.guid);
			detail_intent1.putExtra("DATA_PUB_DATE", mediaObj.pubDate);
			detail_intent1.putExtra("DATA_cmcontentid", mediaObj.cmcontentid);
			detail_intent1.putExtra("DATA_webExclusive", mediaObj.webExclusive);
			detail_intent1.putExtra("DATA_cTitle", mediaObj.cTitle);
			detail_intent1.putExtra("DATA_vTitle", mediaObj.vTitle);
			detail_intent1.putExtra("DATA_omniVideoType", mediaObj.omniVideoType);
			detail_intent1.putExtra("DATA_masrefid", mediaObj.masrefid);
			detail_intent1.putExtra("DATA_houseid", mediaObj.houseid);
			startActivity(detail_intent1);

			break;
		}
	}

	@Override
	public String getActivityClassName() {
		return VideoDetailActivity.class.getName();
	}

	
	/**
	 * Re-inflating picks up orientation-specific resources; since that discards every view, the
	 * header and the more panel are bound again, and the panel must be rebuilt because tablet
	 * landscape and portrait rows differ.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setContentView(R.layout.activity_video);
		updateUI();
		updatePanelMore();
	}
}
