/*
 * Builds Adobe Analytics context data for screen views and sends each set with
 * Analytics.trackState. Each tracking method reads one row of OmniConst.OMNI_TABLE chosen by
 * index, fills that row's placeholders from its arguments, adds fixed site keys and identifiers
 * refreshed from Storage, and then saves the page name in the static prevPageName so the next call
 * reports it as previouspage. The static application field is set only by getInstance, so
 * getInstance must run before any tracking call. Sending is skipped when the Adobe SDK is disabled
 * in Storage or Const.ENABLED_OMMITURETAGGING is false, yet prevPageName is still updated, and any
 * Exception inside a tracking method is caught and printed.
 */
package com.velneria.obveren.util;

import android.app.Application;

import com.adobe.mobile.Analytics;
import com.velneria.datastorage.Storage;

import java.util.Hashtable;

public class AnalyticsManager {
	/**
	 * Replaced on every getInstance call, even when the singleton already exists; Storage.LoadUID
	 * and Storage.isSDKEnabled receive it in every tracking method.
	 */
	private static Application application;
	private static AnalyticsManager helper;
	/**
	 * Shared by all three tracking methods; while it is empty no previouspage key is sent, so the
	 * first tracked screen has none.
	 */
	public static String prevPageName = "";

	/**
	 * Lazily creates the single instance; later calls return the same object but still overwrite
	 * application with the given argument.
	 */
	public static AnalyticsManager getInstance(Application c) {
		application = c;
		if (helper == null) {
			helper = new AnalyticsManager(c);
		}
		return helper;
	}

	/**
	 * The argument is ignored; state lives only in the static fields.
	 */
	private AnalyticsManager(Application c) {

	}
	
	/*----------------------------------------------*/
	// Search Result Start
	/*----------------------------------------------*/
	public void trackSearchResult(int index, String keyword, int resultCount) {
		// Uses the table row as stored, with no placeholder substitution, and adds the search
		// term, the result count and event1. An index outside OMNI_TABLE throws, which the catch
		// below absorbs, so nothing is sent and prevPageName keeps its old value.
		try {
			AppLog.log("trackSearchResult:" + keyword + ":" + resultCount);
			Hashtable<String, Object> contextData = new Hashtable<String, Object>();
			String hier1 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_HIER1];
			String pageName = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PAGENAME];
			String subSection2 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP5];
			String contentTitle = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP6];
			String contentID = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP7];
			String subSection3 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP70];
			String subSection4 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP71];
			String subSection5 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP72];

			// Hashtable.put throws NullPointerException on a null value, so a null table cell or
			// null keyword aborts the whole call before anything is sent.
			contextData.put("mcs.sdk4.division", "sg");
			contextData.put("mcs.sdk4.site", "berita");
			contextData.put("mcs.sdk4.sitesection", "sg:berita:" + OmniConst.SETTING_PROP3);
			contextData.put("mcs.sdk4.subsection", OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP4]);
			contextData.put("mcs.sdk4.hier1", hier1);
			contextData.put("mcs.sdk4.pagename", pageName);
			contextData.put("mcs.sdk4.subsection2", subSection2);
			contextData.put("mcs.sdk4.contenttitle", contentTitle);
			contextData.put("mcs.sdk4.contentid", contentID);
			contextData.put("mcs.sdk4.contenttype", OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP8]);
			contextData.put("mcs.sdk4.subsection3", subSection3);
			contextData.put("mcs.sdk4.subsection4", subSection4);
			contextData.put("mcs.sdk4.subsection5", subSection5);
			contextData.put("mcs.sdk4.internalsearchterm", keyword);
			// The int is boxed to an Integer, which the Object-valued table accepts; the log line
			// below converts it back with toString.
			contextData.put("mcs.sdk4.searchresult", resultCount);
			contextData.put("mcs.sdk4.internalsearches", "event1");
			
			contextData.put("mcs.sdk4.loginstatus", "false");
			if (!prevPageName.isEmpty()) {
				contextData.put("mcs.sdk4.previouspage", prevPageName);
			}

			// Reloads the identifiers into Storage's static fields before they are read; only the
			// single ssoid key is used here, unlike the other methods, which also send uid.
			Storage.LoadUID(application);
			if (!Storage.UID.isEmpty()) {
				contextData.put("mcs.sdk4.ssoid", Storage.UID);
			}
			if (!Storage.GalritraID.isEmpty()) {
				contextData.put("mcs.sdk4.lotameid", Storage.GalritraID);
			}
			if (!Storage.CxenseID.isEmpty()) {
				contextData.put("mcs.sdk4.cxenseid", Storage.CxenseID);
			}
			if (!Storage.DeviceID.isEmpty()) {
				contextData.put("mcs.sdk4.mobiledeviceid", Storage.DeviceID);
			}
			
			// Updated before the enabled check, so the previous-page chain keeps advancing while
			// sending is switched off.
			prevPageName = contextData.get("mcs.sdk4.pagename").toString();

			AppLog.log("-----------------------------");
			AppLog.log("ENABLED_OMMITURETAGGING::" + Const.ENABLED_OMMITURETAGGING);
			// Every key logged here was put above, so get never returns null at this point.
			AppLog.log("mcs.sdk4.hier1::", contextData.get("mcs.sdk4.hier1").toString());
			AppLog.log("mcs.sdk4.pagename::", contextData.get("mcs.sdk4.pagename").toString());
			AppLog.log("mcs.sdk4.division::", contextData.get("mcs.sdk4.division").toString());
			AppLog.log("mcs.sdk4.site::", contextData.get("mcs.sdk4.site").toString());
			AppLog.log("mcs.sdk4.sitesection::", contextData.get("mcs.sdk4.sitesection").toString());
			AppLog.log("mcs.sdk4.subsection::", contextData.get("mcs.sdk4.subsection").toString());
			AppLog.log("mcs.sdk4.subsection2::", contextData.get("mcs.sdk4.subsection2").toString());
			AppLog.log("mcs.sdk4.contenttitle::", contextData.get("mcs.sdk4.contenttitle").toString());
			AppLog.log("mcs.sdk4.contentid::", contextData.get("mcs.sdk4.contentid").toString());
			AppLog.log("mcs.sdk4.contenttype::", contextData.get("mcs.sdk4.contenttype").toString());
			AppLog.log("mcs.sdk4.subsection3::", contextData.get("mcs.sdk4.subsection3").toString());
			AppLog.log("mcs.sdk4.subsection4::", contextData.get("mcs.sdk4.subsection4").toString());
			AppLog.log("mcs.sdk4.subsection5::", contextData.get("mcs.sdk4.subsection5").toString());
			AppLog.log("mcs.sdk4.internalsearchterm::", contextData.get("mcs.sdk4.internalsearchterm").toString());
			AppLog.log("mcs.sdk4.searchresult::", contextData.get("mcs.sdk4.searchresult").toString()); 
			AppLog.log("-----------------------------");
			
			// Both switches must be on for the data to reach Analytics.
			if (Storage.isSDKEnabled(application, Storage.ADOBE) == false || Const.ENABLED_OMMITURETAGGING == false)
				return;

			// The untouched table page name is the state name, the same value stored in
			// prevPageName.
			Analytics.trackState(pageName, contextData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*----------------------------------------------*/
	// Track Article
	/*----------------------------------------------*/
	public void track_article(int index, String categoryName, String contentID, String contentTitle, String Albumn, String publishdate) {
		// Like track, but also reformats publishdate and prefixes the content id in the page name
		// with the compact date.
		try {
			// Concatenation turns a null contentID or contentTitle into the text "null"; this
			// value is only sent for photo categories.
			String parentInfo = "Article_" + contentID + "_" + contentTitle;
			String contentpublishdate = publishdate;
			String date = publishdate;
			String finalDate = "";

			String hier1 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_HIER1];
			String pageName = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PAGENAME];
			String subSection2 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP5];
			String contentTitle_ = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP6];
			String contentID_ = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP7];
			String subSection3 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP70];
			String subSection4 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP71];
			String subSection5 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP72];

			Hashtable<String, Object> contextData = new Hashtable<String, Object>();

			// convert publish date
			try {
				// Two steps: "dd/MM/yyyy HH:mm" to "yyyy-MM-dd", which is sent as
				// contentpublishdate, then "yyyy-MM-dd" to "yyyyMMdd", which goes into the page
				// name.
				date = Tools.formatDateString(publishdate, "dd/MM/yyyy HH:mm", "yyyy-MM-dd");
				contentpublishdate = date;

				finalDate = Tools.formatDateString(contentpublishdate, "yyyy-MM-dd", "yyyyMMdd");

			} catch (Exception e) {
				// If the first conversion throws, contentpublishdate keeps the raw publishdate; if
				// only the second throws, it keeps the converted value. Either way the page name
				// receives "NA".
				finalDate = "NA";
			}

			// String.replace swaps every occurrence; a null or empty argument leaves the literal
			// token such as "<CATEGORYNAME>" in the sent values. subSection2 takes only the
			// category name.
			if (categoryName != null && !categoryName.equals("")) {
				hier1 = hier1.replace("<CATEGORYNAME>", categoryName);
				pageName = pageName.replace("<CATEGORYNAME>", categoryName);
				subSection2 = subSection2.replace("<CATEGORYNAME>", categoryName);
				subSection3 = subSection3.replace("<CATEGORYNAME>", categoryName);
				subSection4 = subSection4.replace("<CATEGORYNAME>", categoryName);
				subSection5 = subSection5.replace("<CATEGORYNAME>", categoryName);
			}
			if (contentID != null && !contentID.equals("")) {
				hier1 = hier1.replace("<CONTENTID>", contentID);
				// The page name gets date and id joined by a colon, for example finalDate "NA" and
				// contentID "123" give "NA:123"; the other fields get the bare id.
				String _d = finalDate + ":" + contentID;
				pageName = pageName.replace("<CONTENTID>", _d);
				contentID_ = contentID_.replace("<CONTENTID>", contentID);
				subSection3 = subSection3.replace("<CONTENTID>", contentID);
				subSection4 = subSection4.replace("<CONTENTID>", contentID);
				subSection5 = subSection5.replace("<CONTENTID>", contentID);
			}
			if (contentTitle != null && !contentTitle.equals("")) {
				hier1 = hier1.replace("<CONTENTTITLE>", contentTitle);
				pageName = pageName.replace("<CONTENTTITLE>", contentTitle);
				contentTitle_ = contentTitle_.replace("<CONTENTTITLE>", contentTitle);
				subSection3 = subSection3.replace("<CONTENTTITLE>", contentTitle);
				subSection4 = subSection4.replace("<CONTENTTITLE>", contentTitle);
				subSection5 = subSection5.replace("<CONTENTTITLE>", contentTitle);
			}
			if (Albumn != null && !Albumn.equals("")) {
				hier1 = hier1.replace("<ALBUMNAME>", Albumn);
				pageName = pageName.replace("<ALBUMNAME>", Albumn);
				subSection3 = subSection3.replace("<ALBUMNAME>", Albumn);
				subSection4 = subSection4.replace("<ALBUMNAME>", Albumn);
				subSection5 = subSection5.replace("<ALBUMNAME>", Albumn);
			}

			// Defaults used when the category is not a photo one; cType is only sent in the photo
			// case.
			String cType = "article detail page";
			String cDocType = "Article";

			// A case-sensitive substring test, so "Photo" does not match while "photogallery"
			// does.
			if (categoryName != null && categoryName.contains("photo")) {
				cType = "today_Free_Photo_Photo";
				cDocType = "Photo";
				parentInfo = "Photo_" + contentID + "_" + contentTitle;
			}
			if (categoryName != null && categoryName.contains("photo")) {
				contextData.put("mcs.sdk4.contenttype", cType);
				contextData.put("mcs.sdk4.parentdocinfo", parentInfo);
			}
			// doctype is sent only when a content id exists; it is "Photo" or "Article" according
			// to the check above.
			if (contentID != null && !contentID.equals("")) {
				contextData.put("mcs.sdk4.doctype", cDocType);

			}

			contextData.put("mcs.sdk4.division", "sg");
			contextData.put("mcs.sdk4.site", "berita");
			contextData.put("mcs.sdk4.sitesection", "sg:berita:" + OmniConst.SETTING_PROP3);
			contextData.put("mcs.sdk4.subsection", OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP4]);
			contextData.put("mcs.sdk4.hier1", hier1);
			contextData.put("mcs.sdk4.pagename", pageName);
			contextData.put("mcs.sdk4.subsection2", subSection2);
			contextData.put("mcs.sdk4.contenttitle", contentTitle_);
			contextData.put("mcs.sdk4.contentid", contentID_);
			contextData.put("mcs.sdk4.subsection3", subSection3);
			contextData.put("mcs.sdk4.subsection4", subSection4);
			contextData.put("mcs.sdk4.subsection5", subSection5);
			contextData.put("mcs.sdk4.cpv", "event2");

			contextData.put("mcs.sdk4.loginstatus", "false");

			// A null publishdate with failed conversions leaves this null, and Hashtable.put then
			// throws, so nothing is sent and prevPageName is unchanged.
			contextData.put("mcs.sdk4.contentpublishdate", contentpublishdate);

			if (!prevPageName.isEmpty()) {
				contextData.put("mcs.sdk4.previouspage", prevPageName);
			}

			// The isEmpty checks below throw on a null Storage field; that exception is caught and
			// the event is dropped.
			Storage.LoadUID(application);
			if (!Storage.UID.isEmpty()) {
				contextData.put("mcs.sdk4.uid", Storage.UID);

			}
			// ssoid is put even when UID is empty, while uid is only put when it is non-empty.
			contextData.put("mcs.sdk4.ssoid", Storage.UID);

			if (!Storage.GalritraID.isEmpty()) {
				contextData.put("mcs.sdk4.lotameid", Storage.GalritraID);
			}
			if (!Storage.CxenseID.isEmpty()) {
				contextData.put("mcs.sdk4.cxenseid", Storage.CxenseID);
			}
			if (!Storage.DeviceID.isEmpty()) {
				contextData.put("mcs.sdk4.mobiledeviceid", Storage.DeviceID);
			}

			// Stores the substituted page name, so the next screen's previouspage carries the
			// filled-in values.
			prevPageName = contextData.get("mcs.sdk4.pagename").toString();

			

			if (Storage.isSDKEnabled(application, Storage.ADOBE) == false || Const.ENABLED_OMMITURETAGGING == false)
				return;

			// The substituted page name is also the state name passed to Analytics.
			Analytics.trackState(pageName, contextData);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	/*----------------------------------------------*/
	// Track
	/*----------------------------------------------*/
	public void track(int index, String categoryName, String contentID, String contentTitle, String Albumn) {
		// Generic screen tracking: fills the row's placeholders with the given values and sends
		// event2, with no date handling.
		try {
			String parentInfo = "Article_" + contentID + "_" + contentTitle;

			Hashtable<String, Object> contextData = new Hashtable<String, Object>();
			String hier1 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_HIER1];
			String pageName = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PAGENAME];
			String subSection2 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP5];
			String contentTitle_ = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP6];
			String contentID_ = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP7];
			String subSection3 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP70];
			String subSection4 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP71];
			String subSection5 = OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP72];

			if (categoryName != null && !categoryName.equals("")) {
				hier1 = hier1.replace("<CATEGORYNAME>", categoryName);
				pageName = pageName.replace("<CATEGORYNAME>", categoryName);
				subSection2 = subSection2.replace("<CATEGORYNAME>", categoryName);
				subSection3 = subSection3.replace("<CATEGORYNAME>", categoryName);
				subSection4 = subSection4.replace("<CATEGORYNAME>", categoryName);
				subSection5 = subSection5.replace("<CATEGORYNAME>", categoryName);
			}
			if (contentID != null && !contentID.equals("")) {
				hier1 = hier1.replace("<CONTENTID>", contentID);
				// Unlike track_article, the page name receives the bare content id with no date
				// prefix.
				pageName = pageName.replace("<CONTENTID>", contentID);
				contentID_ = contentID_.replace("<CONTENTID>", contentID);
				subSection3 = subSection3.replace("<CONTENTID>", contentID);
				subSection4 = subSection4.replace("<CONTENTID>", contentID);
				subSection5 = subSection5.replace("<CONTENTID>", contentID);
			}
			if (contentTitle != null && !contentTitle.equals("")) {
				hier1 = hier1.replace("<CONTENTTITLE>", contentTitle);
				pageName = pageName.replace("<CONTENTTITLE>", contentTitle);
				contentTitle_ = contentTitle_.replace("<CONTENTTITLE>", contentTitle);
				subSection3 = subSection3.replace("<CONTENTTITLE>", contentTitle);
				subSection4 = subSection4.replace("<CONTENTTITLE>", contentTitle);
				subSection5 = subSection5.replace("<CONTENTTITLE>", contentTitle);
			}
			if (Albumn != null && !Albumn.equals("")) {
				hier1 = hier1.replace("<ALBUMNAME>", Albumn);
				pageName = pageName.replace("<ALBUMNAME>", Albumn);
				subSection3 = subSection3.replace("<ALBUMNAME>", Albumn);
				subSection4 = subSection4.replace("<ALBUMNAME>", Albumn);
				subSection5 = subSection5.replace("<ALBUMNAME>", Albumn);
			}

			String cType = "article detail page";
			String cDocType = "Article";

			if (categoryName != null && categoryName.contains("photo")) {
				cType = "today_Free_Photo_Photo";
				cDocType = "Photo";
				parentInfo = "Photo_" + contentID + "_" + contentTitle;
			}
			// Photo-only keys; for other categories contenttype may still come from nowhere, since
			// the table's content type column is never read here.
			if (categoryName != null && categoryName.contains("photo")) {
				contextData.put("mcs.sdk4.contenttype", cType);
				contextData.put("mcs.sdk4.parentdocinfo", parentInfo);
			}
			if (contentID != null && !contentID.equals("")) {
				contextData.put("mcs.sdk4.doctype", cDocType);

			}

			contextData.put("mcs.sdk4.division", "sg");
			contextData.put("mcs.sdk4.site", "berita");
			contextData.put("mcs.sdk4.sitesection", "sg:berita:" + OmniConst.SETTING_PROP3);
			contextData.put("mcs.sdk4.subsection", OmniConst.OMNI_TABLE[index][OmniConst.OMNI_INDEX_PROP4]);
			contextData.put("mcs.sdk4.hier1", hier1);
			contextData.put("mcs.sdk4.pagename", pageName);
			contextData.put("mcs.sdk4.subsection2", subSection2);
			contextData.put("mcs.sdk4.contenttitle", contentTitle_);
			contextData.put("mcs.sdk4.contentid", contentID_);
			contextData.put("mcs.sdk4.subsection3", subSection3);
			contextData.put("mcs.sdk4.subsection4", subSection4);
			contextData.put("mcs.sdk4.subsection5", subSection5);
			contextData.put("mcs.sdk4.cpv", "event2");

			contextData.put("mcs.sdk4.loginstatus", "false");

			if (!prevPageName.isEmpty()) {
				contextData.put("mcs.sdk4.previouspage", prevPageName);
			}

			Storage.LoadUID(application);
			if (!Storage.UID.isEmpty()) {
				contextData.put("mcs.sdk4.uid", Storage.UID);
			}
			// Sent unconditionally and can be an empty string; uid above is skipped when empty.
			contextData.put("mcs.sdk4.ssoid", Storage.UID);

			if (!Storage.GalritraID.isEmpty()) {
				contextData.put("mcs.sdk4.lotameid", Storage.GalritraID);
			}
			if (!Storage.CxenseID.isEmpty()) {
				contextData.put("mcs.sdk4.cxenseid", Storage.CxenseID);
			}
			if (!Storage.DeviceID.isEmpty()) {
				contextData.put("mcs.sdk4.mobiledeviceid", Storage.DeviceID);
			}

			// Updated even when the check below stops the send.
			prevPageName = contextData.get("mcs.sdk4.pagename").toString();

			if (Storage.isSDKEnabled(application, Storage.ADOBE) == false || Const.ENABLED_OMMITURETAGGING == false)
				return;

			// Reached only when both the Storage Adobe switch and Const.ENABLED_OMMITURETAGGING
			// are on.
			Analytics.trackState(pageName, contextData);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
