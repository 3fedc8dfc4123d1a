/*
 * Carries one article read from a feed, with its media items held as a JSON array string in
 * mediaGroup. formatDate rewrites the date strings in place once. getMediaList rebuilds MediaObj
 * items from mediaGroup on each call through parseNewsJsonToMediaObj.
 */
package com.velneria.obveren.object;

import com.velneria.obveren.util.Tools;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleObj implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String guid;			// <guid>
	public String title;		// <title>
	public String brief;		// <description>
	public String link;			// <link>
	public String pubDate;		// <pubDate>
	public String lastUpdateDate;	//<valnedor:lastupdatedate>
	public String desc;			// <content:encoded>
	public String category;		// <category>
	public String thumbnail;	// <media:thumbnail>
	public boolean isVideo;	// <isVideo>
	public String enCategory;	// <encategory>
	public int seq;				// sequence
	public String type;
	public String sectionName;	// CDATA
	public String sectionURL;	// CDATA
	public String sectionType;
	public String mediaGroup;	// the whole <valnedor:MediaItem> element 
								// , is constructed into a json array string
	public String copyright;	// <media:copyright>
	public String byline;
	public boolean allowComment;	// <isallowComment>
	public String poll;			// poll info, constructed as a json string
	public boolean isAdvertorial;
	public boolean isAdView;
	
	/**
	 * Set by formatDate so that a second call does not reformat a date that is already converted.
	 */
	private boolean dateFormated;
	
	public ArticleObj() {
		guid = "";
		title = "";
		brief = "";
		link = "";
		pubDate = "";
		lastUpdateDate = "";
		desc = "";
		category = "";
		thumbnail = "";
		isVideo = false;
		enCategory = "";
		seq = 0;
		type = "";
		sectionName = "";
		sectionURL = "";
		sectionType = "";
		mediaGroup = "";
		copyright = "";
		byline = "";
		isAdvertorial = false;
		isAdView = false;
		allowComment = false;
		poll = "";
		dateFormated = false;
	}
	
	
	/**
	 * Converts pubDate, and lastUpdateDate when non-empty, from the feed pattern to dd/MM/yyyy
	 * HH:mm through Tools. The flag is set first, so later calls leave the strings alone.
	 */
	public void formatDate() {
		if(!dateFormated) {
			dateFormated = true;
			pubDate = Tools.formatDateString(pubDate, "EEE,dd MMM yyyy HH:mm:ss +0800",
					"dd/MM/yyyy HH:mm");
			if (lastUpdateDate != null && !lastUpdateDate.equals("")) {
				lastUpdateDate = Tools.formatDateString(lastUpdateDate, "EEE,dd MMM yyyy HH:mm:ss +0800", "dd/MM/yyyy HH:mm");
			}
		}
	}
	
	/**
	 * Builds a new list on each call. If mediaGroup is not a JSON array, including the empty
	 * default, the exception is swallowed and the list holds whatever was added before it.
	 */
	public List<MediaObj> getMediaList() {
		List<MediaObj> list = new LinkedList<MediaObj>();
		try {
			JSONArray jarray = new JSONArray(mediaGroup);
			for(int i = 0; i < jarray.length(); i++) {
				MediaObj obj = parseNewsJsonToMediaObj(jarray.getJSONObject(i));
				if(obj != null) {
					list.add(obj);
				}
			}
		} catch (Exception e) {
			
		}
		return list;
	}
	
	/**
	 * thumbnail and content are required, so a missing one makes getString throw, and the item
	 * becomes null and is skipped. caption and embed_pcode fall back to empty, and isVideo is true
	 * only for type video. Other MediaObj fields keep their defaults.
	 */
	private MediaObj parseNewsJsonToMediaObj(JSONObject json) {
		try {
			MediaObj mediaObj = new MediaObj();
			mediaObj.thumbnail = json.getString("thumbnail");
			mediaObj.caption = json.optString("caption");
			if(mediaObj.caption == null) mediaObj.caption = "";
			mediaObj.content = json.getString("content");
			mediaObj.embed_pcode = json.isNull("embed_pcode") ? "" : json.getString("embed_pcode");
			String type = json.optString("type");
			mediaObj.isVideo = type != null && type.equals("video");
			return mediaObj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
