/*
 * Holds the analytics page-tracking table and the key and event strings that analytics calls send.
 * OMNI_TABLE has one row per OMNI_PAGE_* value, and each row holds path strings in the column
 * order named by OMNI_INDEX_*, so a value is read as OMNI_TABLE[page][column]. Each row string has
 * SETTING_PROP3 built in when the table is built, and carries literal placeholder tokens that
 * match the TAG_* constants. The class initializer builds the table once with the phone value, and
 * reloadOmniTable must run again whenever SETTING_PROP3 changes. The remaining constants are fixed
 * key and event names with no logic of their own.
 */
package com.velneria.obveren.util;

/**
 * Every member is static and nothing here creates an instance. OMNI_TABLE and SETTING_PROP3 are
 * the only mutable fields, and both are public, so any caller can reassign them and every reader
 * sees the change.
 */
public class OmniConst {

    // Page indexes into OMNI_TABLE
    public static final int OMNI_PAGE_LANDINGSCREEN = 0;
    /**
     * Index 0, the constant above, reads a ten-entry row whose PROP5 column is empty and whose
     * PROP8 is "home page". Row 1, read by this index, has eleven entries. Its PROP5 equals its
     * PAGENAME and every later column is empty, so the eleventh entry lies past OMNI_INDEX_PROP72
     * and no index constant reaches it.
     */
    public static final int OMNI_PAGE_NEWSTAB = 1;
    /**
     * Row 2 needs only <CATEGORYNAME>. PROP5 stops at the category and PROP70 repeats PAGENAME.
     * With category world on a phone, PAGENAME becomes
     * sg:berita:mobileandroidphone:news:world:home once the token is replaced. PROP8 is "article
     * landing page".
     */
    public static final int OMNI_PAGE_NEWSLISTING = 2;
    /**
     * Row 3 uses <CATEGORYNAME>, <CONTENTID> and <CONTENTTITLE>, with id and title joined by an
     * underscore at the end of the path. PROP6 and PROP7 are the bare title and id tokens. With
     * category world, id 123 and title abc, PAGENAME becomes
     * sg:berita:mobileandroidphone:news:world:123_abc, PROP6 becomes abc and PROP7 becomes 123.
     */
    public static final int OMNI_PAGE_NEWSDETAIL = 3;
    /**
     * Row 4 has no placeholders, so one fixed text serves every video listing. PROP5 is the
     * news:videos level, PROP70 repeats PAGENAME, and PROP8 is "videos landing page".
     */
    public static final int OMNI_PAGE_VIDEOSLISTING = 4;
    /**
     * Row 5 takes <CONTENTID> and <CONTENTTITLE> but no category, because its path has a fixed
     * videos segment. PROP6 and PROP7 carry the bare title and id, and PROP8 is "videos detail
     * page".
     */
    public static final int OMNI_PAGE_VIDEOSDETAIL = 5;
    /**
     * Row 6 mirrors row 4 for photos. It has no placeholders, PROP70 repeats PAGENAME, and PROP8
     * is "photos landing page".
     */
    public static final int OMNI_PAGE_PHOTOSLISTING = 6;
    /**
     * Row 7 needs <ALBUMNAME> as well as id and title. Unlike row 3, PROP70 stops at the album
     * (news:photos:<ALBUMNAME>) instead of repeating PAGENAME, which goes one level deeper with
     * id_title.
     */
    public static final int OMNI_PAGE_PHOTOSDETAIL = 7;
    /**
     * Row 8 uses the section ca instead of news, and has the eleven-entry layout of row 1: PROP5
     * equals PAGENAME, and every later column is empty.
     */
    public static final int OMNI_PAGE_CATAB = 8;
    /**
     * Row 9 has ten entries and no placeholders. PROP5 is news:specialreports, PROP70 adds home,
     * and PROP8 is empty, unlike the other landing rows.
     */
    public static final int OMNI_PAGE_SPECIALREPORTTAB = 9;
    /**
     * Row 10 is the first special-report row to fill all four deepening columns. PROP5 is
     * news:specialreports, PROP70 adds <CATEGORYNAME>, PROP71 adds news, and PROP72 repeats
     * PAGENAME. With category x, PROP71 ends in specialreports:x:news and PROP72 ends in
     * specialreports:x:news:home.
     */
    public static final int OMNI_PAGE_SPECIALREPORT_NEWSLISTING = 10;
    /**
     * Row 11 keeps row 10's levels. PROP72 repeats the full PAGENAME, including the
     * <CONTENTID>_<CONTENTTITLE> tail, PROP6 and PROP7 carry the bare title and id, and PROP8 is
     * "article detail page".
     */
    public static final int OMNI_PAGE_SPECIALREPORT_NEWSDETAIL = 11;
    /**
     * Row 12 follows row 10 with a photos segment in place of news. PROP72 repeats PAGENAME, and
     * PROP8 is "photos landing page".
     */
    public static final int OMNI_PAGE_SPECIALREPORT_PHOTOSLISTING = 12;
    /**
     * Row 13 uses four tokens: category, album, id and title. PROP72 stops at <ALBUMNAME> and does
     * not repeat PAGENAME, which goes on to id_title, in the same way rows 7 and 20 stop at the
     * album.
     */
    public static final int OMNI_PAGE_SPECIALREPORT_PHOTOSDETAIL = 13;
    /**
     * Row 14 follows row 10 with a videos segment. PROP72 repeats PAGENAME, and PROP8 is "videos
     * landing page".
     */
    public static final int OMNI_PAGE_SPECIALREPORT_VIDEOSLISTING = 14;
    /**
     * Row 15 mirrors row 11 for videos. PROP72 repeats the id_title path, PROP6 and PROP7 hold the
     * bare title and id, and PROP8 is "videos detail page".
     */
    public static final int OMNI_PAGE_SPECIALREPORT_VIDEOSDETAIL = 15;
    /**
     * Row 16 takes <CATEGORYNAME> and <CONTENTTITLE> but no id. Its path ends at the title, so
     * PROP71 already repeats PAGENAME and PROP72 stays empty. PROP6 is empty even though the title
     * appears in the path, and PROP8 is "html page".
     */
    public static final int OMNI_PAGE_SPECIALREPORT_HTML = 16;
    /**
     * Rows 17 to 21 sit one level shallower than the special-report rows. PROP5 is
     * ca:<CATEGORYNAME>, PROP70 adds episodes, and PROP71, not PROP72, repeats PAGENAME, so PROP72
     * is empty. PROP8 here is "episode landing page".
     */
    public static final int OMNI_PAGE_CA_LISTING = 17;
    /**
     * Row 18 repeats the id_title path in PROP71, puts the bare title and id in PROP6 and PROP7,
     * and sets PROP8 to "episode detail page".
     */
    public static final int OMNI_PAGE_CA_DETAIL = 18;
    /**
     * Row 19 follows row 17 with a photos segment. PROP71 repeats PAGENAME, and PROP8 is "photos
     * landing page".
     */
    public static final int OMNI_PAGE_CA_PHOTOSLISTING = 19;
    /**
     * Row 20 needs category, album, id and title. PROP71 stops at <ALBUMNAME> while PAGENAME
     * continues to id_title.
     */
    public static final int OMNI_PAGE_CA_PHOTOSDETAIL = 20;
    /**
     * In row 21, PROP5 and PROP70 hold the same string, ca:<CATEGORYNAME>, because the html path
     * has no middle segment. PROP71 repeats PAGENAME, which ends at the title, and PROP8 is "html
     * page".
     */
    public static final int OMNI_PAGE_CA_HTML = 21;
    /**
     * Row 22 has the eleven-entry tab layout with section search. PROP5 equals PAGENAME, and
     * nothing else is set.
     */
    public static final int OMNI_PAGE_SEARCH_MAIN = 22;
    /**
     * Row 23 has ten entries with PROP8 "search result page". It has no placeholder, so the search
     * term does not appear in any of its columns.
     */
    public static final int OMNI_PAGE_SEARCH_RESULT = 23;
    /**
     * Row 24 has the eleven-entry tab layout with section menu, and no placeholders.
     */
    public static final int OMNI_PAGE_MENU_MAIN = 24;
    /**
     * Row 25 has eleven entries with <CATEGORYNAME> as the last path segment. PROP5 equals
     * PAGENAME, so it also carries the category.
     */
    public static final int OMNI_PAGE_MENU_CATEGORY = 25;
    /**
     * Row 26 has the same layout as row 25, with section radio. The category token is the only
     * variable part.
     */
    public static final int OMNI_PAGE_RADIO = 26;
    /**
     * Row 27 has the eleven-entry tab layout with section bookmark, and no placeholders.
     */
    public static final int OMNI_PAGE_BOOKMARK = 27;
    /**
     * Row 28 has the eleven-entry tab layout with section settings.
     */
    public static final int OMNI_PAGE_SETTINGS_MAIN = 28;
    /**
     * Row 29 has the eleven-entry layout with section settings and the fixed segment
     * offlinedownload, so it shares its first column with row 28.
     */
    public static final int OMNI_PAGE_SETTINGS_DOWNLOADALL = 29;
    /**
     * Row 30 takes only <CONTENTTITLE>, with no id. PROP5 is news:related, PROP70 repeats
     * PAGENAME, and PROP6 to PROP8 are empty.
     */
    public static final int OMNI_PAGE_NEWS_RELATED = 30;
    /**
     * Row 31 ends its path in <CONTENTID>_<CONTENTTITLE>, with PROP70 repeating PAGENAME. Unlike
     * row 3, PROP6 and PROP7 stay empty.
     */
    public static final int OMNI_PAGE_NEWS_MOSTPOPULAR = 31;
    /**
     * Row 32's section column is news rather than bookmark, and its path runs under news:bookmark.
     * PROP70 repeats PAGENAME.
     */
    public static final int OMNI_PAGE_BOOKMARK_NEWS = 32;
    /**
     * Row 33 puts the section under ca. PROP5 already includes <CATEGORYNAME>
     * (ca:bookmark:<CATEGORYNAME>), and PROP70 repeats PAGENAME.
     */
    public static final int OMNI_PAGE_BOOKMARK_CA = 33;

    /**
     * Row 34 sets PROP5 to search:news, PROP70 to search:news:<CATEGORYNAME>, and PROP71 to a copy
     * of PAGENAME. PROP6 to PROP8 are empty.
     */
    public static final int OMNI_PAGE_SEARCH_RESULT_NEWS = 34;
    /**
     * Row 35 follows row 34 with ca in place of news, so PROP71 repeats the id_title path.
     */
    public static final int OMNI_PAGE_SEARCH_RESULT_CA = 35;
    /**
     * Row 36 shares PROP5 (search:news) with row 34, so the two first differ at PROP70, which adds
     * specialreports. PROP71 adds the category, and PROP72 repeats PAGENAME.
     */
    public static final int OMNI_PAGE_SEARCH_RESULT_SPECIALREPORT = 36;
    /**
     * Rows 37 to 45 all use section top and leave PROP6 to PROP8 empty, even when the path holds
     * an id and title. In row 37, PROP71 repeats PAGENAME, which ends in home.
     */
    public static final int OMNI_PAGE_TOPNEWS_CA_HOME = 37;
    /**
     * Row 38 adds an episodes segment. PROP71 stops there, and PROP72 repeats the full id_title
     * PAGENAME.
     */
    public static final int OMNI_PAGE_TOPNEWS_CA_ARTICLE = 38;
    /**
     * Row 39 takes category and album but no id. PROP71 ends at photos, and PROP72 repeats
     * PAGENAME, which ends at <ALBUMNAME>.
     */
    public static final int OMNI_PAGE_TOPNEWS_CA_PHOTO = 39;
    /**
     * Row 40 goes top:news:<CATEGORYNAME>:id_title, with PROP71 repeating PAGENAME and PROP72
     * empty.
     */
    public static final int OMNI_PAGE_TOPNEWS_NEWS = 40;
    /**
     * Row 41 ends its path in home after the category. PROP71 repeats PAGENAME.
     */
    public static final int OMNI_PAGE_TOPNEWS_SPECIALREPORT_HOME = 41;
    /**
     * Row 42 adds a news segment after the category. PROP72 repeats the id_title PAGENAME.
     */
    public static final int OMNI_PAGE_TOPNEWS_SPECIALREPORT_NEWS = 42;
    /**
     * Row 43 takes category and album. PROP72 repeats PAGENAME, which ends at <ALBUMNAME>.
     */
    public static final int OMNI_PAGE_TOPNEWS_SPECIALREPORT_PHOTO = 43;
    /**
     * Row 44 has no category. PROP5 is top:videos, and PROP70 repeats the id_title PAGENAME.
     */
    public static final int OMNI_PAGE_TOPNEWS_VIDEO = 44;
    /**
     * Row 45 takes only <ALBUMNAME>. PROP70 repeats PAGENAME.
     */
    public static final int OMNI_PAGE_TOPNEWS_PHOTO = 45;
    /**
     * Row 46 is the last row and has the eleven-entry tab layout. These indexes only work while
     * they match row order, so a new page needs index 47 and a row appended after this one.
     * Inserting a row anywhere earlier shifts every later page.
     */
    public static final int OMNI_PAGE_COMMENTARYTAB = 46;



    // Column indexes within an OMNI_TABLE row
    public static final int OMNI_INDEX_PROP4 = 0;
    /**
     * Column 0, the constant above, holds only the section path, such as
     * sg:berita:mobileandroidphone:news. HIER1 is the only column separated by pipes. On a phone,
     * row 0 has HIER1 sg|berita|mobileandroidphone|main, while its PAGENAME is
     * sg:berita:mobileandroidphone:main.
     */
    public static final int OMNI_INDEX_HIER1 = 1;
    /**
     * PAGENAME is the colon-separated path for the page. In most rows one of the PROP5, PROP70,
     * PROP71 or PROP72 columns holds an exact copy of it.
     */
    public static final int OMNI_INDEX_PAGENAME = 2;
    /**
     * PROP5 is the first level below the section. In the eleven-entry rows it equals PAGENAME, and
     * in row 0 it is empty.
     */
    public static final int OMNI_INDEX_PROP5 = 3;
    /**
     * PROP70 is one level deeper than PROP5 where a row fills both. In row 21 it holds the same
     * value as PROP5.
     */
    public static final int OMNI_INDEX_PROP70 = 4;
    /**
     * PROP71 is mostly filled in special-report, ca, search and top rows. In several of them it is
     * where the full PAGENAME is repeated.
     */
    public static final int OMNI_INDEX_PROP71 = 5;
    /**
     * PROP6 is filled only with the bare <CONTENTTITLE> token, and only in some detail rows. Rows
     * 30, 31 and 38 have a title in the path but leave this column empty.
     */
    public static final int OMNI_INDEX_PROP6 = 6;
    /**
     * PROP7 is filled only with the bare <CONTENTID> token, and only in the same rows whose PROP6
     * is set.
     */
    public static final int OMNI_INDEX_PROP7 = 7;
    /**
     * PROP8 holds a page-type label such as "article detail page" or "html page", not a path. It
     * is empty in the tab, bookmark, search-detail and top rows.
     */
    public static final int OMNI_INDEX_PROP8 = 8;
    /**
     * PROP72 is the highest column defined. Ten-entry rows end here, and eleven-entry rows carry
     * one more empty value after it.
     */
    public static final int OMNI_INDEX_PROP72 = 9;



    //FOR GENERAL SETTING ADOBE ANALYTICS
    public static String[][] OMNI_TABLE = null;
    /**
     * The table writes the prefix sg:berita: as literal text, so changing this constant or
     * SETTING_PROP2 does not change any OMNI_TABLE value.
     */
    public static final String SETTING_PROP1 = "sg";
    public static final String SETTING_PROP2 = "berita";
    /**
     * The phone and tablet values are the two strings the table is meant to embed through
     * SETTING_PROP3.
     */
    public static final String SETTING_PROP3_PHONE = "mobileandroidphone";
    public static final String SETTING_PROP3_TABLET = "mobileandroidtablet";
    /**
     * This field is not final, so callers can set it to SETTING_PROP3_TABLET. The table copies its
     * value only when reloadOmniTable runs, so after a change the rows keep the old device string
     * until the table is rebuilt.
     */
    public static String SETTING_PROP3 = SETTING_PROP3_PHONE;
    /**
     * A fixed server label. The table does not use it.
     */
    public static final String SETTING_SERVER = "Android app";

    /**
     * These are analytics event names, not context-data keys. They have no mcs.sdk4 prefix and the
     * table does not reference them.
     */
    public  static final  String SETTING_CUSTOMPAGE_VIEW = "event2";
    public  static final  String SETTING_INTERNAL_SEARCHES = "event1";

    // Placeholders replaced in OMNI_TABLE values
    public static final String TAG_CATEGORYNAME  = "<CATEGORYNAME>";
    /**
     * The table spells every token as a literal string rather than through these constants, so
     * changing a tag value here without editing each row means the values no longer match. In
     * every row, <CONTENTID> and <CONTENTTITLE> appear as the pair <CONTENTID>_<CONTENTTITLE>,
     * except in rows where the title stands alone.
     */
    public static final String TAG_ALBUMNAME  = "<ALBUMNAME>";
    /**
     * Among the rows that use it, only rows 16, 21 and 30 hold this token without a preceding
     * <CONTENTID>_.
     */
    public static final String TAG_CONTENTTITLE  = "<CONTENTTITLE>";
    /**
     * Appears only in rows that also hold <CONTENTTITLE>, either inside the id_title pair or bare
     * in PROP7.
     */
    public static final String TAG_CONTENTID = "<CONTENTID>";



///////////////////FOR BACK END ADOBE ANALYTICS///////////////////

    public static final String OMNI_PROP1 ="mcs.sdk4.division";
    /**
     * Every key from here down starts with mcs.sdk4., except CONTEXT_DATA_UNIQUEVIEWKEY and
     * CONTEXT_DATA_CONTEXTMAPPING_ACONTENTTYPE. These keys are map keys only; the values come from
     * the table or from callers.
     */
    public static final String OMNI_PROP2 ="mcs.sdk4.site";
    public static final String OMNI_HSEID ="mcs.sdk4.houseid";
    /**
     * Shares a name with the OMNI_INDEX_HIER1 column, but nothing in this class pairs the two.
     */
    public static final String OMNI_HIER1 ="mcs.sdk4.hier1";
    public static final String OMNI_PROP3 ="mcs.sdk4.sitesection";
    /**
     * The key strings for PROP4, PROP5, PROP70, PROP71 and PROP72 form the sequence subsection to
     * subsection5. Their constant names match the OMNI_INDEX_* column names, but no code here maps
     * one to the other.
     */
    public static final String OMNI_PROP4 ="mcs.sdk4.subsection";
    public static final String OMNI_PROP5 ="mcs.sdk4.subsection2";
    public static final String OMNI_PROP6 ="mcs.sdk4.contenttitle";
    public static final String OMNI_PROP7 ="mcs.sdk4.contentid";
    public static final String OMNI_PROP8 ="mcs.sdk4.contenttype";
    /**
     * The table has no search-term placeholder, so the value for this key cannot come from
     * OMNI_TABLE.
     */
    public static final String OMNI_PROP11 ="mcs.sdk4.internalsearchterm";
    public static final String OMNI_PROP12 ="mcs.sdk4.searchresult";
    public static final String OMNI_PROP27 ="mcs.sdk4.clickedlinkname";
    public static final String OMNI_PROP29 ="mcs.sdk4.previouspage";
    /**
     * Holds the same string as CONTEXT_DATA_LOGIN_STATUS, so either constant gives the same key in
     * a map, and the later put overwrites the earlier one.
     */
    public static final String OMNI_PROP35 = "mcs.sdk4.loginstatus";
    public static final String OMNI_PROP50 ="mcs.sdk4.mobiledeviceid";
    /**
     * Continues the subsection chain at level three.
     */
    public static final String OMNI_PROP70 ="mcs.sdk4.subsection3";
    public static final String OMNI_PROP71 ="mcs.sdk4.subsection4";
    public static final String OMNI_PROP72 ="mcs.sdk4.subsection5";
    /**
     * Like OMNI_PROP50 and OMNI_UID, the value for this key has no counterpart in OMNI_TABLE.
     */
    public static final String OMNI_PROP73 ="mcs.sdk4.ssoid";
    public static final String OMNI_UID ="mcs.sdk4.uid";

    /**
     * Uses the same mcs.sdk4 prefix as the prop keys. The value strings are kept exactly as
     * written.
     */
    public static final String OMNI_EVAR84 ="mcs.sdk4.lotameid";
    public static final String OMNI_EVAR85 ="mcs.sdk4.cxenseid";


    // Page Names
    public static final String OMNI_PAGENAME  = "mcs.sdk4.pagename";
    /**
     * The name matches SETTING_INTERNAL_SEARCHES, but nothing here links the key to that event
     * string.
     */
    public static final String OMNI_INTERNAL_SEARCHES = "mcs.sdk4.internalsearches";
    /**
     * The name matches SETTING_CUSTOMPAGE_VIEW, but nothing here links the key to that event
     * string.
     */
    public static final String OMNI_CUSTOM_PAGE_VIEW ="mcs.sdk4.cpv" ;


    //Context Data
    public static final   String OMNI_DOCTYPE  = "mcs.sdk4.doctype";
    /**
     * These context-data keys have no column in OMNI_TABLE, so their values must come from the
     * caller.
     */
    public static final   String OMNI_PARENTDI  = "mcs.sdk4.parentdocinfo";
    public static final   String OMNI_MASID  = "mcs.sdk4.masrefid";

    /**
     * Holds the same string as OMNI_PROP35; see that key.
     */
    public static final   String CONTEXT_DATA_LOGIN_STATUS  = "mcs.sdk4.loginstatus";

    public static final String OMNI_MTYPE = "mcs.sdk4.mediatype";

    /**
     * One of the two keys outside the mcs.sdk4 prefix. Its value starts with a.media instead.
     */
    public static final String  CONTEXT_DATA_UNIQUEVIEWKEY = "a.media.uniqueview";
    public static final String CONTEXT_DATA_MEDIA_INFO = "mcs.sdk4.mediainfo";
    /**
     * Has no table column. The section path in column 0 of OMNI_TABLE is a separate value.
     */
    public static final String  CONTEXT_DATA_CHANNEL  = "mcs.sdk4.channel";

    public static final String  CONTEXT_DATA_CONTENTTYPENEW  = "mcs.sdk4.contenttypenew";
    /**
     * The other key outside the mcs.sdk4 prefix. The whole dotted string, including s.Media, is
     * the key.
     */
    public static final String  CONTEXT_DATA_CONTEXTMAPPING_ACONTENTTYPE  = "s.Media.contextDataMapping.a.contentType";

    /**
     * These media keys have no table column, so their values come from the caller.
     */
    public  static final String  CONTEXT_DATA_MID = "mcs.sdk4.mediaid";
    public  static final String  CONTEXT_DATA_MSERIES_NAME = "mcs.sdk4.mediaseriesname";
    public static final String  CONTEXT_DATA_MSERIESTITLE = "mcs.sdk4.mediaseriestitle";
    public static final String CONTEXT_DATA_MTITLE = "mcs.sdk4.mediatitle";

    /**
     * Kept separate from CONTEXT_DATA_MURL; the two are distinct keys and can carry different
     * values.
     */
    public  static final  String CONTEXT_DATA_VIDEO_URL = "mcs.sdk4.videourl";
    public  static final  String CONTEXT_DATA_MURL = "mcs.sdk4.mediaurl";

    /**
     * No date format is enforced here; the value is whatever string the caller supplies.
     */
    public static final String CONTEXT_DATA_MPDATE ="mcs.sdk4.mediapublishdate";
    public static final String CONTEXT_DATA_MCAT ="mcs.sdk4.mediacategory";

    /**
     * A content publish date key, kept separate from the media publish date key.
     */
    public static final String  CONTEXT_DATA_CONTENTPBDATE  = "mcs.sdk4.contentpublishdate";


    static {
        // Static initializers run in textual order, so this block runs after OMNI_TABLE = null and
        // after SETTING_PROP3 gets the phone value. If the block moved above the OMNI_TABLE
        // declaration, that declaration would reset the built table to null. If it moved above
        // SETTING_PROP3, each row would embed the text null, for example sg:berita:null:news.
        reloadOmniTable();
    }


    // Rebuilds the table so its values pick up the current SETTING_PROP3
    public static void reloadOmniTable (){

        // The whole array literal is evaluated before the single assignment to OMNI_TABLE, so a
        // caller holding the old array keeps the old strings. Any exception is swallowed, and
        // OMNI_TABLE then keeps its previous reference, which is null before the first successful
        // build.
        try {

            // One row per OMNI_PAGE_* value; columns follow the OMNI_INDEX_* order
            OMNI_TABLE = new String[][] {

                    // ***************************************** LANDING SCREEN TRACKING ********************************************
                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|main",
                            "sg:berita:" + SETTING_PROP3 + ":main",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "home page",
                            ""

                    },

                    // **************************************NEWS Tab TRACKING ********************************************
                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|home",
                            "sg:berita:" + SETTING_PROP3 + ":news:home",
                            "sg:berita:" + SETTING_PROP3 + ":news:home",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""

                    },

                    // *************************************************** NEWS Listing Tracking ********************************/

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|<CATEGORYNAME>|home",
                            "sg:berita:" + SETTING_PROP3 + ":news:<CATEGORYNAME>:home",
                            "sg:berita:" + SETTING_PROP3 + ":news:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":news:<CATEGORYNAME>:home",
                            "",
                            "",
                            "",
                            "article landing page",
                            ""
                    },

                    // ************************************************ NEWS Detail Tracking  *******************************************

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|<CATEGORYNAME>|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:<CATEGORYNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":news:<CATEGORYNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "",
                            "<CONTENTTITLE>",
                            "<CONTENTID>",
                            "article detail page",
                            ""
                    },

                    // ************************************************** VIDEOS Landing Tracking ********************************************
                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|videos|home",
                            "sg:berita:" + SETTING_PROP3 + ":news:videos:home",
                            "sg:berita:" + SETTING_PROP3 + ":news:videos",
                            "sg:berita:" + SETTING_PROP3 + ":news:videos:home",
                            "",
                            "",
                            "",
                            "videos landing page",
                            ""
                    },

                    // ******************************************************* VIDEOS Detail Tracking ************************************************

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|videos|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:videos:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:videos",
                            "sg:berita:" + SETTING_PROP3 + ":news:videos:<CONTENTID>_<CONTENTTITLE>",
                            "",
                            "<CONTENTTITLE>",
                            "<CONTENTID>",
                            "videos detail page",
                            ""
                    },

                    // ***************************************************** PHOTOS Landing Tracking ********************************************

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|photos|home",
                            "sg:berita:" + SETTING_PROP3 + ":news:photos:home",
                            "sg:berita:" + SETTING_PROP3 + ":news:photos",
                            "sg:berita:" + SETTING_PROP3 + ":news:photos:home",
                            "",
                            "",
                            "",
                            "photos landing page",
                            ""
                    },


                    // **************************************************** PHOTOS Detail Tracking *******************************************

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|photos|<ALBUMNAME>|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:photos:<ALBUMNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:photos",
                            "sg:berita:" + SETTING_PROP3 + ":news:photos:<ALBUMNAME>",
                            "",
                            "<CONTENTTITLE>",
                            "<CONTENTID>",
                            "photos detail page",
                            ""
                    },

                    // *****************************************************CA Landing Tracking *************************************************

                    {"sg:berita:" + SETTING_PROP3 + ":ca",
                            "sg|berita|" + SETTING_PROP3 + "|ca|home",
                            "sg:berita:" + SETTING_PROP3 + ":ca:home",
                            "sg:berita:" + SETTING_PROP3 + ":ca:home",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },
                    // ***************************************************** SPECIALREPORT Landing Tracking ************************************************

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|specialreports|home",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:home",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:home",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },


                    // *************************************************** SPECIALREPORT Listing Tracking ************************************************

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|specialreports|<CATEGORYNAME>|news|home",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:news:home",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:news",
                            "",
                            "",
                            "article landing page",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:news:home"
                    },


                    // ************************************************* SPECIALREPORT NEWS Tracking ****************************************

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|specialreports|<CATEGORYNAME>|news|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:news:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:news",
                            "<CONTENTTITLE>",
                            "<CONTENTID>",
                            "article detail page",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:news:<CONTENTID>_<CONTENTTITLE>"

                    },

                    // ************************************************SPECIALREPORT PHOTOS Landing Tracking ****************************************

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|specialreports|<CATEGORYNAME>|photos|home",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:photos:home",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:photos",
                            "",
                            "",
                            "photos landing page",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:photos:home"
                    },

                    // *******************************************************  SPECIALREPORT PHOTOS Detail Tracking ****************************************

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|specialreports|<CATEGORYNAME>|photos|<ALBUMNAME>|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" +SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:photos:<ALBUMNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:photos",
                            "<CONTENTTITLE>",
                            "<CONTENTID>",
                            "photos detail page",
                            ("sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:photos:<ALBUMNAME>")
                    },

                    // ****************************************************** SPECIALREPORT Videos  Landing Tracking ***************************************

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|specialreports|<CATEGORYNAME>|videos|home",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:videos:home",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:videos",
                            "",
                            "",
                            "videos landing page",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:videos:home"
                    },

                    // ************************************************************SPECIALREPORT VIDEOS Detail ****************************************

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|specialreports|<CATEGORYNAME>|videos|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:videos:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:videos",
                            "<CONTENTTITLE>",
                            "<CONTENTID>",
                            "videos detail page",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:videos:<CONTENTID>_<CONTENTTITLE>"
                    },

                    // **********************************************************  SPECIALREPORT HTML Tracking ****************************************

                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|specialreports|<CATEGORYNAME>|<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":news:specialreports:<CATEGORYNAME>:<CONTENTTITLE>",
                            "",
                            "",
                            "html page",
                            ""
                    },

                    // ****************************************************************** CA Episodes Landing Tracking ************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":ca",
                            "sg|berita|" + SETTING_PROP3 + "|ca|<CATEGORYNAME>|episodes|home",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:episodes:home",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:episodes",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:episodes:home",
                            "",
                            "",
                            "episode landing page",
                            ""
                    },

                    // ******************************************************************CA Episodes Detail Tracking ********************************************

                    {"sg:berita:" + SETTING_PROP3 + ":ca",
                            "sg|berita|" + SETTING_PROP3 + "|ca|<CATEGORYNAME>|episodes|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:episodes:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:episodes",
                            ("sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:episodes:<CONTENTID>_<CONTENTTITLE>"),
                            "<CONTENTTITLE>",
                            "<CONTENTID>",
                            "episode detail page",
                            ""
                    },

                    // **********************************************************************CA PHOTOS Landing Tracking ************************************************

                    {"sg:berita:" + SETTING_PROP3 + ":ca",
                            "sg|berita|" + SETTING_PROP3 + "|ca|<CATEGORYNAME>|photos|home",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:photos:home",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:photos",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:photos:home",
                            "",
                            "",
                            "photos landing page",
                            ""
                    },

                    // ************************************************************************CA PHOTOS Detail Tracking ************************************************

                    {"sg:berita:" + SETTING_PROP3 + ":ca",
                            "sg|berita|" + SETTING_PROP3 + "|ca|<CATEGORYNAME>|photos|<ALBUMNAME>|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:photos:<ALBUMNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:photos",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:photos:<ALBUMNAME>",
                            "<CONTENTTITLE>",
                            "<CONTENTID>",
                            "photos detail page",
                            ""
                    },

                    // **************************************************************************CA HTML Tracking ****************************************
                    {"sg:berita:" + SETTING_PROP3 + ":ca",
                            "sg|berita|" + SETTING_PROP3 + "|ca|<CATEGORYNAME>|<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:<CATEGORYNAME>:<CONTENTTITLE>",
                            "",
                            "",
                            "html page",
                            ""
                    },

                    // *************************************************** SEARCH Landing Tracking *****************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":search",
                            "sg|berita|" + SETTING_PROP3 + "|search|home",
                            "sg:berita:" + SETTING_PROP3 + ":search:home",
                            "sg:berita:" + SETTING_PROP3 + ":search:home",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },

                    // **************************************************SEARCH Result Tracking ***********************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":search",
                            "sg|berita|" + SETTING_PROP3 + "|search|result",
                            "sg:berita:" + SETTING_PROP3 + ":search:result",
                            "sg:berita:" + SETTING_PROP3 + ":search:result",
                            "",
                            "",
                            "",
                            "",
                            "search result page",
                            ""
                    },

                    // ****************************************MENU Landing Tracking*******************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":menu",
                            "sg|berita|" + SETTING_PROP3 + "|menu|home",
                            "sg:berita:" + SETTING_PROP3 + ":menu:home",
                            "sg:berita:" + SETTING_PROP3 + ":menu:home",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },
                    // ****************************************MENU Listing Tracking******************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":menu",
                            "sg|berita|" + SETTING_PROP3 + "|menu|<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":menu:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":menu:<CATEGORYNAME>",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },
                    // *****************************************RADIO TRACKING*****************************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":radio",
                            "sg|berita|" + SETTING_PROP3 + "|radio|<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":radio:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":radio:<CATEGORYNAME>",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },

                    // *****************************************BOOKMARK Landing TRACKING*****************************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":bookmark",
                            "sg|berita|" + SETTING_PROP3 + "|bookmark|home",
                            "sg:berita:" + SETTING_PROP3 + ":bookmark:home",
                            "sg:berita:" + SETTING_PROP3 + ":bookmark:home",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },
                    // *****************************************SETTING Landing TRACKING****************************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":settings",
                            "sg|berita|" + SETTING_PROP3 + "|settings|home",
                            "sg:berita:" + SETTING_PROP3 + ":settings:home",
                            "sg:berita:" + SETTING_PROP3 + ":settings:home",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },
                    // *****************************************Settings Download all Tracking************************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":settings",
                            "sg|berita|" + SETTING_PROP3 + "|settings|offlinedownload",
                            "sg:berita:" + SETTING_PROP3 + ":settings:offlinedownload",
                            "sg:berita:" + SETTING_PROP3 + ":settings:offlinedownload",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },
                    // ********************************************* RELATED NEWS TRACKING  ******************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|related|<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:related:<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:related",
                            "sg:berita:" + SETTING_PROP3 + ":news:related:<CONTENTTITLE>",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },

                    // ************************************************* MOST POPULAR NEWS TRACKING  *******************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|popular|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:popular:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:popular",
                            "sg:berita:" + SETTING_PROP3 + ":news:popular:<CONTENTID>_<CONTENTTITLE>",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },

                    // ******************************************** BOOKMARK NEWS LISTING TRACKING *****************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":news",
                            "sg|berita|" + SETTING_PROP3 + "|news|bookmark|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:bookmark:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":news:bookmark",
                            "sg:berita:" + SETTING_PROP3 + ":news:bookmark:<CONTENTID>_<CONTENTTITLE>",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },

                    // ********************************************* BOOKMARK CA episodes LISTING TRACKING *********************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":ca",
                            "sg|berita|" + SETTING_PROP3 + "|ca|bookmark|<CATEGORYNAME>|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:bookmark:<CATEGORYNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:bookmark:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":ca:bookmark:<CATEGORYNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },

                    // ******************************************** SEARCH NEWS RESULT TRACKING *************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":search",
                            "sg|berita|" + SETTING_PROP3 + "|search|news|<CATEGORYNAME>|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":search:news:<CATEGORYNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":search:news",
                            "sg:berita:" + SETTING_PROP3 + ":search:news:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":search:news:<CATEGORYNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "",
                            "",
                            "",
                            ""
                    },

                    // ******************************************** SEARCH CA RESULT TRACKING *****************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":search",
                            "sg|berita|" + SETTING_PROP3 + "|search|ca|<CATEGORYNAME>|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":search:ca:<CATEGORYNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":search:ca",
                            "sg:berita:" + SETTING_PROP3 + ":search:ca:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":search:ca:<CATEGORYNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "",
                            "",
                            "",
                            ""
                    },

                    // ******************************************** SEARCH SPECIAL REPORT RESULT TRACKING ************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":search",
                            "sg|berita|" + SETTING_PROP3 + "|search|news|specialreports|<CATEGORYNAME>|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":search:news:specialreports:<CATEGORYNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":search:news",
                            "sg:berita:" + SETTING_PROP3 + ":search:news:specialreports",
                            "sg:berita:" + SETTING_PROP3 + ":search:news:specialreports:<CATEGORYNAME>",
                            "",
                            "",
                            "",
                            "sg:berita:" + SETTING_PROP3 + ":search:news:specialreports:<CATEGORYNAME>:<CONTENTID>_<CONTENTTITLE>"
                    },

                    // ****************************************** CA TOP NEWS HOME TRACKING *********************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":top",
                            "sg|berita|" + SETTING_PROP3 + "|top|ca|<CATEGORYNAME>|home",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca:<CATEGORYNAME>:home",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca:<CATEGORYNAME>:home",
                            "",
                            "",
                            "",
                            ""
                    },

                    // ****************************************** CA TOP NEWS EPISODE TRACKING *********************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":top",
                            "sg|berita|" + SETTING_PROP3 + "|top|ca|<CATEGORYNAME>|episodes|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca:<CATEGORYNAME>:episodes:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca:<CATEGORYNAME>:episodes",
                            "",
                            "",
                            "",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca:<CATEGORYNAME>:episodes:<CONTENTID>_<CONTENTTITLE>"
                    },

                    // ****************************************** CA TOP NEWS PHOTOS LISTING TRACKING *********************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":top",
                            "sg|berita|" + SETTING_PROP3 + "|top|ca|<CATEGORYNAME>|photos|<ALBUMNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca:<CATEGORYNAME>:photos:<ALBUMNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca:<CATEGORYNAME>:photos",
                            "",
                            "",
                            "",
                            "sg:berita:" + SETTING_PROP3 + ":top:ca:<CATEGORYNAME>:photos:<ALBUMNAME>"
                    },

                    // *******************************************TOP NEWS TRACKING *********************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":top",
                            "sg|berita|" + SETTING_PROP3 + "|top|news|<CATEGORYNAME>|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":top:news:<CATEGORYNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":top:news",
                            "sg:berita:" + SETTING_PROP3 + ":top:news:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:news:<CATEGORYNAME>:<CONTENTID>_<CONTENTTITLE>",
                            "",
                            "",
                            "",
                            ""
                    },

                    // ****************************************** TOP NEWS SPECIALREPORTS TRACKING *********************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":top",
                            "sg|berita|" + SETTING_PROP3 + "|top|specialreports|<CATEGORYNAME>|home",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports:<CATEGORYNAME>:home",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports:<CATEGORYNAME>:home",
                            "",
                            "",
                            "",
                            ""
                    },

                    // *****************************************TOP NEWS SPECIAL REPORTS NEWS LISTING TRACKING *********************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":top",
                            "sg|berita|" + SETTING_PROP3 + "|top|specialreports|<CATEGORYNAME>|news|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports:<CATEGORYNAME>:news:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports:<CATEGORYNAME>:news",
                            "",
                            "",
                            "",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports:<CATEGORYNAME>:news:<CONTENTID>_<CONTENTTITLE>"
                    },

                    // ****************************************** TOP NEWS SPECIALREPORT PHOTOS LISTING TRACKING *********************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":top",
                            "sg|berita|" + SETTING_PROP3 + "|top|specialreports|<CATEGORYNAME>|photos|<ALBUMNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports:<CATEGORYNAME>:photos:<ALBUMNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports:<CATEGORYNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports:<CATEGORYNAME>:photos",
                            "",
                            "",
                            "",
                            "sg:berita:" + SETTING_PROP3 + ":top:specialreports:<CATEGORYNAME>:photos:<ALBUMNAME>"
                    },

                    // ****************************************** TOP NEWS VIDEO TRACKING *********************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":top",
                            "sg|berita|" + SETTING_PROP3 + "|top|videos|<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":top:videos:<CONTENTID>_<CONTENTTITLE>",
                            "sg:berita:" + SETTING_PROP3 + ":top:videos",
                            "sg:berita:" + SETTING_PROP3 + ":top:videos:<CONTENTID>_<CONTENTTITLE>",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },

                    // ****************************************** TOP NEWS PHOTOS LISTING TRACKING *********************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":top",
                            "sg|berita|" + SETTING_PROP3 + "|top|photos|<ALBUMNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:photos:<ALBUMNAME>",
                            "sg:berita:" + SETTING_PROP3 + ":top:photos",
                            "sg:berita:" + SETTING_PROP3 + ":top:photos:<ALBUMNAME>",
                            "",
                            "",
                            "",
                            "",
                            ""
                    },

                    // ****************************************** COMMENTARY Tab TRACKING *********************************************************************************
                    {"sg:berita:" + SETTING_PROP3 + ":commentary",
                            "sg|berita|" + SETTING_PROP3 + "|commentary|home",
                            "sg:berita:" + SETTING_PROP3 + ":commentary:home",
                            "sg:berita:" + SETTING_PROP3 + ":commentary:home",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                    }

            };

        }catch (Exception e){

        }
    }

}
