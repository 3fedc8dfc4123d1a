/*
 * Shows one media item of an article as a slider page, using the MediaObj passed in the fragment
 * arguments. For a video item the thumbnail is shown, and both the play button and the image open
 * VideoPlayerActivity. For a picture the content URL itself is shown and nothing is clickable. The
 * bitmap comes from the application's image cache, with a placeholder shown while a missing image
 * loads. initView runs from onActivityCreated, after onCreateView has inflated the layout, because
 * it finds its views through getView().
 */
package com.valnedor.sg.obveren.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.MediaObj;
import com.velneria.obveren.util.AppLog;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.custom.ResizableImageView;

public class ArticleImageSliderFragment extends BaseFragment {
	ImageView btn_play;
	public ProgressDialog pd;
	/**
	 * Set only for video items, from media.content; it stays null for pictures, which register no
	 * click listener.
	 */
	private String videourl;
	MediaObj media = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return  inflater.inflate(R.layout.fragment_imageslider, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		initView();
	}

	@Override
	public void initView() {
		// Arguments must hold a MediaObj under DATA_MEDIA_OBJ, since its fields are read right
		// away.
		media = (MediaObj) this.getArguments().getSerializable("DATA_MEDIA_OBJ");		
		mainView = this.getView();
		String imgURL;
		ResizableImageView iv = (ResizableImageView) mainView .findViewById(R.id.my_img);
		btn_play = (ImageView) mainView.findViewById(R.id.btn_videoplay);
		// The thumbnail is the default image: video items keep it and pictures replace it with
		// their content URL below.
		imgURL = media.thumbnail;
		ApplicationEx appEx = (ApplicationEx) getActivity().getApplication();
		if (media.isVideo) {
			btn_play.setVisibility(View.VISIBLE);
			btn_play.setOnClickListener(this);
			iv.setOnClickListener(this);
			videourl = media.content;
		} else {
			imgURL = media.content;
		}
		
		// On a cache hit the bitmap is set at once; on a miss the placeholder is shown and the
		// view is handed to loadImage to fill later.
		Bitmap mediabitmap = appEx.getImageCache().getGenericImage(imgURL);
		if (mediabitmap == null) {
			iv.setImageResource(R.drawable.news_placeholder);
			appEx.getImageCache().loadImage(imgURL,iv);
		} else {
			iv.setImageBitmap(mediabitmap);
		}

	}

	@Override
	public void onClickEvent(View v) {
		// Both ids lead to the same player launch, and they are registered only for video items,
		// so videourl is set by then.
		switch (v.getId()) {
		case R.id.btn_videoplay:
		case R.id.my_img:
			AppLog.log("VideoLink :: " + videourl);
			Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
			intent.putExtra("DATA_URL", videourl);
			intent.putExtra("DATA_TITLE", "berita_" + media.title);
			intent.putExtra("VIDEO EMBED", media.embed_pcode);
			intent.putExtra("DATA_NODEID", media.guid);
			intent.putExtra("DATA_PUB_DATE", media.pubDate);
			intent.putExtra("DATA_cmcontentid", media.cmcontentid);
			intent.putExtra("DATA_webExclusive", media.webExclusive);
			intent.putExtra("DATA_cTitle", media.cTitle);
			intent.putExtra("DATA_vTitle", media.vTitle);
			intent.putExtra("DATA_omniVideoType", media.omniVideoType);
			intent.putExtra("DATA_masrefid", media.masrefid);
			intent.putExtra("DATA_houseid", media.houseid);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void refresh() {
		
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
	public String getFragmentClassName() {
		return ArticleImageSliderFragment.class.getName();
	}
}
