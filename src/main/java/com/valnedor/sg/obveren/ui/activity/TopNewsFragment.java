/*
 * Shows one article as a tile with an image, title, optional category, date, and a brief on
 * tablets, and opens the matching screen when tapped. The fragment must be created with the
 * article and display flag in its arguments, because initView reads them from there into fields
 * that onClickEvent later uses. For the image, initView tries the app image cache first and
 * otherwise shows a placeholder while the image loads. A tap is routed by the article's type and
 * sectionType: to article detail, photo gallery, video detail plus player, or a current-affairs or
 * special-report section screen, each after an analytics track call.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.object.MediaObj;
import com.velneria.obveren.object.PhotoGalleryObj;
import com.velneria.obveren.object.SectionIndexObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.custom.ResizableImageView;

import java.util.List;

public class TopNewsFragment extends BaseFragment {
	
	/**
	 * Set from the arguments in initView. onClickEvent dereferences it, so it must be set before
	 * any tap.
	 */
	ArticleObj articleObj = null;
	/**
	 * Stays true when the argument is absent, so the category is shown by default.
	 */
	boolean displayCategory = true;
	
	public TopNewsFragment() {
		super();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_topnews, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.initView();
	}
	
	@Override
	public void initView() {
		
		this.displayCategory = getArguments().getBoolean("DATA_DISPLAYCATEGORY", true);
		this.articleObj = (ArticleObj)getArguments().getSerializable("DATA_ARTICLE_OBJ");
		articleObj.formatDate();
		
		mainView = getView();
		
		// The whole root view is the click target, so a tap anywhere on the tile reaches
		// onClickEvent.
		mainView.setOnClickListener(this);
		
		ResizableImageView img = (ResizableImageView) mainView.findViewById(R.id.img);
		// The thumbnail is used unless the first media item is not a video. If that item is a
		// photo, its content url is shown instead; if it is a video, the thumbnail stays.
		String strImgUrl = articleObj.thumbnail;
		if (articleObj.getMediaList().size()>0){
			MediaObj mediaObj = (MediaObj) articleObj.getMediaList().get(0);
			if (!mediaObj.isVideo)
				strImgUrl = mediaObj.content;
		}
		
		// On a cache hit the bitmap is shown at once. On a miss, the placeholder is set first and
		// loadImage is given the url and the view.
		Bitmap bm = appEx.getImageCache().getGenericImage(strImgUrl);
		if (bm==null) {
			img.setImageResource(R.drawable.news_placeholder);
			appEx.getImageCache().loadImage(strImgUrl, img);
		} else {
			img.setImageBitmap(bm);
		}
		
		mainView.findViewById(R.id.btn_videoplay).setVisibility(articleObj.isVideo ? View.VISIBLE : View.GONE);

		
		((TextView)mainView.findViewById(R.id.title)).setText(articleObj.title);
		
		// Both branches set visibility explicitly, so the result does not depend on the layout's
		// default.
		if (displayCategory) {
			mainView.findViewById(R.id.category).setVisibility(View.VISIBLE);
			((TextView)mainView.findViewById(R.id.category)).setText(articleObj.category);
		} else {
			mainView.findViewById(R.id.category).setVisibility(View.GONE);
		}
		
		((TextView)mainView.findViewById(R.id.datetime)).setText(articleObj.pubDate);
		
		// The null check comes before equals, and only tablets fill the brief. On other devices
		// the desc view keeps its layout content.
		if (Const.DEVICETYPE != null && Const.DEVICETYPE.equals("tablet")) {
			((TextView)mainView.findViewById(R.id.desc)).setText(articleObj.brief);
		}
		

	}

	@Override
	public void onClickEvent(View v) {
		
		AppLog.log("onClickEvent::type::"+articleObj.type);
		AppLog.log("onClickEvent::sectionType::"+articleObj.sectionType);
		
		// Branch order matters. For example, type "current affair" with sectionType "news" opens
		// article detail and is tracked as a CA article, not as the CA section. An article
		// matching no branch does nothing on tap.
		if (articleObj.type.equals("news") ||
			articleObj.sectionType.equals("news") || 
			articleObj.sectionType.equals("episode")) {
			
			// Inside the news branch, type only chooses which analytics page is tracked.
			if (articleObj.type.equals("current affair"))
				AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_TOPNEWS_CA_ARTICLE, articleObj.enCategory, articleObj.guid, articleObj.title, "");
			else if (articleObj.type.equals("special report"))
				AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_TOPNEWS_SPECIALREPORT_NEWS, articleObj.enCategory, articleObj.guid, articleObj.title, "");
			else 
				AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_TOPNEWS_NEWS, articleObj.enCategory, articleObj.guid, articleObj.title, "");
			
			Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
			intent.putExtra("DATA_ARTICLE_OBJ", articleObj);
			startActivity(intent);
			
		} else if (articleObj.type.equals("photos") ||
				   articleObj.sectionType.equals("photos")) {
			
			PhotoGalleryObj photoGalleryObj = new PhotoGalleryObj();
			photoGalleryObj.title = articleObj.title;
			// The gallery screen receives the section url as its link, not an article link.
			photoGalleryObj.link = articleObj.sectionURL;
			photoGalleryObj.thumbnail = articleObj.thumbnail;
			photoGalleryObj.pubDate = articleObj.pubDate;
			
			if (articleObj.type.equals("current affair"))
				AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_TOPNEWS_CA_PHOTO, articleObj.enCategory, "", "", articleObj.title);
			else if (articleObj.type.equals("special report"))
				AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_TOPNEWS_SPECIALREPORT_PHOTO, articleObj.enCategory, "", "", articleObj.title);
			else
				AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_TOPNEWS_PHOTO, "", "", "", articleObj.title);

			Intent intent = new Intent(getActivity(), PhotoGalleryActivity.class);
			intent.putExtra("DATA_PHOTOGALLERY_OBJ", photoGalleryObj);
			startActivity(intent);
			
		} else if (articleObj.type.equals("videos") ||
				   articleObj.sectionType.equals("videos")) {
			
			// This branch expects at least one media item, because index 0 is read throughout.
			List<MediaObj> mediaList = articleObj.getMediaList();
			
			AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_TOPNEWS_VIDEO, "", articleObj.guid, articleObj.title, "");
			

			Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
			// The first media item takes the article's title, date and guid before being sent. The
			// player extras below read the same object, so for example DATA_TITLE becomes
			// "berita_" followed by the article title.
			MediaObj mediaObj = mediaList.get(0);
			mediaObj.title = articleObj.title;
			mediaObj.pubDate = articleObj.pubDate;
			mediaObj.guid = articleObj.guid;
			intent.putExtra("DATA_MEDIA_OBJ", mediaObj);
			intent.putExtra("DATA_POSITION", 0);

			startActivity(intent);
		
			// A second activity, the player, is started right after the detail screen, using the
			// same first media item.
			Intent intent2 = new Intent(getActivity(), VideoPlayerActivity.class);
			intent2.putExtra("DATA_URL", mediaList.get(0).content);
			intent2.putExtra("DATA_TITLE", "berita_"+mediaList.get(0).title);
			intent2.putExtra("VIDEO EMBED", mediaList.get(0).embed_pcode);
			
			intent2.putExtra("DATA_NODEID", mediaList.get(0).guid);
			intent2.putExtra("DATA_PUB_DATE", mediaList.get(0).pubDate);
			
			intent2.putExtra("DATA_cmcontentid", mediaList.get(0).cmcontentid);
			intent2.putExtra("DATA_webExclusive", mediaList.get(0).webExclusive);
			intent2.putExtra("DATA_cTitle", mediaList.get(0).cTitle);
			intent2.putExtra("DATA_vTitle", mediaList.get(0).vTitle);
			intent2.putExtra("DATA_omniVideoType", mediaList.get(0).omniVideoType);
			intent2.putExtra("DATA_masrefid", mediaList.get(0).masrefid);
			intent2.putExtra("DATA_houseid", mediaList.get(0).houseid);

			startActivity(intent2);
		
			
		} else if (articleObj.type.equals("current affair")) { 
			AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_TOPNEWS_CA_HOME, articleObj.enCategory, "", "", "");

			SectionIndexObj sectionIndexObj = new SectionIndexObj();
			// The section title comes from the article's category rather than its title, and
			// enTitle comes from enCategory.
			sectionIndexObj.title = articleObj.category;
			sectionIndexObj.link = articleObj.sectionURL;
			sectionIndexObj.thumbnail = articleObj.thumbnail;
			sectionIndexObj.brief = articleObj.brief;
			sectionIndexObj.enTitle = articleObj.enCategory;
			
			Intent intent = new Intent(getActivity(), CAProgrammeActivity.class);
			intent.putExtra("DATA_SECTIONINDEX_OBJ", sectionIndexObj);
			startActivity(intent);
			
		} else if (articleObj.type.equals("special report")) {
			
			AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_TOPNEWS_SPECIALREPORT_HOME, articleObj.enCategory, "", "", "");

			// This builds the same section object as the current-affair branch; only the tracked
			// page and the target activity differ.
			SectionIndexObj sectionIndexObj = new SectionIndexObj();
			sectionIndexObj.title = articleObj.category;
			sectionIndexObj.link = articleObj.sectionURL;
			sectionIndexObj.thumbnail = articleObj.thumbnail;
			sectionIndexObj.brief = articleObj.brief;
			sectionIndexObj.enTitle = articleObj.enCategory;
			Intent intent = new Intent(getActivity(), SpecialReportActivity.class);
			intent.putExtra("DATA_SECTIONINDEX_OBJ", sectionIndexObj);
			startActivity(intent);
			
		} 
	}
	
	public String getFragmentClassName() {
		return TopNewsFragment.class.getName();
	}

	/**
	 * These hooks are left empty because the tile's content is set once in initView and nothing
	 * needs reloading or releasing.
	 */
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




}
