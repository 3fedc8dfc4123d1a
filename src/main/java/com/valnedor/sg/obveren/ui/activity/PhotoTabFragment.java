/*
 * Shows the photo tab from the photo category's feed, which yields two stored lists: news photos
 * and galleries. Both lists go to one adapter, tablet or phone as isTablet decides. A tapped item
 * opens PhotoGalleryActivity, told whether it came from the news photo list and which category it
 * belongs to.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.view.View;

import com.velneria.obveren.adapter.PhotoTabAdapter;
import com.velneria.obveren.adapter.PhotoTabTabletAdapter;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.object.PhotoGalleryObj;

import java.util.LinkedList;
import java.util.List;

/**
 * The photos tab: the news photos and the galleries of the photo category's feed; a gallery
 * opens PhotoGalleryActivity.
 */
public class PhotoTabFragment extends FeedListFragment {
	private PhotoTabAdapter adapter = null;
	private PhotoTabTabletAdapter tabletAdapter = null;

	private CategoryObj getCategory() {
		return appEx.getAPIManager().getPhotoCategoryObj();
	}

	@Override
	protected String getFeedUrl() {
		CategoryObj categoryObj = getCategory();
		return categoryObj == null ? null : categoryObj.link;
	}

	@Override
	protected String[] getFeedEvents() {
		// The same event as the section galleries, so a load of any gallery feed also redraws this
		// list.
		return new String[] { "EVENT_PHOTOGALLERY_LOADED" };
	}

	@Override
	protected void requestFeed() {
		appEx.getAPIManager().requestPhotoGalleryFeed(getFeedUrl(), true);
	}

	@Override
	protected void updateList() {
		String feed = getFeedUrl();
		// Both lists come from the one feed URL; a missing category leaves both empty.
		List<PhotoGalleryObj> newsPhotos = feed == null ? null : appEx.getAPIManager().getNewsPhotoList(feed);
		List<PhotoGalleryObj> galleries = feed == null ? null : appEx.getAPIManager().getGalleryPhotoList(feed);
		if (newsPhotos == null)
			newsPhotos = new LinkedList<PhotoGalleryObj>();
		if (galleries == null)
			galleries = new LinkedList<PhotoGalleryObj>();
		if (isTablet()) {
			if (tabletAdapter == null) {
				tabletAdapter = new PhotoTabTabletAdapter(appEx, this, newsPhotos, galleries);
				tabletAdapter.setOrientation(getResources().getConfiguration().orientation);
				listView.setAdapter(tabletAdapter);
			} else {
				tabletAdapter.setDataSet(newsPhotos, galleries);
			}
		} else {
			if (adapter == null) {
				adapter = new PhotoTabAdapter(appEx, this, newsPhotos, galleries);
				listView.setAdapter(adapter);
			} else {
				adapter.setDataSet(newsPhotos, galleries);
			}
		}
		// The empty text shows only when both lists are empty: for example, 0 news photos and 3
		// galleries keep it hidden.
		showEmpty(newsPhotos.isEmpty() && galleries.isEmpty());
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getTag() instanceof PhotoGalleryObj) {
			PhotoGalleryObj photoGalleryObj = (PhotoGalleryObj) v.getTag();
			String feed = getFeedUrl();
			// Re-reads the stored news photos at click time; DATA_ISNEWSPHOTO is true only when
			// the tapped item is found in that list.
			List<PhotoGalleryObj> newsPhotos = feed == null ? null : appEx.getAPIManager().getNewsPhotoList(feed);
			Intent intent = new Intent(getActivity(), PhotoGalleryActivity.class);
			intent.putExtra("DATA_PHOTOGALLERY_OBJ", photoGalleryObj);
			intent.putExtra("DATA_ISNEWSPHOTO", newsPhotos != null && newsPhotos.contains(photoGalleryObj));
			CategoryObj categoryObj = getCategory();
			intent.putExtra("DATA_ENCATEGORY", categoryObj == null ? "" : categoryObj.enTitle);
			startActivity(intent);
		}
	}

	@Override
	public String getFragmentClassName() {
		return PhotoTabFragment.class.getName();
	}
}
