/*
 * Holds one section index entry of title, link, thumbnail, brief and enTitle, each starting as an
 * empty string.
 */
package com.velneria.obveren.object;

import java.io.Serializable;

public class SectionIndexObj implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String title;
	public String link;
	public String thumbnail;
	public String brief;
	public String enTitle;
	
	public SectionIndexObj() {
		title = "";
		link = "";
		thumbnail = "";
		brief = "";
		enTitle = "";
	}
}
