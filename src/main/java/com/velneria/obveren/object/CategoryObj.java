/*
 * Plain serializable record for one category, with string fields defaulting to empty and
 * thumbnail_date to zero.
 */
package com.velneria.obveren.object;

import java.io.Serializable;

public class CategoryObj implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String title;
	public String link;
	public String thumbnail;
	public String type;
	public long thumbnail_date;
	public String enTitle;
	
	public CategoryObj() {
		title = "";
		link = "";
		thumbnail = "";
		type = "";
		thumbnail_date = 0;
		enTitle = "";
	}
}
