/*
 * Shows a photo set as a swipeable pager of full-size pages above a thumbnail Gallery strip, and
 * keeps both on the same index while the caption, title and related-link panel follow the
 * selection. The media list comes from the API manager's cache for the gallery link. onCreate
 * drops that list when the set has no photos or the feed is due, so onResumeEx requests it again.
 * A broadcast receiver then re-reads the list, notifies both adapters and hides the progress bar.
 * Both adapters and every selection handler read medialist under the shared lock object, and each
 * page shown is reported through the Media tracking API.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.adobe.mobile.Media;
import com.adobe.mobile.MediaSettings;
import com.adobe.mobile.MediaState;
import com.velneria.obveren.object.MediaObj;
import com.velneria.obveren.object.PhotoGalleryObj;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.Tools;
import com.velneria.datastorage.Storage;
import com.obveren.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PhotoGalleryActivity extends BaseFragmentActivity  implements AdapterView.OnItemSelectedListener, ViewPager.OnPageChangeListener{
	private final static String STATE_PLAY = "play";
    private final static String STATE_MILESTONE = "milestone";
    private final static String STATE_CLOSE = "close";
    
    /**
     * Static, so it is shared by every instance; TrackPreparePhoto resets it to zero and the play
     * callback raises it, so only one play event is tracked per opened media session.
     */
    private static int videoPlayFlag;
    private ViewPagerAdapter viewPagerAdapter;
	private BaseAdapter adapter; 
	private ViewPager viewPager;
	TextView caption;
	TextView imgtitle;
	Gallery gallery = null;
	/**
	 * Used only as the monitor around reads and replacement of medialist, which the receiver swaps
	 * while the adapters and click handlers index into it.
	 */
	Byte lock = Byte.parseByte("0");
	private boolean isNewsPhoto = false;
	ProgressBar progressBar = null;
	String enCategory = "";
	int contenttype = 0;
	/**
	 * Set to the application context in onCreate so the static TrackPreparePhoto can check whether
	 * the tracking SDK is enabled.
	 */
	private static Context context = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		this.contenttype = this.getIntent().getIntExtra("DATA_CONTENTTYPE", 0);
		this.enCategory = this.getIntent().getStringExtra("DATA_ENCATEGORY");
		this.isNewsPhoto = this.getIntent().getBooleanExtra("DATA_ISNEWSPHOTO", false);
		if (this.isNewsPhoto) {
			this.setContentView(R.layout.activity_newsphoto);
		} else {
			this.setContentView(R.layout.activity_photogallery);
		} 
		AppLog.log("Const.DEVICETYPE:"+Const.DEVICETYPE);
		// photoObj must be present, because its link keys both the cached media list and the feed
		// request made in refresh.
		this.photoObj = (PhotoGalleryObj)this.getIntent().getSerializableExtra("DATA_PHOTOGALLERY_OBJ");

		medialist = appEx.getAPIManager().getMediaList(photoObj.link);
		// A cached list is discarded when photono is zero or when the API manager reports that the
		// feed for this link is due for a request, given the 300000L argument; a null list makes
		// onResumeEx call refresh.
		if(photoObj.photono == 0 || appEx.getAPIManager().isRequestFeed(photoObj.link, 300000L)){
			medialist = null;
		}else{
			if(adapter!=null && adapter.getCount()<=0){
				medialist = null;
			}
		}
		
		// Both adapters must exist before updateUI, which attaches them to the pager and the
		// gallery.
		viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());	
		adapter = new ImageAdapter();  
		updateUI();
	}

	
	/**
	 * Does nothing when the SDK is disabled or the list is empty; otherwise it opens a tracking
	 * session for the photo at position and starts it with Media.play at playhead 0.001. An
	 * out-of-range position throws inside the try and is silently ignored.
	 */
	private void trackOmniture(int position)
	{
		try{
			if(!Storage.isSDKEnabled(PhotoGalleryActivity.this, Storage.ADOBE))return;
			if(medialist!=null && medialist.size()>0){
				MediaObj media = medialist.get(position);
				String category = "photo";
				TrackPreparePhoto(media.title, media.guid, media.pubDate, category, media.related_link, 1.0);
				 
		        double playhead = 0.001;
		    	
		    	Media.play(media.title, playhead);	 
			}
		}catch(Exception ex){}
	}
	
    /**
     * Builds one context-data map and opens a Media session whose callback sends that map on play,
     * milestone and close events. Any category containing "photo" selects the photo labels and the
     * rest select the video labels; the only caller here passes "photo", so the photo branch is
     * the one used.
     */
    private static void TrackPreparePhoto(String title,String contentid,String date,String enCategory, String relatedurl, double duration)
    {
    	if(!Storage.isSDKEnabled(context, Storage.ADOBE))return;
    	String contentTypeNew = "";
    	String uniqueView = Storage.UID + ":" + contentid;
    	String viewName = "";
    	String doctype = "NA";
    	String mediatype = "NA";
    	String parentinfo = "NA";
    	String mediainfo = "NA";
    	String playername = "";
    	if(enCategory.contains("photo"))
    	{
    		playername = "berita_mobileandroidphone_photoviewer";
    		viewName = "PhotoView";
    		contentTypeNew = "berita_Free_Photo_Photo";
    		mediatype = "Photo"; 
    		doctype = "Photo";
			parentinfo = "Photo_" + contentid + "_" + title;
			mediainfo = "berita:" + contentid + ":0:F:PH:NA:NA:NA:NA:NA:NA:NA:NA:NA";
    	}else{
    		playername = "berita_mobileandroidphone_androidplayer";
    		viewName = "VideoView";
    		contentTypeNew = "berita_Free_News Clips_Videos";
    		mediatype = "Video"; 
    		doctype = "Video";
    	}
    	
    	
    	// If the first conversion throws, form_Date keeps the raw input date and simpleDate
    	// becomes "NA"; if only the second throws, form_Date already holds the yyyy-MM-dd value.
    	String form_Date = date;
		String simpleDate;
		try{
			form_Date = Tools.formatDateString(date, "EEE,dd MMM yyyy HH:mm:ss +0800", "yyyy-MM-dd");
			simpleDate = Tools.formatDateString(form_Date, "yyyy-MM-dd", "yyyyMMdd");
		}catch(Exception ex){
			simpleDate = "NA";
		}
    	
    	
    	Map<String, Object> dataVideo = new HashMap<String, Object>();
		dataVideo.put("mcs.sdk4.contentid",contentid);
		if(title!=null){
			String shortTitle = title.replace("berita_", "");
			// Page name is the fixed prefix, SETTING_PROP3, the lowercased category, the compact
			// date and contentid joined to the title with "berita_" stripped; with a null title
			// both pagename and doctype are left out of the map.
			String pageName = "sg:berita:" + OmniConst.SETTING_PROP3 + ":" + enCategory.toLowerCase(Locale.ENGLISH) + ":" + simpleDate+ ":" + contentid + "_" + shortTitle;
	    	dataVideo.put("mcs.sdk4.pagename", pageName);
	    	dataVideo.put("mcs.sdk4.doctype", doctype);
		}
    	dataVideo.put("mcs.sdk4.mediatype", mediatype);
    	dataVideo.put("mcs.sdk4.contenttype", contentTypeNew);
    	dataVideo.put("mcs.sdk4.parentdocinfo", parentinfo.replace("berita_", ""));
    	dataVideo.put("mcs.sdk4.houseid", "NA");
    	dataVideo.put("mcs.sdk4.masrefid", "NA");
    	dataVideo.put("mcs.sdk4.channel", Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")?"mobileandroidtablet":"mobileandroidphone");
    	dataVideo.put("mcs.sdk4.contentpublishdate", form_Date);
    	dataVideo.put("mcs.sdk4.loginstatus", "false");
    	dataVideo.put("mcs.sdk4.mediaseriesname", "NA");
    	dataVideo.put("mcs.sdk4.mediainfo", mediainfo);
    	
    	dataVideo.put("s.Media.contextDataMapping.a.contentType", contentTypeNew);
    	dataVideo.put("a.media.uniqueview", uniqueView);
    	dataVideo.put("mcs.sdk4.contenttypenew", contentTypeNew);
    	
    	// User and SSO ids are only sent when a UID is known; the three device-id keys always
    	// carry DeviceID.
    	if(!Storage.UID.isEmpty()){
    		dataVideo.put("mcs.sdk4.uid", Storage.UID);
    		dataVideo.put("mcs.sdk4.ssoid", Storage.UID);
    	}
    	
    	dataVideo.put("mcs.sdk4.lotameid", Storage.DeviceID);
    	dataVideo.put("mcs.sdk4.cxenseid", Storage.DeviceID);
    	dataVideo.put("mcs.sdk4.mobiledeviceid", Storage.DeviceID);
    	
    	
    	MediaSettings videoSettings = Media.settingsWith(title, duration, playername, viewName);
    	// Reset just before opening so that the first play event of this new session is tracked.
    	videoPlayFlag = 0;
		 
    	Media.open(videoSettings, new Media.MediaCallback() {
			public void call(Object context) {
				MediaState ms = (MediaState) context;
				if (STATE_PLAY.equalsIgnoreCase(ms.mediaEvent)){  
					// only the first play event of a session is tracked
					if(videoPlayFlag < 1)
	    			{
	    				Media.track(title, dataVideo);
	    				videoPlayFlag++;
	    				dataVideo.remove("&&events");
	    			} 
				}else if (STATE_MILESTONE.equalsIgnoreCase(ms.mediaEvent)) 
				{
					 
					Media.track(title, dataVideo);
				}else if (STATE_CLOSE.equalsIgnoreCase(ms.mediaEvent)) 
				{
					 
					Media.track(title, dataVideo);
				}
			}
		}); 
	}
	
    
	/**
	 * Binds every view of the layout currently set, so it is called after each setContentView,
	 * from onCreate and from onConfigurationChanged. The old pager and gallery are detached from
	 * their adapters before the new layout's widgets take the same adapter instances.
	 */
	private void updateUI(){
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.closebtn).setOnClickListener(this);
		if(isNewsPhoto){
			TextView titleText = (TextView)findViewById(R.id.title_newsphoto);
			titleText.setText(photoObj.title);
			findViewById(R.id.panel_related).setOnClickListener(this);
		}else{
			TextView titleText = (TextView)findViewById(R.id.title_text);
			TextView dateText = (TextView)findViewById(R.id.date_text);
			titleText.setText(photoObj.title);
			dateText.setText(photoObj.pubDate);
		}
		caption = (TextView)findViewById(R.id.img_caption);
		imgtitle= (TextView)findViewById(R.id.img_title);
		
		if(viewPager!=null)viewPager.setAdapter(null);
		viewPager = (ViewPager)findViewById(R.id.imageslider);
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.addOnPageChangeListener(this);
		AppLog.log("getResources().getConfiguration().orientation:"+getResources().getConfiguration().orientation);
		if(!Const.DEVICETYPE.equals("tablet")){
			// on phones the slider is sized to a 16:9 aspect ratio
			viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() { 

						@SuppressWarnings("deprecation")
						@Override
						public void onGlobalLayout() { 
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
		
							int width = viewPager.getWidth();
							// For example, a measured width of 1080 gives 1080 * 9 / 16 = 607
							// after integer division; the listener removes itself so the resize
							// runs once per updateUI.
							int height = width * 9 / 16;
							layoutParams.width = width; 
							layoutParams.height = height;
		
							viewPager.setLayoutParams(layoutParams);
		
							viewPager.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}
					});
		}

		if(gallery!=null)gallery.setAdapter(null);
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(this);
			
	}
	 
	 
	/**
	 * Thumbnail selection moves the pager to the same index, which fires onPageSelected and its
	 * tracking when the page actually changes. Caption and title are rendered as HTML, and the
	 * related panel is visible and clickable only when related_link is non-empty. Any exception,
	 * such as a null list, is swallowed.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		 
		try{
			synchronized (lock) {
				MediaObj media = medialist.get(position);
				viewPager.setCurrentItem(position); 
				caption.setText(Html.fromHtml(media.caption));
				imgtitle.setText(Html.fromHtml(media.title));
				if(media.related_link!=null && !media.related_link.equals("")){
					 
							findViewById(R.id.panel_related).setOnClickListener(this);
							findViewById(R.id.panel_related).setVisibility(View.VISIBLE);
				}else{
					findViewById(R.id.panel_related).setOnClickListener(null);
					findViewById(R.id.panel_related).setVisibility(View.INVISIBLE);
				}
			}
		}catch(Exception ex){}
		 
	}
	/**
	 * Supplies the thumbnail strip. GalItemBg is the resource id at index 0 of the GalleryTheme
	 * styleable, or 0 when the theme does not set it.
	 */
	public class ImageAdapter extends BaseAdapter { 
		
		int GalItemBg;
		public ImageAdapter() { 
			TypedArray attr = obtainStyledAttributes(R.styleable.GalleryTheme);
			GalItemBg = attr.getResourceId(0, 0);
			attr.recycle();
		}

		public int getCount() { 
			synchronized (lock) {
				return medialist == null?0:medialist.size();
			}
		}

		/**
		 * Throws when medialist is null; getView calls it inside its try, and getCount reports
		 * zero in that state.
		 */
		public Object getItem(int position) {
			 synchronized (lock) {
				 return medialist.get(position);
			}
		}

		public long getItemId(int position) {
			return position;
		}
		

		@Override
		public void notifyDataSetChanged() { 
			super.notifyDataSetChanged();
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			try{
				if(convertView==null){
					convertView = LayoutInflater.from(appEx).inflate(R.layout.photogallery_thumbnail, null); 
				}
				ImageView imageView = (ImageView)convertView.findViewById(R.id.image);
				 
				MediaObj media = (MediaObj)getItem(position);
				// The placeholder is set first so a recycled view never keeps a previous thumbnail
				// while this one is loaded. A cache hit shows the bitmap at once; a miss asks the
				// image cache to load media.content, passing this adapter.
				imageView.setImageResource(R.drawable.news_placeholder);
				if(media.content!=null && !media.content.equals("")){
					Bitmap bm = appEx.getImageCache().getGenericImage(media.content); 
					if(bm==null){ 
						appEx.getImageCache().loadImage(media.content, this); 
				    	}else{
				    		imageView.setImageBitmap(bm);
				    	} 
				}	
				imageView.setAdjustViewBounds(true);
				imageView.setBackgroundResource(GalItemBg);
			}catch(Exception ex){}

			return convertView;
		}

	}
	@Override
	public void onBackPressed() {
		finish();
	}


	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btn_share:
			try{
				synchronized (lock) {
					// An empty gallery reports a negative position, so get throws and the catch
					// ends the share; the shared text is the caption stripped of HTML, a blank
					// line, then media.content.
					int pos =  gallery.getSelectedItemPosition();
					if(medialist==null || pos>=medialist.size())return;
					MediaObj media = medialist.get(pos);
					if(media!=null){
						shareTextUrl(photoObj.title, Html.fromHtml(media.caption).toString()+"\n\n"+media.content);
					}
				}
			}catch(Exception ex){}
			break;
		// Opens the related link in WebViewActivity only for an in-range selection whose
		// related_link is non-empty.
		case R.id.panel_related:
			synchronized (lock) {
				int pos = gallery.getSelectedItemPosition();
				if(medialist!=null && pos>=0 && pos<medialist.size()){
					MediaObj media = medialist.get(pos);
					AppLog.log("media.related_link::"+media.related_link);
					if(media.related_link!=null && !media.related_link.equals("")){
						Intent intent = new Intent(this,WebViewActivity.class);
						intent.putExtra("DATA_URL",media.related_link);
						startActivity(intent);
					}
				}
			}
			break;
		case R.id.closebtn:
				finish();
			break;
		default:
			break;
		}
		
	}
 
	/**
	 * The same receiver is registered once per action; onPauseEx's single unregisterReceiver call
	 * removes all of these registrations together. The first photo is reported on every resume.
	 */
	@Override
	public void onResumeEx() { 
		registerReceiver(receiver,new IntentFilter("EVENT_MEDIA_LOADED"));
		registerReceiver(receiver,new IntentFilter("EVENT_START_MAINPROGRESSBAR"));
		registerReceiver(receiver,new IntentFilter("EVENT_STOP_MAINPROGRESSBAR"));
		registerReceiver(receiver,new IntentFilter("EVENT_HTTP_EXCEPTION"));
		if(medialist==null || medialist.size()<=0)refresh();

		trackOmniture(0);
	}
	
	@Override
	public void onDestroyEx() {
		try{
			if(gallery!=null)gallery.setAdapter(null);
		}catch(Exception ex){}
		finally{
			// Cleared in finally so the adapter reference is dropped even if detaching it from the
			// gallery throws.
			adapter = null;
		}
	}
	
	@Override
	public void onPauseEx() {
		unregisterReceiver(receiver);
	}
	
	
	
	/**
	 * Shows the main progress bar through a broadcast, then requests the media feed for this link;
	 * a request failure is swallowed and the bar stays up until a stop or exception broadcast
	 * arrives.
	 */
	@Override
	public void refresh(){
		Intent intent1 = new Intent("EVENT_START_MAINPROGRESSBAR");
		appEx.sendBroadcast(intent1);
		try{
			appEx.getAPIManager().requestMediaFeed(photoObj.link, true);
		}catch(Exception ex){}
	}
	/**
     * Reloads the media list when it has been loaded and toggles the progress bar.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            	AppLog.log("onReceive:"+intent.getAction());
            	// The list is replaced under the lock, the adapters are notified after it is
            	// released, and the first photo is reported again.
            	if(intent.getAction().equals("EVENT_MEDIA_LOADED")||intent.getAction().equals("EVENT_PHOTOGALLERY_UPDATEUI")){
            		stopProgressBar();
        			synchronized (lock) {
            			medialist = appEx.getAPIManager().getMediaList(photoObj.link);
					}
            		viewPagerAdapter.notifyDataSetChanged();
            		adapter.notifyDataSetChanged();
            		trackOmniture(0);
            		
				}else if(intent.getAction().equals("EVENT_START_MAINPROGRESSBAR")){
					startProgressBar();
				}else if(intent.getAction().equals("EVENT_STOP_MAINPROGRESSBAR")){
					stopProgressBar();
				}else if(intent.getAction().equals("EVENT_HTTP_EXCEPTION")){
					stopProgressBar();
				} 
        		
            }
    };

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { 
    }

	@Override
	public void onPageScrollStateChanged(int state) { 
		
    }
	

	/**
	 * Swiping keeps the thumbnail strip on the same index and reports the page now shown.
	 */
	@Override
	public void onPageSelected(int position) {
		MediaObj 	media = medialist.get(position);
		gallery.setSelection(position);
		imgtitle.setText(media.title);
		caption.setText(Html.fromHtml(media.caption)); 
		trackOmniture(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) { 
		
	}
	
	 @Override
	    public String getActivityClassName() { 
			 return PhotoGalleryActivity.class.getName();
	    }
	PhotoGalleryObj photoObj;
	List<MediaObj> medialist;
	
	/**
	 * One PhotoFragment per media item, built from media.content; getCount returns zero while the
	 * list is null, so getItem is only reached once a list has been loaded.
	 */
	class ViewPagerAdapter extends FragmentPagerAdapter {
	    
		  // deprecated
	    public ViewPagerAdapter(FragmentManager fm) {
	        super(fm);
	        
	    }
	    @Override
	    public Fragment getItem(int pos) {
	    	 Fragment fragment = null;
	    	 synchronized (lock) {
	    		MediaObj media = medialist.get(pos);
		    	fragment = new PhotoFragment(media.content);
		    	 
			}
	    	 
	         return(fragment);
	    }
	   
	    @Override
	    public CharSequence getPageTitle(int position) {
	        return ("" + position);
	    }
	    @Override
	    public int getCount() {
	    	synchronized (lock) {
	    		return medialist==null?0:medialist.size();
			}	    	
	    }
	}

	/**
	 * The layout is re-inflated for the new configuration; the page index is read from the old
	 * pager before updateUI replaces it, then restored on the new one.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if (isNewsPhoto) {
			setContentView(R.layout.activity_newsphoto);
		} else {
			setContentView(R.layout.activity_photogallery);
		}
		int currentpage = viewPager.getCurrentItem();
		updateUI();
		viewPager.setCurrentItem(currentpage);
	}
	
	/**
	 * The bar is looked up lazily in the current layout.
	 */
	protected synchronized void startProgressBar(){ 
		if (progressBar == null) {
			progressBar = (ProgressBar) findViewById(R.id.mainprogress);
		}
		if(progressBar!=null)progressBar.setVisibility(View.VISIBLE);
	}
	
	protected synchronized void stopProgressBar(){
		if(progressBar!=null)progressBar.setVisibility(View.INVISIBLE);
		// Clearing the reference makes the next startProgressBar look the bar up again, which
		// matters after onConfigurationChanged has inflated a fresh layout.
		progressBar = null;
	}
}
