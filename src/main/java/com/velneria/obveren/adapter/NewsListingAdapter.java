package com.velneria.obveren.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obveren.R;
import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.ArticleObj;

import java.util.LinkedList;
import java.util.List;

/**
 * Phone list of articles (bookmarks, search results): one row per article with its thumbnail,
 * title, category, date and bookmark icon. Clicks on a row (R.id.panel_content) and on its
 * bookmark icon go to the listener, each view tagged with its ArticleObj.
 */
public class NewsListingAdapter extends BaseAdapter {
	private final String categoryName;
	private final ApplicationEx appEx;
	private final OnClickListener listener;
	private final boolean displayCategory;
	private final boolean showAdBanner;
	private final LayoutInflater mInflater;
	private List<ArticleObj> objList = new LinkedList<ArticleObj>();

	/**
	 * categoryName names the feed the rows come from; showAdBanner is false for the lists that
	 * use this adapter, which show no banner rows.
	 */
	public NewsListingAdapter(String categoryName, ApplicationEx appEx, OnClickListener listener,
			List<ArticleObj> objList, boolean displayCategory, boolean showAdBanner) {
		this.categoryName = categoryName;
		this.appEx = appEx;
		this.listener = listener;
		this.displayCategory = displayCategory;
		this.showAdBanner = showAdBanner;
		this.mInflater = LayoutInflater.from(appEx);
		setDataSet(objList);
	}

	/** Replaces the rows; null empties the list. */
	public void setDataSet(List<ArticleObj> objList) {
		this.objList = objList == null ? new LinkedList<ArticleObj>() : objList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return objList.size();
	}

	@Override
	public Object getItem(int position) {
		return position < objList.size() ? objList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = mInflater.inflate(R.layout.row_article, parent, false);
		ArticleObj article = objList.get(position);
		article.formatDate();

		View panel = view.findViewById(R.id.panel_content);
		panel.setOnClickListener(listener);
		panel.setTag(article);
		panel.setTag(R.id.listitem_position, position);

		((TextView) view.findViewById(R.id.text)).setText(article.title);
		TextView category = (TextView) view.findViewById(R.id.category);
		category.setText(article.category);
		category.setVisibility(displayCategory ? View.VISIBLE : View.GONE);
		TextView date = (TextView) view.findViewById(R.id.datetime);
		date.setText(article.pubDate);
		date.setVisibility(article.isAdvertorial ? View.GONE : View.VISIBLE);
		view.findViewById(R.id.img_play).setVisibility(article.isVideo ? View.VISIBLE : View.GONE);

		ImageView img = (ImageView) view.findViewById(R.id.img);
		img.setImageResource(R.drawable.news_placeholder);
		Bitmap cached = appEx.getImageCache().getGenericImage(article.thumbnail);
		if (cached == null)
			appEx.getImageCache().loadImage(article.thumbnail, this);
		else
			img.setImageBitmap(cached);

		ImageView bookmark = (ImageView) view.findViewById(R.id.icon_bookmark);
		bookmark.setVisibility(article.isAdvertorial ? View.GONE : View.VISIBLE);
		if (!article.isAdvertorial) {
			boolean exists = appEx.getAPIManager().isBookmarked(article.guid);
			bookmark.setImageResource(exists ? R.drawable.icon_bookmark_yellow : R.drawable.icon_bookmark_grey);
			bookmark.setOnClickListener(listener);
			bookmark.setTag(article);
		}
		return view;
	}
}
