/*
 * Holds the fields of one eyewitness submission as static state shared through a single instance,
 * with Gson names on each field. reset puts every field back to its default, and the static block
 * applies the same defaults when the class loads, so the data starts filled in before any caller
 * touches it.
 */
package com.obveren.eyewitness.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Eyewitness {
	/**
	 * Sole instance; the constructor is private and every field is static, so all state is shared
	 * through this object.
	 */
	public static final Eyewitness INSTANCE = new Eyewitness();

	@SerializedName("date")
	private static long date;
	@SerializedName("checkSelf")
	private static boolean checkSelf;
	@SerializedName("allowCredits")
	private static boolean allowCredits;
	@SerializedName("channel")
	private static String channel;
	@SerializedName("mobile")
	private static String mobile;
	@SerializedName("description")
	private static String description;
	@SerializedName("fullName")
	private static String fullName;
	@SerializedName("location")
	private static String location;
	/**
	 * Public and unannotated, so other code may replace this list directly; reset swaps it back to
	 * an empty list.
	 */
	public static List attachments;

	static {
		INSTANCE.reset();
		allowCredits = true;
		channel = "mobile";
		mobile = "";
		description = "";
		fullName = "";
		location = "";
		attachments = CollectionsKt.emptyList();
	}

	private Eyewitness() {}

	/**
	 * Defaults are date 0, checkSelf false, allowCredits true, channel "mobile", empty strings and
	 * an empty list, so every string and the list are non-null right after a reset.
	 */
	public final void reset() {
		date = 0;
		checkSelf = false;
		allowCredits = true;
		channel = "mobile";
		mobile = "";
		description = "";
		fullName = "";
		location = "";
		attachments = CollectionsKt.emptyList();
	}
}
