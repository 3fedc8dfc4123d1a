package com.velneria.obveren.util;

/**
 * Settings shared by the older screens and their feeds. Feed URLs name the original hosts;
 * ConnectionMgr passes every request through app.config.ApiHosts, so the system property
 * api.hosts points them at another server (the stand-in server on 127.0.0.1).
 */
public class Const {
	/** Debug logging (AppLog) and signed feed URLs (ConnectionMgr.REQUIREAUTH); off in release. */
	public static boolean ENABLED_LOGGING = false;
	/** Page tracking through AnalyticsManager. */
	public static boolean ENABLED_OMMITURETAGGING = true;

	/** "phone" or "tablet", and the smallest screen width bucket ("320", "600" or "720"); set by ApplicationEx. */
	public static String DEVICETYPE = "phone";
	public static String VIEWPORT = "320";

	/** Index feed: the categories, sections and their feed links. */
	public static final String API_MAIN_INDEX = "https://mobile.news.example/CNA/json/main_index.json";
	public static final String PUSH_CLICKED_URL = "https://notification.news.example/mlnews/notification/GCM/clicked";

	/** Radio streams and their names, in the order of the KEY_RADIOID setting. */
	public static final String[] RADIOSTATIONS = {
			"https://radio.news.example/live/station1.mp3",
			"https://radio.news.example/live/station2.mp3" };
	public static final String[] RADIOSTATIONS_NAME = { "Radio 1", "Radio 2" };

	/** Article text sizes in px, by the font size setting (0-4). */
	public static final int[] FONTSIZE_PHONE_ARR = { 14, 16, 18, 20, 22 };
	public static final int[] FONTSIZE_SMALLTABLET_ARR = { 18, 20, 22, 24, 26 };
	public static final int[] FONTSIZE_BIGTABLET_ARR = { 20, 22, 24, 26, 28 };

	/** Intent extra carrying a search keyword. */
	public static final String DATA_KEYWORD = "DATA_KEYWORD";
}
