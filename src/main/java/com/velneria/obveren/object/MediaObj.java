/*
 * Holds one media item with thumbnail, caption, content, related link and various ids, plus a
 * video flag. Every String field starts empty and both flags start false.
 */
package com.velneria.obveren.object;

import java.io.Serializable;

public class MediaObj implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String guid;
	public String thumbnail;
	public String caption;
	public String content;
	public String category;
	public String pubDate;
	public boolean isVideo;
	public String title;
	
	public boolean dateFormated;

	public String related_link;
	public String related_title;
	
	// mozart
	public String embed_pcode;
	
	public String cmcontentid;
	// omniture
	public String webExclusive;
	public String cTitle;
	public String vTitle;
	public String mediaseriesname;
	public String omniVideoType;

	public String masrefid;
	public String houseid;
	
	public MediaObj() {
		guid = "";
		thumbnail = "";
		caption = "";
		content = "";
		category = "";
		pubDate = "";
		isVideo = false;
		dateFormated = false;
		title = "";
		related_link = "";
		related_title = "";
		
		// mozart
		embed_pcode = "";
		cmcontentid="";
		webExclusive = "";
		cTitle = "";
		vTitle = "";
		mediaseriesname = "";
		omniVideoType = "";
		
		masrefid = "";
		houseid = "";
	}
}
