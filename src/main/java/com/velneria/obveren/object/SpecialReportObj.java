/*
 * Holds a special report's title, description, link and thumbnail, each defaulting to an empty
 * string.
 */
package com.velneria.obveren.object;

import java.io.Serializable;

public class SpecialReportObj implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String title;
	public String desc;
	public String link;
	public String thumbnail;
	
	public SpecialReportObj() {
		title = "";
		desc = "";
		link = "";
		thumbnail = "";
	}
}
