package com.velneria.obveren.object;

import java.io.Serializable;

/**
 * Serializable holder for one advertorial feed item. Every String field starts as "" rather than
 * null.
 */
public class AdvertorialObj implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String thumbnail;	// <media:thumbnail />
	
	public String title;		// <title>
	public String link;			// <link>
	public String brief;		// <description>
	public String pubDate;		// <pubDate>
	public String guid;			// <guid>
	
	public AdvertorialObj() {
		thumbnail = "";			// <media:thumbnail />
		
		title = "";				// <title>
		link = "";				// <link>
		brief = "";				// <description>
		pubDate = "";			// <pubDate>
		guid = "";				// <guid>
	}
}
