/*
 * Describes a section by category, enCategory, type and URL, each an empty string until set.
 */
package com.velneria.obveren.object;

import java.io.Serializable;

public class SectionObj implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String category;
	public String enCategory;
	public String sectionType;
	public String sectionURL;
	
	public SectionObj() {
		category = "";
		enCategory = "";
		sectionType = "";
		sectionURL = "";
	}
}
