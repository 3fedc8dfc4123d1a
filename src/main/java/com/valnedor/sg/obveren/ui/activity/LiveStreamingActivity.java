/*
 * Shows a live-streaming screen that lists events from a feed URL, where each event row can expand
 * into its episodes with live or up-next status icons. onCreate reads the intent extras and builds
 * rows from the event list the API manager already holds for that URL. onResumeEx registers the
 * broadcast receiver and may request a fresh feed, whose EVENT_LIVESTREAMING broadcast rebuilds
 * the rows. The progress bar is driven by app-wide broadcasts tagged with this class name. A timer
 * re-applies episode status icons every 30 seconds on the UI thread, and all view rebuilding and
 * repainting synchronize on UILOCK.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velneria.obveren.object.EpisodeObj;
import com.velneria.obveren.object.EventObj;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Tools;
import com.obveren.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LiveStreamingActivity extends BaseFragmentActivity {

	String livestreamingurl = "";
	List<EventObj> eventList = null;
	ProgressBar progressBar = null;
	/**
	 * Keyed by event row index; only expanded rows are stored, as true, and a missing key means
	 * collapsed.
	 */
	Map<Integer,Boolean> expandStatusMap = new HashMap<Integer,Boolean>();
	
	LinearLayout menulist = null;

	private Timer myTimer = new Timer();
	private MyTimerTask myTimerTask = null;
	/**
	 * 30000 ms, used both as the first delay and as the period of the repaint timer.
	 */
	private int INTERVAL = 30 * 1000;
	
	/**
	 * Byte.valueOf returns the cached boxed instance, so every instance of this activity locks on
	 * the same object.
	 */
	Byte UILOCK = Byte.valueOf("0");
	
	private String enTitle = "";
	int contenttype = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getStringExtra gives null when an extra is absent, so the title and feed URL may be null
		// from here on.
		enTitle = getIntent().getStringExtra("DATA_ENCATEGORY");
		contenttype = getIntent().getIntExtra("DATA_CONTENTTYPE",-1);
		livestreamingurl = getIntent().getStringExtra("DATA_FEEDURL");
		AppLog.log("livestreamingurl::"+livestreamingurl);
		
		setContentView(R.layout.activity_livestreaming);
		menulist = (LinearLayout)findViewById(R.id.content);
		
		findViewById(R.id.icon_menu_close).setOnClickListener(this);
		
		//hide live button
		findViewById(R.id.btn_live).setVisibility(View.INVISIBLE);
				
		updateUI();
	}
	
	/**
	 * Only refreshes the status icons of episodes in expanded rows, indexing views by position;
	 * this relies on menulist child i matching eventList item i and list child j matching episode
	 * j, which updateUI and updateEpisodeListUI build in that order.
	 */
	private void repaintUI(){
		
		synchronized(UILOCK){
			if(eventList!=null){
				for(int i=0;i<eventList.size();i++){
					EventObj eventObj = eventList.get(i);
					View root = menulist.getChildAt(i);
					
					((ImageView)root.findViewById(R.id.img_status)).setVisibility(View.INVISIBLE);

					Boolean isExpand = expandStatusMap.get(i);
					if(isExpand == null){
						isExpand = false;
					}
					
					if(isExpand){
						//update episode list
						LinearLayout list = (LinearLayout)root.findViewById(R.id.list);
						for(int j=0;j<eventObj.episodeList.size();j++){
							View item = list.getChildAt(j);
							ImageView img = (ImageView)item.findViewById(R.id.icon_status);
							ImageView img1 = (ImageView)item.findViewById(R.id.icon_arrow);
							EventObj.Status status = eventObj.episodeList.get(j).getStatus();
							if(status == EventObj.Status.LIVE){
								img.setVisibility(View.VISIBLE);
								img.setImageResource(R.drawable.icon_status_live);
								img1.setVisibility(View.VISIBLE);
								img1.setImageResource(R.drawable.icon_status_live_arrow);
							}else if(status == EventObj.Status.UPNEXT){
								img.setVisibility(View.VISIBLE);
								img.setImageResource(R.drawable.icon_status_upnext);
								img1.setVisibility(View.GONE);
							}else{
								img.setVisibility(View.GONE);
								img1.setVisibility(View.GONE);
							}							
						}
					}
				}
			}
		}

	}

	/**
	 * Clears the container first, so a null event or episode list leaves it empty.
	 */
	private void updateEpisodeListUI(LinearLayout menulist ,EventObj eventObj){

		synchronized(UILOCK){
			
			menulist.removeAllViews();
	    	
			if(eventObj==null || eventObj.episodeList == null){
				return;
			}
			
			for(int i=0;i<eventObj.episodeList.size();i++){
				
				View v = LayoutInflater.from(appEx).inflate(R.layout.row_livestreaming_episode, null);
				EpisodeObj episodeObj = eventObj.episodeList.get(i);
				v.findViewById(R.id.panel_content).setOnClickListener(this);	
				// The episode and, under the R.id.text key, the event title are stored on the
				// clickable panel and read back in onClickEvent.
				v.findViewById(R.id.panel_content).setTag(episodeObj);
				v.findViewById(R.id.panel_content).setTag(R.id.text,eventObj.title);
				
				((TextView)v.findViewById(R.id.text)).setText(episodeObj.episode_title);	

				TextView datetime = ((TextView)v.findViewById(R.id.datetime));
				// Parses the start time with a pattern that matches "+0800" as literal text and
				// reformats it as day/month/year hour:minute.
				datetime.setText(Tools.formatDateString(episodeObj.start_datetime, "EEE,dd MMM yyyy HH:mm:ss +0800", "dd/MM/yyyy HH:mm"));
				
				ImageView img = (ImageView)v.findViewById(R.id.icon_status);
				ImageView img1 = (ImageView)v.findViewById(R.id.icon_arrow);
				
				EventObj.Status status = episodeObj.getStatus();
				
				// LIVE shows both icons and hides the time, UPNEXT shows its icon and the time,
				// COMINGSOON shows only the time, and any other status shows none of them.
				if(status == EventObj.Status.LIVE){
					img.setVisibility(View.VISIBLE);
					img.setImageResource(R.drawable.icon_status_live);
					img1.setVisibility(View.VISIBLE);
					img1.setImageResource(R.drawable.icon_status_live_arrow);
					datetime.setVisibility(View.INVISIBLE);
				}else if(status == EventObj.Status.UPNEXT){
					img.setVisibility(View.VISIBLE);
					img.setImageResource(R.drawable.icon_status_upnext);
					img1.setVisibility(View.GONE);
					datetime.setVisibility(View.VISIBLE);
				}else if(status == EventObj.Status.COMINGSOON){
					img.setVisibility(View.GONE);
					img1.setVisibility(View.GONE);
					datetime.setVisibility(View.VISIBLE);
				}else{
					img.setVisibility(View.GONE);
					img1.setVisibility(View.GONE);
					datetime.setVisibility(View.INVISIBLE);
				}
				
				menulist.addView(v);
			}
		}
	
	}
	
	/**
	 * Rebuilds every event row collapsed from the API manager's current list for livestreamingurl;
	 * does nothing further when that list is null.
	 */
	private void updateUI(){
		
		synchronized(UILOCK){
			menulist.removeAllViews();
			// rows are rebuilt collapsed, so the expand state starts over
			expandStatusMap.clear();
	    	eventList = appEx.getAPIManager().getEventList(livestreamingurl);
			if(eventList!=null){
				for(int i=0;i<eventList.size();i++){
					
					EventObj eventObj = eventList.get(i);
					
					View v = LayoutInflater.from(appEx).inflate(R.layout.row_livestreaming_event, null);
					// Rows get a click listener only when there are several events, so a single
					// event cannot be collapsed and is instead expanded below.
					if(eventList.size()>1){
						v.findViewById(R.id.panel_group).setOnClickListener(this);	
						v.findViewById(R.id.panel_group).setTag(i);					
					}
					((TextView)v.findViewById(R.id.text)).setText(eventObj.title);
					
					((TextView)v.findViewById(R.id.desc)).setText(eventObj.description);
					
					ImageView img = (ImageView)v.findViewById(R.id.img);
					img.setImageResource(R.drawable.news_placeholder);
					// On a cache hit the bitmap is set directly; otherwise the placeholder stays
					// until loadImage fills the view.
					Bitmap bm = appEx.getImageCache().getGenericImage(eventObj.thumbnail);
					if(bm == null){
						appEx.getImageCache().loadImage(eventObj.thumbnail, img);
					}else{
						img.setImageBitmap(bm);
					}
					
					((ImageView)v.findViewById(R.id.img_status)).setVisibility(View.INVISIBLE);

					menulist.addView(v);
				}
				
				//automatically expand the list if only 1 stream
				if(eventList.size()==1){
					expandEpisodeList(0);
				}
			}
		}
		
	}
	
	
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Works as an accordion: toggles row groupPos and collapses every other row. With three rows
	 * and row 1 expanded, a click on row 2 clears row 1 and builds row 2; a second click on row 2
	 * collapses it. Requires eventList to be non-null and menulist to hold one child per event.
	 */
	private void expandEpisodeList(int groupPos){
		int count = eventList.size();
		Boolean isExpand = expandStatusMap.get(groupPos);
		AppLog.log("groupPos::"+groupPos+", isExpand::"+isExpand);
		if(isExpand==null)isExpand=false;
		for(int i=0;i<count;i++){
			
			View root = menulist.getChildAt(i);
						
			if(i==groupPos){
				AppLog.log("i==groupPos::"+i+"::"+isExpand);
				if(isExpand){
					//collapse
					AppLog.log(i+"::collapse");
					expandStatusMap.remove(i);
					((LinearLayout)root.findViewById(R.id.list)).removeAllViews();
					root.findViewById(R.id.list_panel).setVisibility(View.GONE);
				}else{
					//expand
					AppLog.log(i+"::expand");
					expandStatusMap.put(i,true);
					updateEpisodeListUI((LinearLayout)root.findViewById(R.id.list),eventList.get(i));
					root.findViewById(R.id.list_panel).setVisibility(View.VISIBLE);
				}
			}else{
				//collapse
				AppLog.log(i+"::collapse");
				expandStatusMap.remove(i);
				((LinearLayout)root.findViewById(R.id.list)).removeAllViews();
				root.findViewById(R.id.list_panel).setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.panel_group:
			// The index was set as the tag in updateUI, only when more than one event exists.
			int groupPos = (Integer)v.getTag();
			expandEpisodeList(groupPos);
			break;
		case R.id.panel_content:
			EpisodeObj episodeObj = (EpisodeObj)v.getTag();
			EventObj.Status status = episodeObj.getStatus();
			// LIVE plays the stream, while UPNEXT and COMINGSOON open the countdown page with the
			// event title; any other status ignores the click.
			if(status == EventObj.Status.LIVE){
				//play video
				Intent intent = new Intent(this, VideoPlayerActivity.class);
				intent.putExtra("DATA_URL", episodeObj.streamingurl);
				intent.putExtra("GFK_CONTENT_ID","LiveStream");
				startActivity(intent);
			}else if(status == EventObj.Status.UPNEXT || status == EventObj.Status.COMINGSOON){
				
				String eventTitle = (String)v.getTag(R.id.text);
				
				//go to counter page
				Intent intent = new Intent(this, CounterActivity.class);
				intent.putExtra("DATA_EPISODEOBJ",episodeObj);
				intent.putExtra("DATA_HEADER_TITLE",eventTitle);
				startActivity(intent);
			}
			
			break;
		case R.id.icon_menu_close:
			finish();
			// Called after finish to suppress the exit animation.
			overridePendingTransition(0,0);
			break;
		}
	}
	

	/**
	 * Start broadcasts act only when tagged with this class, stop broadcasts act when tagged with
	 * this class or untagged, and HTTP errors always hide the bar. Any exception is caught and
	 * printed, so one bad intent cannot crash the receiver.
	 */
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			AppLog.log("onReceive:"+intent.getAction());
			
			try {
				
				if(intent.getAction().equals("EVENT_START_PROGRESSBAR")){
					String className = intent.getStringExtra("DATA_CLASS");
					if(className!=null && className.equals(getActivityClassName())){
						showProgressBar();					
					}
				}else if(intent.getAction().equals("EVENT_STOP_PROGRESSBAR")){
					String className = intent.getStringExtra("DATA_CLASS");
					if(className==null || className.equals(getActivityClassName())){
						hideProgressBar();						
					}
				}else if(intent.getAction().equals("EVENT_HTTP_EXCEPTION")){
					hideProgressBar();
				}else if(intent.getAction().equals("EVENT_LIVESTREAMING")){
					// Sends the stop broadcast, which comes back to this receiver to hide the bar,
					// then rebuilds rows from the new feed.
					stopProgressBar();
					updateUI();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	};
	
	@Override
	public void onResumeEx() {
		IntentFilter filter = new IntentFilter("EVENT_LIVESTREAMING");
		filter.addAction("EVENT_START_PROGRESSBAR");
		filter.addAction("EVENT_STOP_PROGRESSBAR");
		filter.addAction("EVENT_HTTP_EXCEPTION");
		registerReceiver(receiver, filter);
		// Refreshes when the API manager's check with a 300000 ms window passes, or when no events
		// are held.
		if(appEx.getAPIManager().isRequestFeed(livestreamingurl,5 * 60 * 1000L) || eventList==null || eventList.size()<=0){
			refresh();
		}		
		// onPauseEx cancels and nulls the task, and a cancelled TimerTask cannot be scheduled
		// again, so each resume needs a new one.
		if (myTimerTask == null) {
			myTimerTask = new MyTimerTask();
		}
		myTimer.scheduleAtFixedRate(myTimerTask, INTERVAL, INTERVAL);		
	}

	@Override
	public void onDestroyEx() {
		try{
			// The Timer itself lives until destroy; cancelling it ends its thread, and the catch
			// covers a timer that is already null.
			myTimer.cancel();
			myTimer = null;
		}catch(Exception e){
			
		}
	}

	@Override
	public void onPauseEx() {
		unregisterReceiver(receiver);
		try{
			// The catch covers a pause when no task exists.
			myTimerTask.cancel();
			myTimerTask = null;
		}catch(Exception e){
			
		}
	}

	@Override
	public void refresh() {		
		// The bar is shown through a broadcast; the feed result arrives later as
		// EVENT_LIVESTREAMING.
		startProgressBar();	
		try{
			appEx.getAPIManager().requestLiveStreamingFeed(livestreamingurl, true);		
		}catch(Exception e){
			
		}
	}
	
	@Override
	public String getActivityClassName() {
		// Serves as the DATA_CLASS tag that matches progress broadcasts to this screen.
		return LiveStreamingActivity.class.getName();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	

	public synchronized void startProgressBar(){
		Intent intent = new Intent("EVENT_START_PROGRESSBAR");
		intent.putExtra("DATA_CLASS", getActivityClassName());
		appEx.sendBroadcast(intent);
	}
	
	public synchronized void stopProgressBar(){
		Intent intent = new Intent("EVENT_STOP_PROGRESSBAR");
		intent.putExtra("DATA_CLASS", getActivityClassName());
		appEx.sendBroadcast(intent);
	}
	
	/**
	 * Looks up the bar lazily; hideProgressBar drops the reference, so the next show looks it up
	 * again.
	 */
	private synchronized void showProgressBar(){
		if(progressBar==null){
			progressBar = (ProgressBar)findViewById(R.id.progress);
		}
		if(progressBar!=null){
			progressBar.setVisibility(View.VISIBLE);
		}		
	}
	
	private synchronized void hideProgressBar(){
		if(progressBar!=null){
			progressBar.setVisibility(View.INVISIBLE);
		}
		progressBar = null;
	}

	
	/**
	 * Runs on the Timer thread and posts repaintUI to the UI thread, since views may only be
	 * touched there.
	 */
	class MyTimerTask extends TimerTask {
	    @Override
	    public void run() {
	    	try {
	    		LiveStreamingActivity.this.runOnUiThread(new Runnable() {
	    			@Override
	    			public void run() {
	    				repaintUI();
					}
				});
			} catch (Exception e) {
				
			}
	    }
	}
}
