/*
 * Pairs a feed link with a long build time, set to empty and 0 by default or to the given values.
 */
package com.velneria.obveren.object;

import java.io.Serializable;

public class FeedAPIObj implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String link;
	public long mylastBuildTime;
	
	public FeedAPIObj() {	// Default constructor
		link = "";
		mylastBuildTime = 0;
	}
	
	public FeedAPIObj(String link, long mylastBuildTime) {	// Custom constructor
		this.link = link;
		this.mylastBuildTime = mylastBuildTime;
	}
}
