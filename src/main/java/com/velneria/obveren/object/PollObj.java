/*
 * Holds a poll's title, category, description, guid and date, built either empty or from a JSON
 * string.
 */
package com.velneria.obveren.object;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PollObj implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String title;
	public String guid;
	public String pubDate;
	public String description;
	public String category;
	public String enCategory;
	
	public PollObj() {
		title = "";
		guid = "";
		pubDate = "";
		description = "";
		category = "";
		enCategory = "";
	}
	
	/**
	 * This constructor skips the empty defaults. title, category, enCategory and description are
	 * read in that order, and a missing one throws, so it and every field after it stay null. guid
	 * comes from the embed_pCode key.
	 */
	public PollObj(String pollJsonTxt) {
		try {
			JSONObject json = new JSONObject(pollJsonTxt);
			title = json.getString("title");
			category = json.getString("category");
			enCategory = json.getString("enCategory");
			description = json.getString("description");
			guid = json.optString("embed_pCode");
			pubDate = json.optString("pubDate");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
