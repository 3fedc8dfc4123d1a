/*
 * Shows one article card built from its arguments. onCreateView picks a layout by DATA_ISLASTITEM.
 * initView then fills the thumbnail, video badge, title, category, date and bookmark icon from the
 * DATA_ARTICLE_OBJ argument. A cached thumbnail is shown directly; otherwise a placeholder is set
 * and the image cache is asked to load into the view. Tapping the bookmark icon toggles the
 * bookmark through the API manager, and tapping the content panel opens the article detail and
 * sends a tracking event.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.custom.ResizableImageView;

public class MostPopularNewsFragment extends BaseFragment {
	
	/**
	 * Both fields are set in initView; onResumeEx and onClickEvent use them afterwards.
	 */
	ArticleObj articleObj = null;
	ImageView icon_bookmark = null;
	////////////////////////////////////////
	// Lifecycle
	////////////////////////////////////////	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must be present. The last item in the list uses its own layout.
		if(getArguments().getBoolean("DATA_ISLASTITEM", false)){
			return inflater.inflate(R.layout.fragment_mostpopularnews_last, null);
    	}else{
    		return inflater.inflate(R.layout.fragment_mostpopularnews, null);
    	}
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState){		
		super.onActivityCreated(savedInstanceState);
		// initView calls getView(), which returns the view only after onCreateView has returned.
		initView();
	}

	////////////////////////////////////////
	// Override Methods
	////////////////////////////////////////	
	
	@Override
	public void initView() {
		articleObj = (ArticleObj) getArguments().getSerializable("DATA_ARTICLE_OBJ");
    	// formatDate is called before pubDate is put on screen below.
    	articleObj.formatDate();
    	mainView = (View) getView();
    	mainView.findViewById(R.id.panel_content).setOnClickListener(this);
    	ResizableImageView imageview = (ResizableImageView) mainView.findViewById(R.id.img);
    	Bitmap bitmap = appEx.getImageCache().getGenericImage(articleObj.thumbnail);
    	
        // On a cache miss the placeholder shows first, and the URL and view are handed to the
        // cache's loadImage.
        if(bitmap==null){
        	imageview.setImageResource(R.drawable.news_placeholder);
        	appEx.getImageCache().loadImage(articleObj.thumbnail, imageview);	        	
        }else{
            imageview.setImageBitmap(bitmap);
        }
    	
    	mainView.findViewById(R.id.btn_videoplay).setVisibility(articleObj.isVideo?View.VISIBLE:View.GONE);
    	    	
    	TextView textField = (TextView) mainView.findViewById(R.id.title);
    	textField.setText(articleObj.title);
    	textField = (TextView) mainView.findViewById(R.id.category);
    	textField.setText(articleObj.category);
    	textField = (TextView) mainView.findViewById(R.id.datetime);
    	textField.setText(articleObj.pubDate); 
    	boolean isAdded = appEx.getAPIManager().isBookmarked(articleObj.guid);
    	icon_bookmark = (ImageView) mainView.findViewById(R.id.icon_bookmark);
    	icon_bookmark.setImageResource(isAdded ? R.drawable.icon_bookmark_yellow : R.drawable.icon_bookmark_grey);
    	icon_bookmark.setOnClickListener(this);
    	
	}

	@Override
	public void onResumeEx() {
		// Re-reads bookmark state on resume, so a change made while this card was off screen shows
		// up.
		boolean isAdded = appEx.getAPIManager().isBookmarked(articleObj.guid);
		icon_bookmark.setImageResource(isAdded ? R.drawable.icon_bookmark_yellow : R.drawable.icon_bookmark_grey);
	}

	@Override
	public void onPauseEx() {
		
	}

	@Override
	public void onDestroyEx() {
		
	}

	@Override
	public void refresh() {
		
	}
	
	////////////////////////////////////////
	// Event Handlers
	////////////////////////////////////////	
	@Override
	public void onClickEvent(View v) {
		if(v.getId()==R.id.icon_bookmark){
			// bookmark or remove from bookmark
        	if(appEx.getAPIManager().isBookmarked(articleObj.guid)){
        		appEx.getAPIManager().removeFromBookmark(articleObj.guid);			        		
        	}else{
        		appEx.getAPIManager().addToBookmark(articleObj);			        		
        	}
			
        	// The icon and the message follow the state read back after the change, not the
        	// expected outcome.
        	boolean isAdded = appEx.getAPIManager().isBookmarked(articleObj.guid);
        	icon_bookmark.setImageResource(isAdded ? R.drawable.icon_bookmark_yellow : R.drawable.icon_bookmark_grey);			        
			// Adding a bookmark shows a dialog that cannot be dismissed by cancelling, with a
			// button that opens the bookmark list; removing one shows only a toast.
			if(isAdded){
				AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
				dialog.setMessage(getResources().getText(R.string.txt_addedtofav)).setCancelable(false)
            	.setPositiveButton(getResources().getText(R.string.btn_viewallfav), new DialogInterface.OnClickListener() {
            		public void onClick(DialogInterface dialog, int id) {
            			//go to bookmarks
            			Intent intent = new Intent(getActivity(), BookmarkActivity.class);
            	    	startActivity(intent);
            		}
            	})
            	.setNegativeButton(getResources().getText(R.string.btn_ok), new DialogInterface.OnClickListener() {
            		public void onClick(DialogInterface dialog, int id) {
            			dialog.cancel();
            		}
            	});
            	
            	AlertDialog dia = dialog.create();
            	dia.show(); 	
			}else{
				Toast.makeText(getActivity(), R.string.txt_removefromfav, Toast.LENGTH_SHORT).show();
			}
		}else{
			// Any other click opens the article detail; panel_content is the only other view this
			// fragment registers for clicks.
			Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        	intent.putExtra("DATA_ARTICLE_OBJ", articleObj);
        	startActivity(intent);
        	
        	// tracking
    		AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_NEWS_MOSTPOPULAR, "", articleObj.guid, articleObj.title, "");
		}
	}

	@Override
	public String getFragmentClassName() {
		return MostPopularNewsFragment.class.getName();
	}
	
}
