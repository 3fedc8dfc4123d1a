/*
 * Lists the photo galleries of one section, whose feed is the sectionURL of DATA_SECTION_OBJ. On
 * each updateList, isTablet chooses between a tablet and a phone adapter.
 * EVENT_PHOTOGALLERY_LOADED redraws the list. A tapped gallery opens PhotoGalleryActivity with the
 * gallery, the DATA_CONTENTTYPE argument and the parent's English title.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.view.View;

import com.velneria.obveren.adapter.PhotoGalleryAdapter;
import com.velneria.obveren.adapter.PhotoGalleryTabletAdapter;
import com.velneria.obveren.object.PhotoGalleryObj;
import com.velneria.obveren.object.SectionIndexObj;
import com.velneria.obveren.object.SectionObj;

import java.util.LinkedList;
import java.util.List;

/**
 * A photos section of a programme or special report (DATA_SECTION_OBJ): its galleries; a gallery
 * opens PhotoGalleryActivity.
 */
public class PhotoGalleryFragment extends FeedListFragment {
	/**
	 * Two adapter fields because the device type picks one; only the one matching isTablet is
	 * created and attached.
	 */
	private PhotoGalleryAdapter adapter = null;
	private PhotoGalleryTabletAdapter tabletAdapter = null;

	@Override
	protected String getFeedUrl() {
		SectionObj sectionObj = getArguments() == null ? null : (SectionObj) getArguments().getSerializable("DATA_SECTION_OBJ");
		return sectionObj == null ? null : sectionObj.sectionURL;
	}

	@Override
	protected String[] getFeedEvents() {
		return new String[] { "EVENT_PHOTOGALLERY_LOADED" };
	}

	@Override
	protected void requestFeed() {
		appEx.getAPIManager().requestPhotoGalleryFeed(getFeedUrl(), true);
	}

	@Override
	protected void updateList() {
		List<PhotoGalleryObj> galleries = getFeedUrl() == null ? null : appEx.getAPIManager().getGalleryPhotoList(getFeedUrl());
		if (galleries == null)
			galleries = new LinkedList<PhotoGalleryObj>();
		// isTablet compares Const.DEVICETYPE with "tablet" at each call, so the branch follows
		// that value every time.
		if (isTablet()) {
			if (tabletAdapter == null) {
				tabletAdapter = new PhotoGalleryTabletAdapter(appEx, this, galleries);
				tabletAdapter.setOrientation(getResources().getConfiguration().orientation);
				listView.setAdapter(tabletAdapter);
			} else {
				tabletAdapter.setDataSet(galleries);
			}
		} else {
			if (adapter == null) {
				adapter = new PhotoGalleryAdapter(appEx, this, galleries);
				listView.setAdapter(adapter);
			} else {
				adapter.setDataSet(galleries);
			}
		}
		showEmpty(galleries.isEmpty());
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getTag() instanceof PhotoGalleryObj) {
			SectionIndexObj caObj = (SectionIndexObj) getArguments().getSerializable("DATA_SECTIONINDEX_OBJ");
			Intent intent = new Intent(getActivity(), PhotoGalleryActivity.class);
			intent.putExtra("DATA_PHOTOGALLERY_OBJ", (PhotoGalleryObj) v.getTag());
			// The content type defaults to 0 when the argument is absent, and the category title
			// falls back to an empty string without DATA_SECTIONINDEX_OBJ.
			intent.putExtra("DATA_CONTENTTYPE", getArguments().getInt("DATA_CONTENTTYPE", 0));
			intent.putExtra("DATA_ENCATEGORY", caObj == null ? "" : caObj.enTitle);
			startActivity(intent);
		}
	}

	@Override
	public String getFragmentClassName() {
		return PhotoGalleryFragment.class.getName();
	}
}
