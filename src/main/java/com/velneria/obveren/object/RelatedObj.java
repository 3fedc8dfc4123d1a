/*
 * Links a numeric guid, default 0, to a link string.
 */
package com.velneria.obveren.object;

import java.io.Serializable;

public class RelatedObj implements Serializable {
	private static final long serialVersionUID = 1L;

	public int guid;
	public String link;
	
	public RelatedObj() {
		guid = 0;
		link = "";
	}
}
