/*
 * Shows one current-affairs item's thumbnail, with a separate layout when the item is flagged as
 * the last, and opens CAProgrammeActivity with that item when tapped. initView takes the
 * SectionIndexObj from the arguments and uses a cached bitmap if one exists. Otherwise it shows a
 * placeholder and asks the image cache to load the thumbnail into the view.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velneria.obveren.object.SectionIndexObj;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.custom.ResizableImageView;

public class CurrentAffairImageFragment extends BaseFragment {
	SectionIndexObj caObj = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A missing flag counts as not last.
		boolean isLastItem = getArguments().getBoolean("DATA_ISLASTITEM", false);
		View v = null;
		if(isLastItem)
			v = inflater.inflate(R.layout.fragment_currentaffair_lastimage, null);
		else
			v = inflater.inflate(R.layout.fragment_currentaffair_image, null);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		initView();
	}
	
	@Override
	public String getFragmentClassName() {
		return CurrentAffairImageFragment.class.getName();
	}

	@Override
	public void onPauseEx() {
	}
	
	@Override
	public void onResumeEx() {
	}

	@Override
	public void initView() {
		caObj = (SectionIndexObj)getArguments().getSerializable("DATA_SECTIONINDEX_OBJ");
		
		mainView = getView();
		
		ResizableImageView riv = (ResizableImageView)mainView.findViewById(R.id.img);
		riv.setOnClickListener(this);
		Bitmap imgBmp = appEx.getImageCache().getGenericImage(caObj.thumbnail);
        // On a cache miss the placeholder stays until the image cache loads the thumbnail into
        // this view.
        if(imgBmp==null) {
        	riv.setImageResource(R.drawable.news_placeholder);
        	appEx.getImageCache().loadImage(caObj.thumbnail, riv);
        } else {
        	// Only the cached path brings the image to the front of its parent.
        	riv.bringToFront();
        	riv.setImageBitmap(imgBmp);
        }
	}

	@Override
	public void onClickEvent(View view) {
		if(view.getId()==R.id.img) {
			Intent i = new Intent(getActivity(), CAProgrammeActivity.class);
			// The same object is passed on under the same key it arrived with.
			i.putExtra("DATA_SECTIONINDEX_OBJ", caObj);
			startActivity(i);
		}
	}

	@Override
	public void refresh() {
	}
	@Override
	public void onDestroyEx() {
		
	}
}
