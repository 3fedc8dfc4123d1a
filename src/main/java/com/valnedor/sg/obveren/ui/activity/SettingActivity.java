/*
 * Runs the settings screen: it hosts a SettingFragment whose rows report taps to onClickEvent,
 * which opens other screens, composes contact or news-submission emails, or starts the download
 * flow. A download runs in this order: a confirmation, then a choice dialog, then a progress
 * dialog with a wake lock, then a broadcast back to this activity's own receiver. The receiver
 * starts a worker thread that walks the API manager's categories and reports progress through
 * status broadcasts. The activity's fields stopDownload, downloadError, pDialog and mWakeLock tie
 * the dialogs, the worker thread and the receiver together, and a completion broadcast releases
 * the lock and shows the result.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.object.MediaObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.AppLog;
import com.velneria.datastorage.Storage;
import com.obveren.R;

import java.util.List;

public class SettingActivity extends BaseFragmentActivity
{
    /**
     * Screen-dim wake lock held while a download runs; createProgressDialog replaces it, and
     * releaseWakeLock drops it.
     */
    protected PowerManager.WakeLock mWakeLock;

    /**
     * Filled from package info in onCreate and added to the contact email body; it stays null if
     * the lookup fails, so the body then reads "Version:null".
     */
    private String versionName;
    private int versionCode;


    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        // The activity is the header back button's click listener; onClickEvent handles that id by
        // finishing.
        findViewById(R.id.header_back).setOnClickListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction trans = fragmentManager.beginTransaction();

        // After recreation the FragmentManager restores the existing fragment, which has no
        // listener. replace puts a new SettingFragment in its place (into an empty container it
        // adds one), so the container holds one list whose rows report to this activity.
        trans.replace(R.id.fragment_content, new SettingFragment(this));
        trans.commit();


        final PackageManager pm = getPackageManager();
        if(pm != null)
        {
            PackageInfo pkgInfo = null;
            try
            {
                // Flags 0 are enough here because only the version fields are read.
                pkgInfo = pm.getPackageInfo(getPackageName(), 0);
                versionName = pkgInfo.versionName;
                versionCode = pkgInfo.versionCode;
            }catch(PackageManager.NameNotFoundException e) {}
        }


        // Records one settings page view each time the activity is created.
        AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SETTINGS_MAIN, "", "", "", "");

        // All six filters are registered on the same receiver, so the single unregisterReceiver in
        // onDestroyEx removes them all. Download events are handled for the activity's lifetime.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("EVENT_DOWNLOAD_ALL"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("EVENT_DOWNLOAD_ALL_COMPLETED"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("EVENT_DOWNLOAD_ALL_STATUS"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("EVENT_DOWNLOAD_ALL2"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("EVENT_DOWNLOAD_ALL_COMPLETED2"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("EVENT_HTTP_EXCEPTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Back finishes the activity directly instead of running the default back handling.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    public void onClickEvent(View view)
    {
        // Ids come from the header back button and the SettingFragment rows; an unmatched id does
        // nothing.
        switch (view.getId())
        {
            case R.id.header_back:  finish(); break;

            case R.id.pushnotification_layout:
                startActivity(new Intent(this, NotificationActivity.class));
                break;

            case R.id.submitnews_layout:
                setupSubmitNewsDialog();
                break;

            case R.id.contactus_layout:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contactus_email_to)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contactus_email_subject));
                // The body ends with the app version and the notification channel id in brackets.
                String body = getString(R.string.contactus_email_message) + "\n\n\nVersion:" + versionName + " ["+ Storage.NOTIFICATION_CHANNEL_ID +"]";
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                try
                {
                    // With no app able to send the email, the exception is only logged and the
                    // user sees nothing.
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.email_title)));
                }
                catch(android.content.ActivityNotFoundException e)
                {
                    AppLog.log("android.content.ActivityNotFoundException :: " + e.getMessage());
                }
                break;

            case R.id.dl_articles_layout:
                showDownloadPrompt();
                break;

            case R.id.changefont_layout:
                startActivity(new Intent(this, FontSizeActivity.class));
                break;

            case R.id.about_layout:
                // About, privacy and terms all open WebViewActivity, which reads its page from
                // DATA_URL and its title from DATA_HEADER_TITLE.
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("DATA_URL", "http://portal.publisher.example/mobilem/aboutus");
                intent1.putExtra("DATA_HEADER_TITLE", getString(R.string.setting_aboutus));
                startActivity(intent1);
                break;

            case R.id.privacy_layout:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("DATA_URL", "http://www.publisher.example/en/privacypolicy");
                intent2.putExtra("DATA_HEADER_TITLE", getString(R.string.setting_privacypolicy));
                startActivity(intent2);
                break;

            case R.id.regulations_layout:
                Intent intent3 = new Intent(this, WebViewActivity.class);
                intent3.putExtra("DATA_URL", "http://www.publisher.example/en/termsofuse");
                intent3.putExtra("DATA_HEADER_TITLE", getString(R.string.setting_regulation));
                startActivity(intent3);
                break;
        }

    }


    @Override
    public void onDestroyEx()
    {
        // Releasing the lock here means a download still running when the screen closes no longer
        // keeps the screen on.
        unregisterReceiver(receiver);
        releaseWakeLock();
    }

	@Override
	public void refresh()
	{
	
	}

	@Override
	public String getActivityClassName() {
		return SettingActivity.class.getName();
	}
	

    //*************************************************************************
    //Method: handle submit news
    //*************************************************************************
    public void setupSubmitNewsDialog()
    {
        // Position 0 in this list sends a plain email, and position 1 first asks the user for an
        // image or a video.
        String[] items = new String[]{   getText(R.string.submitnews_option1).toString(),
                                         getText(R.string.submitnews_option2).toString() };

        ArrayAdapter adapter = new ArrayAdapter<String>(  this, R.layout.dialog_text, R.id.text, items);

        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        builder.setTitle(R.string.submitnews_title);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int position)
            {
                if(position ==0)
                {
                    // A null uri makes submitNews send the email without an attachment.
                    submitNews(null);
                }
                else
                {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // This code must match the check for 2 in onActivityResult, or the picked file
                    // is never attached.
                    final int SELECT_PHOTO_REQUEST_CODE = 2;
                    startActivityForResult(Intent.createChooser(intent, getText(R.string.txt_selectphotoorvideo).toString()), SELECT_PHOTO_REQUEST_CODE);
                }
            }
        });
        AlertDialog dialog = builder.create();

        dialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns a result other than RESULT_OK, so no email is composed.
        if(resultCode == RESULT_OK)
        {
             if(requestCode ==2) //photo
             {
                 // On RESULT_OK the result intent is assumed to be non-null.
                 Uri selectedImage = data.getData();

                 submitNews(selectedImage);

             }
        }
    }

    /**
     * Builds the news-submission email from string resources and opens it through a chooser.
     */
    private void submitNews(Uri photoImage)
    {
        Intent emailIntent = new Intent(  Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra( Intent.EXTRA_EMAIL, new String[]{getString(R.string.submitnews_email_to)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.submitnews_email_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT,    getString(R.string.submitnews_email_message));

        // A null uri sends the email without an attachment. The picked content uri is passed on
        // as it is, with the read grant the picker gave; a file:// uri may not leave the app.
        if(photoImage != null)
        {
            emailIntent.putExtra(Intent.EXTRA_STREAM, photoImage);
        }

        try
        {    startActivity(Intent.createChooser(emailIntent, getString(R.string.email_title)));
        }
        catch(android.content.ActivityNotFoundException e)
        {
            // As with the contact email, a missing email app is only logged.
            AppLog.log("android.content.ActivityNotFoundException :: " + e.getMessage());
        }
    }


    //*************************************************************************
    //Method: handle dialog to download all or just static articles
    //*************************************************************************
    public void showDownloadPrompt()
    {
        // The user must confirm before a long download starts; a touch outside the dialog does not
        // dismiss it.
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setCanceledOnTouchOutside(false);
        alert.setMessage(getText(R.string.downloadall_prompt));
        alert.setButton("Yes", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                setupDownloadAllDialog();
            }
        });
        // "No" only closes the prompt, and nothing is started.
        alert.setButton2("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton) { }
        });
        alert.show();

    }

	/**
	 * Offers the two download modes. Option 0 leads to downloadAll (feeds only), and option 1
	 * leads to downloadAllWithImages (feeds plus media images).
	 */
	private void setupDownloadAllDialog()
    {
        String[] items = new String[]{   getText(R.string.downloadall_option1).toString(),
                                         getText(R.string.downloadall_option2).toString() };

        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.dialog_text, R.id.text, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.setting_downloadallarticles);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int position)
			{
                AppLog.log("onClick::" + position);
                // Both flags are reset on each start, so a cancel or network error from an earlier
                // run does not end or mark this one.
                stopDownload = false;
                downloadError = false;
				if(position ==0)
				{
					// The progress dialog exists before the broadcast, so the first status update
					// finds pDialog. The receiver then starts the worker thread.
					createProgressDialog();
					appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL"));
				}
				else
				{
					createProgressDialog();
					appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL2"));
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}


	/**
	 * Written on the main thread (by the dialog back press and the receiver) and read by the
	 * worker threads; volatile makes each write visible to the running thread.
	 */
	volatile boolean stopDownload = false;
    volatile boolean downloadError = false;


    /**
     * Download All articles from top-news, newsfeed and section-news
     */
    private void downloadAllWithImages()
    {
        // Runs off the main thread, and every progress update reaches the UI as a broadcast.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                updateProgressDialog(1); //initial status .... add 1

                // After each request, downloadError is checked; if the receiver has seen
                // EVENT_HTTP_EXCEPTION by then, the run ends with a completion broadcast that
                // reports a network error.
                appEx.getAPIManager().requestMainIndexFeed(false);

                if(downloadError)
                {
                    appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED2"));
                    return;
                }

                // A cancelled run returns without a completion broadcast, so no completion alert
                // appears.
                if(stopDownload) return;

                // count is the number of progress steps. One step is taken per category feed, one
                // per article, and, with top news present, one per category section. Example: two
                // categories holding 3 and 2 articles give 2 + 5 = 7, and top news raises this to
                // 9.
                int count = 0;

                CategoryObj topNewsCategoryObj = appEx.getAPIManager().getTopNewsCategoryObj();

                List<CategoryObj> newsTypeCategoryList = appEx.getAPIManager().getNewsTypeCategoryList();
                // A null category list skips all per-category work, including the top-news
                // section, and goes straight to 100 and completion.
                if(newsTypeCategoryList != null)
                {
                    count = newsTypeCategoryList.size();
                    for(CategoryObj categoryObj : newsTypeCategoryList)
                    {
                        // These are the lists the API manager holds before this run requests the
                        // category feeds.
                        List<ArticleObj> articleList = appEx.getAPIManager().getArticleList(categoryObj.link);
                        if(articleList != null)
                        {
                            count = count + articleList.size();
                        }
                    }

                    if(stopDownload) return;

                    //add top-news
                    int index = 0;
                    if(topNewsCategoryObj != null)
                    {
                        // This adds one step per category for the top-news section lookup done at
                        // the end of each loop pass.
                        count = count + newsTypeCategoryList.size();

                        appEx.getAPIManager().requestSectionsNewsFeed(topNewsCategoryObj.link, "top news", false, false);

                        if(downloadError)
                        {
                            appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED2"));
                            return;
                        }

                        // The top-news request advances index but sends no update of its own.
                        index++;
                    }


                    for(CategoryObj categoryObj : newsTypeCategoryList)
                    {
                        // An empty category list skips this loop, so a count of 0 is never divided
                        // by.
                        appEx.getAPIManager().requestArticleFeed(categoryObj.link, false);

                        if(downloadError)
                        {
                            appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED2"));
                            return;
                        }

                        index++;
                        // In the example with count 9, the first category feed makes index 2,
                        // which reports 200/9 + 1 = 23.
                        updateProgressDialog( (index * 100)/count +1);

                        List<ArticleObj> articleList = appEx.getAPIManager().getArticleList(categoryObj.link);
                        if(articleList != null)
                        {
                            for(ArticleObj articlObj : articleList)
                            {
                                // Assumes getMediaList returns a list and not null. Each entry's
                                // thumbnail is always fetched, and its content image is fetched
                                // only when the entry is not a video.
                                List<MediaObj> mediaList = articlObj.getMediaList();
                                //download image
                                for(MediaObj mediaObj : mediaList)
                                {
                                    appEx.getImageCache().downloadImage(mediaObj.thumbnail);
                                    if(!mediaObj.isVideo)
                                        appEx.getImageCache().downloadImage(mediaObj.content);
                                }

                                index++;
                                updateProgressDialog( (index * 100)/count +1);

                                // Cancellation is checked after every article, so a back press
                                // takes effect within one article's images.
                                if(stopDownload) return;
                            }
                        }

                        if(stopDownload) return;


                        // enTitle must be non-null. The "latest news" category is matched to the
                        // "home" section of top news, and every other category uses its own
                        // English title.
                        String title = categoryObj.enTitle;
                        if(categoryObj.enTitle.equals("latest news"))
                        {
                            title = "home";
                        }


                        // Without top news there is no section list, so only the category's own
                        // articles have their images fetched.
                        List<ArticleObj> articleList2 = (topNewsCategoryObj == null) ? null : appEx.getAPIManager().getSectionArticleList(topNewsCategoryObj.link, title);
                        if(articleList2 != null)
                        {
                            for(ArticleObj articlObj : articleList2)
                            {
                                List<MediaObj> mediaList = articlObj.getMediaList();
                                //download image
                                for(MediaObj mediaObj : mediaList)
                                {
                                    appEx.getImageCache().downloadImage(mediaObj.thumbnail);
                                    if(!mediaObj.isVideo)
                                        appEx.getImageCache().downloadImage(mediaObj.content);
                                }

                                if(stopDownload) return;
                            }
                        }

                        // This step is counted only when top news exists, which keeps index in
                        // line with the extra steps added to count.
                        if(topNewsCategoryObj != null) index++;
                        updateProgressDialog( (index * 100)/count +1);

                    }
                }

                // The final 100 is sent even if the integer steps never reached it.
                updateProgressDialog(100);

                appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED2"));
            }
        }).start();
    }


    private void downloadAll()
    {
        // Same flow as downloadAllWithImages, but it only requests feeds and uses
        // EVENT_DOWNLOAD_ALL_COMPLETED, so the receiver shows the first completion message.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                int index;
                updateProgressDialog(1); //initial status ... add 1

                // If the receiver has seen EVENT_HTTP_EXCEPTION by the time this request returns,
                // the run ends and the network error message is shown.
                appEx.getAPIManager().requestMainIndexFeed(false);

                if(downloadError)
                {
                    appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED"));
                    return;
                }

                if(stopDownload) return;

                int count = 0;
                CategoryObj topNewsCategoryObj = appEx.getAPIManager().getTopNewsCategoryObj();
                // Here count has one step for top news plus one per category, and articles are not
                // counted.
                if(topNewsCategoryObj != null)
                {
                    count = count + 1;
                }


                List<CategoryObj> newsTypeCategoryList = appEx.getAPIManager().getNewsTypeCategoryList();
                if(newsTypeCategoryList != null)
                {
                    count = count + newsTypeCategoryList.size();
                }

                //add top-news
                index = 0;
                if(topNewsCategoryObj != null)
                {
                    appEx.getAPIManager().requestSectionsNewsFeed(topNewsCategoryObj.link, "top news", false, false);
                    if(downloadError)
                    {
                        appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED"));
                        return;
                    }
                    index++;
                    // With top news and three categories, count is 4, so this step reports 100/4 +
                    // 1 = 26 and the first category reports 51.
                    updateProgressDialog( (index * 100)/count +1);
                }


                if(newsTypeCategoryList != null)
                {
                    // Category steps are divided by total, the full step count. Example: count 5
                    // gives total 5, so index 2 reports 200/5 + 1 = 41.
                    int total = count;
                    for(CategoryObj categoryObj : newsTypeCategoryList)
                    {
                        appEx.getAPIManager().requestArticleFeed(categoryObj.link, false);

                        if(downloadError)
                        {
                            appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED"));
                            return;
                        }

                        index++;
                        updateProgressDialog( (index * 100)/total +1);

                        // A back press on the progress dialog stops the loop before the next
                        // category feed.
                        if(stopDownload) return;
                    }
                }

                updateProgressDialog(100);
                appEx.sendBroadcast(new Intent("EVENT_DOWNLOAD_ALL_COMPLETED"));
            }
        }).start();
    }

    /**
     * Called from worker threads. Sending a broadcast moves the progress update to the receiver,
     * which runs on the main thread where the dialog can be changed.
     */
    private void updateProgressDialog(int status)
    {
        int statusValue = status;

        Intent intent = new Intent("EVENT_DOWNLOAD_ALL_STATUS");
        intent.putExtra("DATA_DOWNLOAD_ALL_STATUS", statusValue);
        appEx.sendBroadcast(intent);
    }
    
    /**
     * The current download dialog, shared by createProgressDialog and the receiver; it is set to
     * null after completion.
     */
    ProgressDialog pDialog = null;

    private void releaseWakeLock()
    {
        // The isHeld check is needed because releasing a wake lock that is not held throws, and
        // this method can run both on completion and in onDestroyEx.
        if(mWakeLock != null && mWakeLock.isHeld())
            mWakeLock.release();
    }

    /**
     * Any failure here is swallowed. pDialog may then stay null, in which case status updates are
     * skipped and the completion branch ends without an alert.
     */
    private void createProgressDialog()
    {
        try
        {
        	final PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // Keeps the screen on (dimmed) while the download runs. The lock is acquired on each
            // download start and released on completion or in onDestroyEx.
            releaseWakeLock();
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
            mWakeLock.acquire();
	
            AppLog.log("createProgressDialog");
            pDialog = new MyProgressDialog(this);
            pDialog.setMessage(getString(R.string.setting_downloadingallarticles));
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Back cancels the dialog through MyProgressDialog.onBackPressed, while touches
            // outside it are ignored.
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }catch(Exception e){}
    }

    /**
     * An inner class, so its back press can set the activity's stopDownload flag.
     */
    class MyProgressDialog extends ProgressDialog
    {
        public MyProgressDialog(Context context)
        {
            super(context); 
        }
        
        @Override
        public void onBackPressed()
        {
        	// The flag is set before the dialog closes; the worker thread stops at its next check
        	// and sends no completion broadcast.
        	stopDownload = true;
            super.onBackPressed();
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread; that is where the worker
     * threads are started and the dialogs are changed.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Assumes every delivered intent has an action, which the six registered filters
            // require.
            if(intent.getAction().equals("EVENT_DOWNLOAD_ALL")) 
            {
            	// Each EVENT_DOWNLOAD_ALL starts a new worker thread.
            	downloadAll();
            }
            else if(intent.getAction().equals("EVENT_DOWNLOAD_ALL_COMPLETED"))
            {
                releaseWakeLock();
            	// Any exception here, including a null pDialog, ends this branch
            	// without the completion alert.
            	try
            	{
	                pDialog.setProgress(100);
	                pDialog.dismiss();
	                pDialog = null;
	
	                android.app.AlertDialog alert = new android.app.AlertDialog.Builder(SettingActivity.this).create();
	                alert.setCanceledOnTouchOutside(false);
	                // downloadError decides which message is shown: the network error text or the
	                // download-completed text.
	                alert.setMessage(getString( ((downloadError)? R.string.dialog_networkerror_msg :R.string.setting_downloadallcompleted)));
	                
	                alert.setButton( "OK", new DialogInterface.OnClickListener() 
	                {
	                	public void onClick(DialogInterface dialog, int whichButton) 
	                	{
	                        // The download-all event is tracked once when the alert is shown and
	                        // again when OK is tapped.
	                        AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SETTINGS_DOWNLOADALL, "", "", "", "");
	                    }
	                });
	                alert.show();

                    AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SETTINGS_DOWNLOADALL, "", "", "", "");
            	}catch(Exception e){}
               
            }
            else if(intent.getAction().equals("EVENT_DOWNLOAD_ALL_STATUS")) 
            {
                // A status broadcast without the extra reads as progress 0.
                int status = intent.getIntExtra("DATA_DOWNLOAD_ALL_STATUS", 0);
                if(pDialog!=null) pDialog.setProgress(status);
            }
            else if(intent.getAction().equals("EVENT_DOWNLOAD_ALL2"))
            {
                // Each EVENT_DOWNLOAD_ALL2 starts a new worker thread for the image download.
                downloadAllWithImages();
            }
            else if(intent.getAction().equals("EVENT_DOWNLOAD_ALL_COMPLETED2"))
            {
                releaseWakeLock();
                try
                {
                    pDialog.setProgress(100);
                    pDialog.dismiss();
                    pDialog = null;

                    android.app.AlertDialog alert = new android.app.AlertDialog.Builder(SettingActivity.this).create();
                    alert.setCanceledOnTouchOutside(false);
                    // This branch differs from the first completion branch only in using the
                    // completed2 message.
                    alert.setMessage(getString( ((downloadError)? R.string.dialog_networkerror_msg : R.string.setting_downloadallcompleted2)));

                    alert.setButton( "OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SETTINGS_DOWNLOADALL, "", "", "", "");
                        }
                    });
                    alert.show();

                    AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SETTINGS_DOWNLOADALL, "", "", "", "");
                }catch(Exception e){}


            }
            else if(intent.getAction().equals("EVENT_HTTP_EXCEPTION"))
            {
	            // Only sets the flag; the worker thread sees it after its current request and ends
	            // the run.
	            downloadError = true;
            }

        }
    };
    
}
