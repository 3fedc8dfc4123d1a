/*
 * Drives a FeedListFragment over a media feed. The feed URL is the section's sectionURL when a
 * section is passed in, and otherwise the video category's link from the API manager. requestFeed
 * asks for that feed, and updateList pulls the stored list for the same URL into the single inner
 * adapter. The adapter binds each row and tags its clickable panel with the MediaObj and its
 * position. onClickEvent reads those tags back to open the detail screen with the feed URL, the
 * position and the English category name.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obveren.R;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.object.MediaObj;
import com.velneria.obveren.object.SectionIndexObj;
import com.velneria.obveren.object.SectionObj;
import com.velneria.obveren.util.Tools;

import java.util.LinkedList;
import java.util.List;

/**
 * The video tab, and the videos section of a special report (DATA_SECTION_OBJ): the videos of the
 * feed, one row each (R.layout.row_video); a video opens VideoDetailActivity.
 */
public class VideoFragment extends FeedListFragment {
	/**
	 * One adapter serves the fragment for its whole life, and updateList replaces its list on each
	 * load.
	 */
	private final VideoAdapter adapter = new VideoAdapter();

	private SectionObj getSection() {
		return getArguments() == null ? null : (SectionObj) getArguments().getSerializable("DATA_SECTION_OBJ");
	}

	@Override
	protected String getFeedUrl() {
		SectionObj sectionObj = getSection();
		if (sectionObj != null)
			return sectionObj.sectionURL;
		CategoryObj categoryObj = appEx.getAPIManager().getVideoCategoryObj();
		return categoryObj == null ? null : categoryObj.link;
	}

	/**
	 * A SectionIndexObj argument wins; otherwise the video category's title is used, or an empty
	 * string when there is no category.
	 */
	private String getCategoryName() {
		SectionIndexObj caObj = getArguments() == null ? null : (SectionIndexObj) getArguments().getSerializable("DATA_SECTIONINDEX_OBJ");
		if (caObj != null)
			return caObj.enTitle;
		CategoryObj categoryObj = appEx.getAPIManager().getVideoCategoryObj();
		return categoryObj == null ? "" : categoryObj.enTitle;
	}

	@Override
	protected String[] getFeedEvents() {
		return new String[] { "EVENT_MEDIA_LOADED" };
	}

	@Override
	protected void requestFeed() {
		appEx.getAPIManager().requestMediaFeed(getFeedUrl(), true);
	}

	@Override
	protected void updateList() {
		List<MediaObj> videos = getFeedUrl() == null ? null : appEx.getAPIManager().getMediaList(getFeedUrl());
		adapter.videos = videos == null ? new LinkedList<MediaObj>() : videos;
		// The first load attaches the adapter, and later loads only notify it of the new list.
		if (listView.getAdapter() == null)
			listView.setAdapter(adapter);
		else
			adapter.notifyDataSetChanged();
		showEmpty(adapter.videos.isEmpty());
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getTag() instanceof MediaObj) {
			Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
			intent.putExtra("DATA_MEDIA_OBJ", (MediaObj) v.getTag());
			intent.putExtra("DATA_FEEDURL", getFeedUrl());
			// The position comes from the tag that getView sets under R.id.listitem_position.
			intent.putExtra("DATA_POSITION", (Integer) v.getTag(R.id.listitem_position));
			intent.putExtra("DATA_ENCATEGORY", getCategoryName());
			startActivity(intent);
		}
	}

	@Override
	public String getFragmentClassName() {
		return VideoFragment.class.getName();
	}

	private class VideoAdapter extends BaseAdapter {
		List<MediaObj> videos = new LinkedList<MediaObj>();

		@Override
		public int getCount() {
			return videos.size();
		}

		@Override
		public Object getItem(int position) {
			return videos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null)
				view = LayoutInflater.from(appEx).inflate(R.layout.row_video, parent, false);
			MediaObj obj = videos.get(position);
			View panel = view.findViewById(R.id.panel_content);
			panel.setOnClickListener(VideoFragment.this);
			panel.setTag(obj);
			panel.setTag(R.id.listitem_position, position);
			((TextView) view.findViewById(R.id.text)).setText(obj.title);
			// Each MediaObj is reformatted only once, and the flag is stored on the object, so
			// rebinding a recycled row never parses the already formatted string again.
			if (!obj.dateFormated) {
				obj.dateFormated = true;
				obj.pubDate = Tools.formatDateString(obj.pubDate, "EEE,dd MMM yyyy HH:mm:ss +0800", "dd/MM/yyyy HH:mm");
			}
			((TextView) view.findViewById(R.id.datetime)).setText(obj.pubDate);
			ImageView img = (ImageView) view.findViewById(R.id.img);
			// The placeholder goes in first so a recycled row doesn't show the previous thumbnail.
			// On a cache miss the adapter is the requester, and ImageCache notifies it after the
			// fetch so getView runs again and finds the bitmap.
			img.setImageResource(R.drawable.news_placeholder);
			Bitmap bmp = appEx.getImageCache().getGenericImage(obj.thumbnail);
			if (bmp == null)
				appEx.getImageCache().loadImage(obj.thumbnail, this);
			else
				img.setImageBitmap(bmp);
			return view;
		}
	}
}
