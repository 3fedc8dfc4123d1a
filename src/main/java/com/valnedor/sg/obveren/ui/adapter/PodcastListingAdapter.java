/*
 * Feeds a list widget with podcast rows. getView reuses or inflates podcast_list_item, sends taps
 * to the listener and fills the title, description and teaser image from the Podcast at that
 * position. The list is held by reference and replaced through setDataSet, which triggers a
 * redraw. getCount reads the list directly, so it must be non-null.
 */
package com.valnedor.sg.obveren.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velneria.obveren.application.ApplicationEx;
import com.valnedor.sg.obveren.PodcastRepo.Podcast;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.listener.PodcastItemClickListener;

import java.util.List;

public class PodcastListingAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Podcast> objList = null;
	private PodcastItemClickListener listener = null;
	private ApplicationEx appEx = null;
	
	public PodcastListingAdapter(ApplicationEx appEx, List<Podcast> objList, PodcastItemClickListener listener) {
		super();
		this.appEx = appEx;
		mInflater = LayoutInflater.from(appEx);
		this.listener = listener;
		this.objList = objList;
	}
	
	public void setDataSet(List<Podcast> objList) {
		this.objList = objList;
		// Tells the attached list view to requery the count and redraw its rows.
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return objList.size();
	}

	@Override
	public Object getItem(int position) {
		return objList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so IDs describe positions rather than podcasts and
		// change when the list changes.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = getItem(position);
		
		if (item == null) {
			// A null item returns convertView unchanged, which can itself be null.
			return convertView;
		}
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.podcast_list_item, null);
		}
		
		final Podcast podcast = (Podcast) item;
		// The handler is replaced on every bind and the listener is checked for null at click
		// time.
		convertView.setOnClickListener((clickedView) -> {
			if (listener != null) listener.onPodcastClicked(podcast);
		});
		
		TextView titleTv = (TextView) convertView.findViewById(R.id.text_title);
		titleTv.setText(podcast.getTitle());
		
		TextView descriptionTv = (TextView) convertView.findViewById(R.id.text_description);
		descriptionTv.setText(podcast.getDescription());
		
		AppCompatImageView teaserIm = convertView.findViewById(R.id.image_teaser);
		if (teaserIm != null && podcast.getTeaserImage() != null) {
			try {
				// The placeholder shows while loading and on failure. Using the application
				// context keeps the request from being tied to an activity.
				Glide.with(appEx.getApplicationContext())
				.applyDefaultRequestOptions(new RequestOptions()
						.placeholder(R.drawable.news_placeholder)
						.error(R.drawable.news_placeholder))
				.load(((Podcast)item).getTeaserImage())
				.into(teaserIm);
			} catch (Exception e) {
			}
		} else if (teaserIm != null) {
			// Clears any pending or shown load so that a recycled row does not show the previous
			// podcast's image.
			Glide.with(appEx.getApplicationContext()).clear(teaserIm);
			teaserIm.setImageDrawable(null);
		}
		
		return convertView;
	}

}
