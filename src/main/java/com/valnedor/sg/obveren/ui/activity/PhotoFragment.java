/*
 * Shows one image, given by URL through the fragment arguments, in a ResizableImageView. initView
 * sets a placeholder first. It then uses the image cache's stored bitmap when there is one, or
 * asks the cache to load the URL into the view.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obveren.R;
import com.valnedor.sg.obveren.ui.custom.ResizableImageView;

public class PhotoFragment extends BaseFragment {
	
	String imageURL;
	
	/**
	 * The system recreates the fragment with this constructor; imageURL then comes from the
	 * arguments the other constructor set.
	 */
	public PhotoFragment() {}
	
	/**
	 * Only the arguments bundle carries the URL, and initView reads it back from there. A null URL
	 * is stored as is and later skipped.
	 */
	public PhotoFragment(String imageURL) {
		Bundle args = new Bundle();
		args.putString("DATA_URL", imageURL);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View  view = inflater.inflate(R.layout.fragment_photo, null);		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public void initView() {
		mainView = getView();
		imageURL = getArguments().getString("DATA_URL");
		ResizableImageView photo = (ResizableImageView)
				mainView.findViewById(R.id.photo);
		
		// Show the placeholder until the cached or downloaded image is available
		photo.setImageResource(R.drawable.news_placeholder);
		// A null or empty URL leaves the placeholder in place and does not touch the cache.
		if (imageURL!=null && !imageURL.equals("")) {
			Bitmap bm = appEx.getImageCache().getGenericImage(imageURL);
			// On a cache miss, the view and URL are passed to the cache's loadImage. On a hit, the
			// bitmap is set at once.
			if (bm==null) {
				appEx.getImageCache().loadImage(imageURL, photo);
			} else {
				photo.setImageBitmap(bm);
			}	
		}	
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public String getFragmentClassName() {
		return PhotoFragment.class.getName();
	}

	@Override
	public void onClickEvent(View v) {
		
	}

	@Override
	public void onResumeEx() {
		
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
}
