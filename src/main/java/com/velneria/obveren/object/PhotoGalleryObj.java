/*
 * Holds one photo gallery entry with title, link, thumbnail, date and section name as strings and
 * photono as an int, all empty or zero by default.
 */
package com.velneria.obveren.object;

import java.io.Serializable;

public class PhotoGalleryObj implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String title;
	public String link;
	public String thumbnail;
	public int photono;
	public String pubDate;
	public String sectionname;
	
	public PhotoGalleryObj() {
		title = "";
		link = "";
		thumbnail = "";
		photono = 0;
		pubDate = "";
		sectionname = "";
	}
}
