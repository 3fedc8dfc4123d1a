/*
 * Runs a bulk offline download of news feeds, either feeds only (option 1) or feeds with article
 * images (option 2). After the user confirms, createProgressDialog resets the flags, takes a wake
 * lock and shows a 0–100 dialog. A broadcast then reaches this fragment's own receiver, which
 * starts a worker thread for downloadAll or downloadAllWithImages. The worker reports progress and
 * completion only through broadcasts, so the receiver does all dialog work on the main thread. Two
 * volatile flags are shared with the worker: stopDownload, set by backing out of the dialog, and
 * downloadError, set by an HTTP-exception broadcast, and the worker checks both between steps.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.object.MediaObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.AppLog;
import com.obveren.R;

import java.util.List;

public class DownloadAllFragment extends BaseFragment {
	ProgressDialog pDialog = null;
	
	/**
	 * Held from createProgressDialog until a completion broadcast or onDestroyEx.
	 */
	protected PowerManager.WakeLock mWakeLock;
	
	/**
	 * Written on the main thread and read by the worker thread, which is why both flags are
	 * volatile.
	 */
	volatile boolean stopDownload = false;
	volatile boolean downloadError = false;
	
	//broadcast
	public BroadcastReceiver receiver  = new BroadcastReceiver() {
		@Override  
		public void onReceive(Context context, Intent intent) {
			// The worker sees this only at its next check after a request, and then sends the
			// matching completion event itself.
			if(intent.getAction().equals("EVENT_HTTP_EXCEPTION")) {
				downloadError = true;
			} else if(intent.getAction().equals("EVENT_DOWNLOAD_ALL")) {
				// Each start spawns a new worker thread.
				downloadAll();
			} else if(intent.getAction().equals("EVENT_DOWNLOAD_ALL_COMPLETED")) {
				// Both completion branches dereference pDialog. If it is null,
				// the exception is swallowed and no summary dialog appears.
				releaseWakeLock();
				try {
					pDialog.setProgress(100);
					pDialog.dismiss();
					pDialog = null;
					
			        AlertDialog aDialog = new AlertDialog.Builder(getActivity()).create();
			        aDialog.setCanceledOnTouchOutside(false);
			        // Only the message depends on the error flag. The same analytics page is
			        // tracked on show and again on OK.
			        if(downloadError)
			        	aDialog.setMessage(getText(R.string.dialog_networkerror_msg));
			        else
			        	aDialog.setMessage(getText(R.string.setting_downloadallcompleted));
			        aDialog.setButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SETTINGS_DOWNLOADALL, 
									"", "", "", "");
						}
					});
			        aDialog.show();
			        
			        AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SETTINGS_DOWNLOADALL, 
							"", "", "", "");
				} catch(Exception e) {
				}
			} else if(intent.getAction().equals("EVENT_DOWNLOAD_ALL_STATUS")) {
				// Progress arrives as 0–100. It is dropped when there is no dialog.
				int status = intent.getIntExtra("DATA_DOWNLOAD_ALL_STATUS", 0);
				if(pDialog!=null)
					pDialog.setProgress(status);
			} else if(intent.getAction().equals("EVENT_DOWNLOAD_ALL2")) {
				// The image variant has its own completion action so it can show its own success
				// text.
				downloadAllWithImages();
			} else if(intent.getAction().equals("EVENT_DOWNLOAD_ALL_COMPLETED2")) {
				releaseWakeLock();
				try {
					pDialog.setProgress(100);
					pDialog.dismiss();
					pDialog = null;
					
			        AlertDialog aDialog = new AlertDialog.Builder(getActivity()).create();
			        aDialog.setCanceledOnTouchOutside(false);
			        if(downloadError)
			        	aDialog.setMessage(getText(R.string.dialog_networkerror_msg));
			        else
			        	aDialog.setMessage(getText(R.string.setting_downloadallcompleted2));
			        aDialog.setButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SETTINGS_DOWNLOADALL, 
									"", "", "", "");
						}
					});
			        aDialog.show();

			        AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SETTINGS_DOWNLOADALL, 
							"", "", "", "");
				} catch(Exception e) {
				}
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_downloadall, null);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		initView();
		// The same receiver is registered once per action. A single unregisterReceiver in
		// onDestroyEx removes all of them; download events are handled for the fragment's lifetime.
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_DOWNLOAD_ALL"));
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_DOWNLOAD_ALL_COMPLETED"));
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_DOWNLOAD_ALL_STATUS"));
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_DOWNLOAD_ALL2"));
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_DOWNLOAD_ALL_COMPLETED2"));
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_HTTP_EXCEPTION"));
	}
	
	@Override
	public String getFragmentClassName() {
		return DownloadAllFragment.class.getName();
	}
	
	@Override
	public void initView() {
		mainView = getView();

		mainView.findViewById(R.id.downloadall_option1).setOnClickListener(this);
		mainView.findViewById(R.id.downloadall_option2).setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view) {
		switch(view.getId()) {
			// Both options show the same prompt and differ only in which action the Yes button
			// broadcasts.
			case R.id.downloadall_option1: {
		        AlertDialog aDialog = new AlertDialog.Builder(getActivity()).create();
		        aDialog.setCanceledOnTouchOutside(false);
				aDialog.setMessage(getText(R.string.downloadall_prompt));
				aDialog.setButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog is created before the broadcast so that status events find a
						// dialog to update.
						createProgressDialog();
						appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL"));
					}
				});
				aDialog.setButton2("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				});
				aDialog.show();
			} break;	
		
			case R.id.downloadall_option2: {
		        AlertDialog aDialog = new AlertDialog.Builder(getActivity()).create();
		        aDialog.setCanceledOnTouchOutside(false);
				aDialog.setMessage(getText(R.string.downloadall_prompt));
				aDialog.setButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						createProgressDialog();
						appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL2"));
					}
				});
				aDialog.setButton2("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				});
				aDialog.show();
			} break;
		}
	}
	
	/**
	 * Progress units are each category, each cached article and, when top news exists, one more
	 * per category. With top news, 2 categories and 3 articles each, the total is 2+6+2 = 10. Top
	 * news adds 1 without an update. The first category's feed then shows 2*100/10+1 = 21, its
	 * articles show 31, 41 and 51, and its section step shows 61. A stop returns without a
	 * completion broadcast, since the back press has already dismissed the dialog.
	 */
	private void downloadAllWithImages() {
		new Thread(new Runnable() {  
			public void run() {
				updateProgressDialog(1);
				//Refresh main feed
				appEx.getAPIManager().requestMainIndexFeed(false);
				if(downloadError){
					appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED2"));
					return;
				}
				if(stopDownload)
					return;
				
				CategoryObj topCategoryNewsObj = appEx.getAPIManager().getTopNewsCategoryObj();
				List<CategoryObj> categoryList = appEx.getAPIManager().getNewsTypeCategoryList();
				int totalProgress = 0;
				int accumulateProgress = 0;
				// Article counts come from the lists held before each category's feed is requested
				// again below.
				if(categoryList!=null) {
					totalProgress = categoryList.size();
					for(CategoryObj categoryObj:categoryList) {
						List<ArticleObj> tempList = appEx.getAPIManager().getArticleList(categoryObj.link);
						if(tempList!=null)
							totalProgress+=tempList.size();
					}
					if(stopDownload)
						return;
					
					if(topCategoryNewsObj!=null) {
						totalProgress+=categoryList.size();
						appEx.getAPIManager().requestSectionsNewsFeed(topCategoryNewsObj.link, "top news", false, false);
						if(downloadError){
							appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED2"));
							return;
						}
						accumulateProgress++;
					}
					
					// For each category the feed is fetched first, then images for its articles,
					// then images for its matching top-news section.
					for(CategoryObj categoryObj:categoryList) {
						appEx.getAPIManager().requestArticleFeed(categoryObj.link, false);
						if(downloadError){
							appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED2"));
							return;
						}
						accumulateProgress++;
						updateProgressDialog(accumulateProgress*100/totalProgress+1);
						
						List<ArticleObj> newsList = appEx.getAPIManager().getArticleList(categoryObj.link);
						if(newsList!=null) {
							for(ArticleObj articleObj:newsList) {
								// The thumbnail is always fetched, but the full content only for
								// non-video media.
								for(MediaObj mediaObj:articleObj.getMediaList()) {
									appEx.getImageCache().downloadImage(mediaObj.thumbnail);
									if(!mediaObj.isVideo)
										appEx.getImageCache().downloadImage(mediaObj.content);
								}
								accumulateProgress++;
								updateProgressDialog(accumulateProgress*100/totalProgress+1);
								if(stopDownload)
									return;
							}
						}
						
						if(stopDownload)
							return;
						
						// The category called "latest news" is looked up in the top-news sections
						// as "home".
						String fragmentName = categoryObj.enTitle;
						if(categoryObj.enTitle.equals("latest news"))
							fragmentName = "home";
						// Section images are fetched only when a top-news category exists.
						List<ArticleObj> articleList = topCategoryNewsObj==null ? null : appEx.getAPIManager().getSectionArticleList(
								topCategoryNewsObj.link, fragmentName);
						if(articleList!=null) {
							for(ArticleObj articleObj:articleList) {
								for(MediaObj mediaObj:articleObj.getMediaList()) {
									appEx.getImageCache().downloadImage(mediaObj.thumbnail);
									if(!mediaObj.isVideo)
										appEx.getImageCache().downloadImage(mediaObj.content);
								}
								if(stopDownload)
									return;
							}
						}
						accumulateProgress++;
						updateProgressDialog(accumulateProgress*100/totalProgress+1);
					}
				}
				// Reached only when no stop or error occurred, including when the category list is
				// null.
				updateProgressDialog(100);
				appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED2"));
			}
		}).start();
	}
	
	/**
	 * Feeds only, no images. One unit for top news plus one per category. Example with top news
	 * and 4 categories: the top-news step shows 1*100/5+1 = 21. The category steps also divide by
	 * 5, so the first shows 2*100/5+1 = 41.
	 */
	private void downloadAll() {
		new Thread(new Runnable() {  
			public void run() {
				// Shows 1 right away so the bar moves before the first request.
				updateProgressDialog(1);
				//Refresh main feed
				appEx.getAPIManager().requestMainIndexFeed(false);
				if(downloadError){
					appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED"));
					return;
				}
				if(stopDownload)
					return;
				
				CategoryObj topCategoryNewsObj = appEx.getAPIManager().getTopNewsCategoryObj();
				
				int progress = 0;
				// The unit count is top news (if any) plus one per category. It is at least 1
				// whenever a division below runs.
				if(topCategoryNewsObj!=null)
					progress++;
				List<CategoryObj> categoryList = appEx.getAPIManager().getNewsTypeCategoryList();
				if(categoryList!=null)
					progress+=categoryList.size();
				int accumulateProgress = 0;
				if(topCategoryNewsObj!=null) {
					appEx.getAPIManager().requestSectionsNewsFeed(topCategoryNewsObj.link, "top news", 
							false, false);
					if(downloadError){
						appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED"));
						return;
					}
					accumulateProgress++;
					updateProgressDialog(accumulateProgress*100/progress+1);
				}				
				
				if(categoryList!=null) {
					int totalProgress = progress;
					for(CategoryObj categoryObj:categoryList) {
						appEx.getAPIManager().requestArticleFeed(categoryObj.link, false);
						if(downloadError){
							appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED"));
							return;
						}
						accumulateProgress++;
						updateProgressDialog(accumulateProgress*100/totalProgress+1);
						
						// A stop is checked only after each category's request has finished.
						if(stopDownload)
							return;
					}
				}
				updateProgressDialog(100);
				appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED"));
			}
		}).start();
	}
	
	/**
	 * Called from the worker thread. The broadcast hands the value to onReceive, which updates the
	 * dialog on the main thread.
	 */
	private void updateProgressDialog(int progress) {
		Intent i = new Intent("EVENT_DOWNLOAD_ALL_STATUS");
		i.putExtra("DATA_DOWNLOAD_ALL_STATUS", progress);
		appEx.sendBroadcast(i);
	}
	
	private void releaseWakeLock() {
		// The checks make a repeat call, or a call before any lock exists, do nothing.
		if(mWakeLock!=null && mWakeLock.isHeld())
			mWakeLock.release();
	}
	
	private void createProgressDialog() {
		// The flags are cleared per run so that a previous stop or error does not end the new one
		// at once.
		stopDownload = false;
		downloadError = false;
		try {
        	PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            // Keeps the screen dimly on while downloading. It is released on completion or in onDestroyEx.
            releaseWakeLock();
            // Acquired with no timeout, so it stays held until releaseWakeLock.
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
            mWakeLock.acquire();
    		
    		AppLog.log("createProgressDialog");
			pDialog = new MyProgressDialog(getActivity());
			pDialog.setMessage(getString(R.string.setting_downloadingallarticles));
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Back press cancels the dialog and so reaches MyProgressDialog.onBackPressed. A touch
			// outside does not.
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		} catch (Exception e) {}
	}
	
	/**
	 * Sets stopDownload before the default back handling cancels and dismisses the dialog. The
	 * worker finishes its current request and stops at its next check.
	 */
	class MyProgressDialog extends ProgressDialog
	{
		public MyProgressDialog(Context context) {
			super(context);
		}

		@Override
		public void onBackPressed() 
		{
		    stopDownload = true;
		    
			super.onBackPressed();
		}
	}

	@Override
	public void refresh() {
	}
	@Override
	public void onDestroyEx() {
		getActivity().unregisterReceiver(receiver);
		// The lock and dialog exist only if a download was started.
		releaseWakeLock();
		if(pDialog!=null)
			pDialog.dismiss();
	}
}
