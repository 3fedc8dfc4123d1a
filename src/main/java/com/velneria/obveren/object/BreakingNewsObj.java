/*
 * Holds one breaking-news item of guid, title, publication date and link, all starting as empty
 * strings.
 */
package com.velneria.obveren.object;

import java.io.Serializable;

public class BreakingNewsObj implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String guid;			// <guid>
	public String title;		// <title>
	public String pubDate;		// <pubDate>
	public String link;			// <link>
	
	public BreakingNewsObj() {
		guid = "";				// <guid>
		title = "";				// <title>
		pubDate = "";			// <pubDate>
		link = "";				// <link>
	}
}
