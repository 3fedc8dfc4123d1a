/*
 * Shows a countdown to an episode's start and refreshes it on a timer whose period depends on how
 * far off the start is. onCreate reads the episode from the intent and stores its seconds-to-start
 * as the baseline for the progress circle. onResumeEx calls updateUI, which draws the remaining
 * time and fill percentage and reschedules the shared Timer when the period band changes. Once the
 * status becomes LIVE it opens the video player and finishes, and any status other than UPNEXT or
 * COMINGSOON just finishes. onPauseEx cancels the task and zeroes INTERVAL so the next updateUI
 * schedules again.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velneria.obveren.object.EpisodeObj;
import com.velneria.obveren.object.EventObj;
import com.velneria.obveren.util.AppLog;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.custom.CircleView;

import java.util.Timer;
import java.util.TimerTask;

public class CounterActivity extends BaseFragmentActivity{
	
	EpisodeObj episodeObj = null;
	private Timer myTimer = new Timer();
	private MyTimerTask myTimerTask = null;
	/**
	 * Period in milliseconds of the running task, where 0 means nothing is scheduled. Any computed
	 * interval then differs from it, so updateUI reschedules.
	 */
	private long INTERVAL = 0;
	/**
	 * Seconds to start as read once in onCreate. It is the denominator of the elapsed percentage.
	 */
	private long initialSecToStart = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counter);
        
        episodeObj = (EpisodeObj)getIntent().getSerializableExtra("DATA_EPISODEOBJ");
        AppLog.log("episodeObj::"+episodeObj);
        
        findViewById(R.id.header_back).setOnClickListener(this);
        String title = getIntent().getStringExtra("DATA_HEADER_TITLE");
        ((TextView)findViewById(R.id.header_text)).setText(title==null?"":title);

        initialSecToStart = episodeObj.getSecondsToStart();
    }
	
	private void updateUI() {
		AppLog.log("updateUI");
		EventObj.Status status = episodeObj.getStatus();
		if(status==EventObj.Status.UPNEXT||status==EventObj.Status.COMINGSOON) {
			long secToStart = episodeObj.getSecondsToStart();
			long interval = 0;
			// Branch order matters. Under 120 s it ticks every 1 s and over 3900 s every 5 min,
			// and only then is under 600 s given 5 s; everything else gets 60 s. For example, 300
			// s gives 5000 ms and 3000 s gives 60000 ms.
			if(secToStart<120) 
				interval = 1000;
			else if(secToStart>3900)
				interval = 5*60*1000;
			else if(secToStart<600) 
				interval = 5*1000;
			else 
				interval = 60*1000;
			
			String no = "";
			String txt = "";
			// Integer division truncates the count, so 150 s shows 2 minutes and 7200 s shows 2
			// hours.
			if(secToStart<60) {
				no = "" + secToStart;
				txt = getText(R.string.txt_secondsto).toString(); 
			} else if(secToStart<3600){
				no = "" + secToStart/60;
				txt = getText(R.string.txt_minutesto).toString();
			} else if(secToStart<86400){
				no = "" + secToStart/3600;
				txt = getText(R.string.txt_hoursto).toString();
			} else {
				no = "" + secToStart/(3600*24);
				txt = getText(R.string.txt_daysto).toString();
			}
			
			// The animation is shown at 10 s or less and nothing here hides it again.
			if(secToStart<=10) {
				findViewById(R.id.counter_animation).setVisibility(View.VISIBLE);
			} 
			
			((TextView)findViewById(R.id.counter_no)).setText(no);
			((TextView)findViewById(R.id.counter_txt)).setText(txt);
			((TextView)findViewById(R.id.counter_title)).setText(episodeObj.episode_title);
			CircleView cv = (CircleView)findViewById(R.id.counter_circle);
			// Elapsed share of the baseline. With 600 s at start and 450 s now, (150*100)/600 =
			// 25. The next line raises 0 to 1 so the circle is never drawn empty.
			int percentage = (int)((initialSecToStart-secToStart)*100/initialSecToStart);
			AppLog.log("percentage::"+percentage);
			cv.changePercentage(percentage<1?1:percentage);
			
			
			// The task is replaced only when the period band changes, not on every tick.
			if(interval!=INTERVAL) {
				INTERVAL = interval;
				reschedule();
			}
		} else if(status==EventObj.Status.LIVE) {
			Intent i = new Intent(this, VideoPlayerActivity.class);
			i.putExtra("DATA_URL", episodeObj.streamingurl);
			i.putExtra("GFK_CONTENT_ID", "LiveStream");
			startActivity(i);
			finish();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}
	@Override
	public void onClickEvent(View view) {
		if(view.getId()==R.id.header_back) {
			finish();
			overridePendingTransition(0, 0);
		}
	}
	
	private void reschedule() { 
		try {
			AppLog.log("reschedule:INTERVAL="+INTERVAL);
	       // a TimerTask can only be scheduled once, so replace it to apply the new interval
	       if(myTimerTask!=null)
				myTimerTask.cancel();
	       myTimerTask = new MyTimerTask();
	       // The first run comes one interval after scheduling. If the timer was already cancelled
	       // in onDestroyEx, scheduling throws and the catch discards it.
	       myTimer.scheduleAtFixedRate(myTimerTask, INTERVAL, INTERVAL);                  
        } catch(Exception e) {
        }
	};  
	
	/**
	 * Runs on the Timer's background thread, so it posts updateUI to the UI thread, which must do
	 * the view changes.
	 */
	class MyTimerTask extends TimerTask  {  
		public void run() {  
		   try {                 	                
			   runOnUiThread(new Runnable() {
	                public void run() {
	                	updateUI();
	                }
		        });                 
		   } catch(Exception e) {
		   }                 
	   }  
	}

	@Override
	public void onResumeEx() {
		updateUI();
	}

	@Override
	public void onDestroyEx() {		
		try {
			myTimer.cancel();
			myTimer = null;				
		} catch (Exception e) {
		}
	}

	@Override
	public void onPauseEx() {
		try {
			// INTERVAL is reset to 0 so that the updateUI called from onResumeEx always starts a
			// new task.
			myTimerTask.cancel();
			myTimerTask = null;
			INTERVAL = 0;
		} catch (Exception e) {
		}
	}

	@Override
	public String getActivityClassName() {
		return CounterActivity.class.getName();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {		
		super.onConfigurationChanged(newConfig);
		// Redraws the countdown after a configuration change.
		updateUI();
	}

	@Override
	public void refresh() {
	}
}
