/*
 * Holds a static page entry's title, enTitle, link, description, guid and publication date, all
 * empty strings until set.
 */
package com.velneria.obveren.object;

import java.io.Serializable;

public class StaticHTMLObj implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String title;
	public String enTitle;
	public String link;
	public String description;
	public String guid;
	public String pubDate;
	
	public StaticHTMLObj() {
		title = "";
		enTitle = "";
		link = "";
		description = "";
		guid = "";
		pubDate = "";
	}
}
