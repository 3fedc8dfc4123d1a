/*
 * Mediates between the app's screens, its remote JSON feeds and its local database. Each request
 * method downloads one feed on the calling thread or on a new thread and parses it into model
 * objects. It stores them through DAOs from the factory, records the fetch time as a FeedAPIObj,
 * and announces completion with a broadcast Intent that screens listen for. Matching getters
 * return the stored data, and some go first through in-memory caches (articles, categories,
 * bookmarks, events, breaking news, search results). DAO access and most shared collections are
 * guarded by one monitor, DBLOCK, and the caches are rebuilt or cleared when their feeds are
 * refreshed.
 */
package com.velneria.obveren.adapter;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.dao.ArticleDAO;
import com.velneria.obveren.dao.BookmarkDAO;
import com.velneria.obveren.dao.CategoryDAO;
import com.velneria.obveren.dao.DAOFactory;
import com.velneria.obveren.dao.DAOFactory.DAOType;
import com.velneria.obveren.dao.FeedAPIDAO;
import com.velneria.obveren.dao.MediaDAO;
import com.velneria.obveren.dao.PhotoGalleryDAO;
import com.velneria.obveren.dao.PollDAO;
import com.velneria.obveren.dao.SectionDAO;
import com.velneria.obveren.dao.SectionIndexDAO;
import com.velneria.obveren.dao.StaticHTMLDAO;
import com.velneria.obveren.dao.SystemDAO;
import com.velneria.obveren.dao.WeatherDAO;
import com.velneria.obveren.object.AdvertorialObj;
import com.velneria.obveren.object.AppVersionObj;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.object.BreakingNewsObj;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.object.EpisodeObj;
import com.velneria.obveren.object.EventObj;
import com.velneria.obveren.object.FeedAPIObj;
import com.velneria.obveren.object.MediaObj;
import com.velneria.obveren.object.PhotoGalleryObj;
import com.velneria.obveren.object.PollObj;
import com.velneria.obveren.object.SectionIndexObj;
import com.velneria.obveren.object.SectionObj;
import com.velneria.obveren.object.StaticHTMLObj;
import com.velneria.obveren.object.WeatherObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.velneria.obveren.util.Tools;
import com.velneria.connection.ConnectionMgr;
import com.velneria.datastorage.SoftCache;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class APIManager {

    /**
     * Application object used three ways: as the context for every DAO lookup, as the sender of
     * every broadcast, and as the holder of the shared noInternet flag that each foreground feed
     * fetch sets.
     */
    private ApplicationEx appEx;

    /**
     * Monitor object that serialises DAO calls and writes to the shared lists and maps below.
     * Nested use is fine because Java monitors are reentrant, for example requestLatestNewsFeed
     * calls getFeedAPIObjFromDB while it already holds this lock.
     */
    private Byte DBLOCK = Byte.valueOf("0");
    /**
     * Latest breaking-news items. requestBreakingNews refills this list in place (clear then
     * addAll) under DBLOCK, so the same list object is kept for the life of this manager.
     */
    List<BreakingNewsObj> breakingNewsList = new LinkedList<BreakingNewsObj>();
    AppVersionObj appVersionObj = null;
    /**
     * Soft cache of parsed article lists keyed by feed URL. The article feed parsers fill it
     * together with the database, and getArticleList and getMostPopularNewsList fall back to the
     * database on a miss.
     */
    SoftCache<String, List<ArticleObj>> articleMap = new SoftCache<String, List<ArticleObj>>();
    /**
     * In-memory set of bookmarked guids; only key presence matters, the Boolean value is never
     * read. It is reloaded from the database by cleanupBookmark and kept in step by addToBookmark
     * and removeFromBookmark.
     */
    Map<String, Boolean> bookmarkMap = new HashMap<String, Boolean>();
    /**
     * Result of the last search, replaced only by requestSearch's worker thread; it stays null
     * until a search has parsed or when the response had no items array.
     */
    List<ArticleObj> searchResultList = null;

    /**
     * Lookup caches for index categories, one keyed by English title and one by type. Only
     * non-null lookups are stored, and both are cleared when requestMainIndexFeed writes a new
     * category list.
     */
    SoftCache<String, CategoryObj> categoryByEnTitleMap = new SoftCache<String, CategoryObj>();
    SoftCache<String, CategoryObj> categoryByTypeMap = new SoftCache<String, CategoryObj>();

    /**
     * Live-streaming events per feed URL, held only in memory; nothing here writes them to the
     * database, so they are lost when this manager goes away.
     */
    Map<String, List<EventObj>> eventMap = new HashMap<String, List<EventObj>>();

    /**
     * Construction purges expired bookmarks at once, so bookmarkMap starts out matching the
     * database rather than empty.
     */
    public APIManager(ApplicationEx appEx) {
        this.appEx = appEx;
        cleanupBookmark();
    }

    /**
     * Persists the notification preference string in the system key/value table. Any DAO failure
     * is swallowed, so callers get no signal that the write failed.
     */
    public void setNotificationSetting(String value) {
        try {
            synchronized (DBLOCK) {
                SystemDAO  dao = (SystemDAO)DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
                dao.setValue("KEY_PUSHNOTIFICATION", value);
            }
        }
        catch(Exception e) {

        }
    }

    /**
     * Static variant for callers that only have a Context. It does not take DBLOCK and goes
     * straight to the system DAO. A stored value is returned unchanged, even an empty string.
     */
    public static String getNotificationSetting(Context context) {
        String res = null;
        try {
            SystemDAO  dao = (SystemDAO)DAOFactory.getInstance().getDAO(DAOType.SYSTEM, context);
            res = dao.getValue("KEY_PUSHNOTIFICATION");
            if (res != null)
                return res;
        }
        catch(Exception e) {
            res = null;
        }
        // Reached when nothing is stored or the lookup threw; this fixed list is the default
        // returned to callers.
        res = "1,2,3,4,5,6,7";
        return res;
    }

    /**
     * Same lookup as the static version but taken under DBLOCK with the application context. The
     * early return inside the synchronized block releases the lock as usual.
     */
    public String getNotificationSetting() {
        String res = null;
        try {
            synchronized (DBLOCK) {
                SystemDAO  dao = (SystemDAO)DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
                res = dao.getValue("KEY_PUSHNOTIFICATION");
                if (res != null)
                    return res;
            }
        }
        catch(Exception e) {
            res = null;
        }
        res = "1,2,3,4,5,6,7";
        return res;
    }

    /**
     * Stores the login flag as the literal text "true" or "false"; isFBLogon compares against that
     * exact text.
     */
    public void setFBLogon(boolean logon) {
        try {
            synchronized (DBLOCK) {
                SystemDAO  dao = (SystemDAO)DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
                dao.setValue("KEY_FBLOGINSTATUS", logon ? "true" : "false");
            }
        }
        catch(Exception e) {

        }
    }

    /**
     * Reports true only when the stored value is exactly "true". A missing key, any other text or
     * a DAO exception all give false.
     */
    public boolean isFBLogon() {
        String res = null;
        try {
            synchronized (DBLOCK) {
                SystemDAO dao = (SystemDAO) DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
                res = dao.getValue("KEY_FBLOGINSTATUS");
                if (res != null && res.equals("true"))
                    return true;
            }
        }
        catch(Exception e) {

        }
        return false;
    }

    /**
     * Fetches the comment listing for a page URL on a new thread and broadcasts how many comments
     * came back. The URL is form-encoded into the query string. Nothing is broadcast when the
     * request fails or any expected JSON level is missing, because the getJSONObject calls throw
     * and the catch only prints.
     */
    public void requestFBCommentNo(final String htmlurl) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String response = ConnectionMgr.wgetData("https://graph.facebook.com/comments/?ids=" + URLEncoder.encode(htmlurl, "utf-8"), false);
                    JSONObject json = new JSONObject(response);

                    // The response object is keyed by the unencoded page URL, so the lookup uses
                    // htmlurl exactly as passed in.
                    JSONObject jsonobj = json.getJSONObject(htmlurl);
                    JSONObject jsoncomments = jsonobj.getJSONObject("comments");
                    JSONArray jsondata = jsoncomments.getJSONArray("data");
                    // The count is the length of the returned data array, for example three
                    // entries give DATA_FBCOMMENTNO = 3. getJSONArray throws rather than returning
                    // null, so the null guard never changes the result.
                    int no = 0;
                    if (jsondata != null)
                        no = jsondata.length();

                    Intent intent = new Intent("EVENT_FBCOMMENTNO");
                    intent.putExtra("DATA_HTMLURL", htmlurl);
                    intent.putExtra("DATA_FBCOMMENTNO", no);
                    appEx.sendBroadcast(intent);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reads one poll by title straight from the poll table under DBLOCK; no cache is involved.
     */
    public PollObj getPollObj(String title) {
        synchronized (DBLOCK) {
            PollDAO pollDAO = (PollDAO) DAOFactory.getInstance().getDAO(DAOType.POLL, appEx);
            PollObj obj = pollDAO.getPollObj(title);
            return obj;
        }
    }

    public CategoryObj getPollCategoryObj() {
        return getCategoryObjByEnTitle("polls");
    }

    /**
     * Shared pattern for the public request methods: with background true the private fetcher runs
     * on a new, unmanaged thread and this call returns at once. Otherwise the fetch, parse, store
     * and broadcast all happen on the caller's thread, so it must not be the UI thread.
     */
    public void requestPollFeed(final String feedurl, boolean background) {

        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestPollFeed(feedurl);
                }
            }).start();
        }
        else {
            requestPollFeed(feedurl);
        }
    }

    /**
     * Downloads the poll feed, rebuilds the whole poll list in the database and then broadcasts
     * EVENT_POLL. A download failure returns quietly, without the EVENT_HTTP_EXCEPTION broadcast
     * the other feeds send.
     */
    private void requestPollFeed(String feedurl) {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(feedurl);
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonarray = json.optJSONArray("items");
            List<PollObj> listPoll = new LinkedList<PollObj>();
            // Title, category, enCategory and description are read with getString, which throws
            // when a key is missing. One incomplete item therefore drops the whole refresh:
            // nothing is stored and no broadcast is sent. guid and pubDate fall back to empty
            // strings.
            for (int i = 0;i < jsonarray.length();i++) {
                JSONObject jsonobj = (JSONObject) jsonarray.get(i);
                PollObj obj = new PollObj();
                obj.title = jsonobj.getString("title");
                obj.category = jsonobj.getString("category");
                obj.enCategory = jsonobj.getString("enCategory");
                obj.description = jsonobj.getString("description");
                obj.guid = jsonobj.optString("guid");
                obj.pubDate = jsonobj.optString("pubDate");
                listPoll.add(obj);
            }
            // Marks the feed as freshly loaded before the list is written, so isRequestFeed counts
            // from now even if the later store step throws.
            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(feedurl);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

            synchronized (DBLOCK) {
                PollDAO pollDAO = (PollDAO) DAOFactory.getInstance().getDAO(DAOType.POLL, appEx);
                pollDAO.setPollList(listPoll);
            }
            Intent intent = new Intent("EVENT_POLL");
            appEx.sendBroadcast(intent);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the in-memory event list that requestLiveStreamingFeed parsed for this URL. It is
     * null until that feed has loaded once, and it is read without DBLOCK.
     */
    public List<EventObj> getEventList(String feedurl) {
        return eventMap.get(feedurl);
    }

    public void requestLiveStreamingFeed(final String feedurl, boolean background) {

        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestLiveStreamingFeed(feedurl);
                }
            }).start();
        }
        else {
            requestLiveStreamingFeed(feedurl);
        }
    }

    /**
     * Downloads live-streaming events, keeps them in eventMap under the feed URL, stamps the load
     * time and broadcasts EVENT_LIVESTREAMING. That event is sent when there is no events array
     * and also after a parse failure, so listeners always hear back unless the download itself
     * failed.
     */
    private void requestLiveStreamingFeed(String feedurl) {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(feedurl);
            // Successful downloads clear the app-wide offline flag; a failure sets it and
            // broadcasts EVENT_HTTP_EXCEPTION instead of the feed's own event.
            appEx.noInternet = false;
        }
        catch (Exception e) {
            e.printStackTrace();
            appEx.noInternet = true;

            appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
            return;
        }

        AppLog.log("response::" + response);

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonarray = json.optJSONArray("events");
            // With no events array the existing entry in eventMap is left as it was, and listeners
            // are told the load finished.
            if (jsonarray == null) {
                Intent intent = new Intent("EVENT_LIVESTREAMING");
                appEx.sendBroadcast(intent);
                return;
            }

            List<EventObj> listArticle = new LinkedList<EventObj>();
            for (int i = 0;i < jsonarray.length();i++) {
                JSONObject jsonobj = jsonarray.getJSONObject(i);
                EventObj obj = new EventObj();
                obj.event_id = jsonobj.getInt("event_id");
                obj.title = jsonobj.getString("title");
                obj.description = jsonobj.getString("description");
                obj.start_datetime = jsonobj.getString("start_datetime");
                obj.end_datetime = jsonobj.getString("end_datetime");
                obj.thumbnail = jsonobj.getString("thumbnail");

                // Episodes are optional per event. Each one present must carry all five fields,
                // otherwise getInt or getString throws and the whole feed parse is abandoned.
                JSONArray epArray = jsonobj.optJSONArray("episodes");
                if (epArray != null) {
                    for(int j = 0; j < epArray.length(); j++) {
                        JSONObject epObj = epArray.getJSONObject(j);
                        EpisodeObj episodeObj = new EpisodeObj();
                        episodeObj.episode_id = epObj.getInt("episode_id");
                        episodeObj.episode_title = epObj.getString("episode_title");
                        episodeObj.start_datetime = epObj.getString("start_datetime");
                        episodeObj.end_datetime = epObj.getString("end_datetime");
                        episodeObj.streamingurl = epObj.getString("streamingUrl");

                        obj.episodeList.add(episodeObj);
                    }

                }
                listArticle.add(obj);
            }
            AppLog.log("listArt.size::" + listArticle.size());
            // The map entry is replaced only after every event parsed, so readers never see a
            // half-built list.
            synchronized (DBLOCK) {
                eventMap.put(feedurl, listArticle);
            }

            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(feedurl);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("EVENT_LIVESTREAMING");
        appEx.sendBroadcast(intent);
    }

    /**
     * Returns the saved station id, or 0 when nothing is stored, the value is empty, it is not a
     * number or the DAO throws. For example a stored "12" gives 12 and a stored "x" gives 0.
     */
    public int getRadioStationId() {
        int id = 0;
        try {
            SystemDAO  dao = (SystemDAO)DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
            String value = dao.getValue("KEY_RADIOID");
            if (value != null && !value.equals(""))
                id = Integer.parseInt(value);
        }
        catch(Exception e) {

        }
        return id;
    }

    /**
     * Stores the id as its decimal text, which getRadioStationId parses back; failures are
     * ignored.
     */
    public void setRadioStationId(int id) {
        AppLog.log("setRadioStationId:" + id);
        try {
            SystemDAO  dao = (SystemDAO)DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
            dao.setValue("KEY_RADIOID", "" + id);
        }
        catch(Exception e) {

        }
    }

    /**
     * Returns the shared list itself, which requestSearch may replace from its worker thread.
     */
    public List<ArticleObj> getSearchResultList() {
        return searchResultList;
    }

    /**
     * Reads bookmarks straight from the database on each call; it returns null only when the DAO
     * throws.
     */
    public List<ArticleObj> getBookmarkList() {
        try {
            BookmarkDAO bookmarkDAO = (BookmarkDAO) DAOFactory.getInstance().getDAO(DAOType.BOOKMARK, appEx);
            return bookmarkDAO.getBookmarkList();
        }
        catch(Exception e) {

        }
        return null;
    }

    /**
     * Records the analytics event, marks the guid in bookmarkMap, writes the article and
     * broadcasts EVENT_ARTICLE_STATUSCHANGED with the guid. A null type throws before any step,
     * and the catch swallows it, so nothing is bookmarked in that case.
     */
    public void addToBookmark(ArticleObj artobj) {
        try {
            // The analytics event code is chosen by article type: 33 for "current affair" and 32
            // for every other type.
            AnalyticsManager.getInstance(appEx).track(artobj.type.equals("current affair") ? 33 : 32,
                    artobj.enCategory, artobj.guid, artobj.title, "");
            bookmarkMap.put(artobj.guid, true);
            BookmarkDAO bookDAO = (BookmarkDAO) DAOFactory.getInstance().getDAO(DAOType.BOOKMARK, appEx);
            bookDAO.insertArticle(artobj);
            Intent intent = new Intent("EVENT_ARTICLE_STATUSCHANGED");
            intent.putExtra("DATA_GUID", artobj.guid);
            appEx.sendBroadcast(intent);
        }
        catch(Exception e) {

        }
    }

    /**
     * Deletes expired bookmarks and then replaces bookmarkMap with the database's guid map.
     * Deleting first keeps expired guids out of the in-memory set.
     */
    public void cleanupBookmark() {
        try {
            BookmarkDAO bookDAO = (BookmarkDAO) DAOFactory.getInstance().getDAO(DAOType.BOOKMARK, appEx);
            bookDAO.deleteExpiredArticle();
            bookmarkMap = bookDAO.getBookmarkMap();
        }
        catch(Exception e) {

        }
    }

    /**
     * Removes the guid from memory before the database, so isBookmarked turns false even if the
     * delete later throws. It broadcasts the same status event as addToBookmark.
     */
    public void removeFromBookmark(String guid) {
        try {
            bookmarkMap.remove(guid);
            BookmarkDAO bookDAO = (BookmarkDAO) DAOFactory.getInstance().getDAO(DAOType.BOOKMARK, appEx);
            bookDAO.deleteArticle(guid);
            Intent intent = new Intent("EVENT_ARTICLE_STATUSCHANGED");
            intent.putExtra("DATA_GUID", guid);
            appEx.sendBroadcast(intent);
        }
        catch(Exception e) {

        }
    }

    /**
     * Answers from memory only, so it is fast but depends on cleanupBookmark having run, which the
     * constructor guarantees.
     */
    public boolean isBookmarked(String guid) {
        return bookmarkMap.get(guid) != null;
    }

    /**
     * The shortcut getters below each resolve one fixed category through the cached lookups,
     * either by English title or by type, and return null when the index has no such entry.
     */
    public CategoryObj getLiveStreamingCategoryObj() {
        return getCategoryObjByEnTitle("livestream");
    }

    public CategoryObj getCACategoryObj() {
        return getCategoryObjByType("current affair");
    }

    public CategoryObj getKomentarCategoryObj() {
        return getCategoryObjByEnTitle("commentary");
    }

    public CategoryObj getVideoCategoryObj() {
        return getCategoryObjByType("videos");
    }

    public CategoryObj getPhotoCategoryObj() {
        return getCategoryObjByType("photos");
    }

    /**
     * Looks up a news category by its link directly in the database under DBLOCK, bypassing both
     * category caches.
     */
    public CategoryObj getNewCategoryObj(String link) {
        synchronized (DBLOCK) {
            CategoryDAO dao = (CategoryDAO) DAOFactory.getInstance().getDAO(DAOType.INDEX, appEx);
            return dao.getNewsCategoryObj(link);
        }
    }

    /**
     * The first check is made without DBLOCK; on a miss the database is read under the lock and a
     * non-null result is cached, so a missing type is queried again on every call.
     */
    private CategoryObj getCategoryObjByType(String type) {

        CategoryObj obj = categoryByTypeMap.get(type);
        if (obj != null)
            return obj;
        synchronized (DBLOCK) {
            CategoryDAO dao = (CategoryDAO) DAOFactory.getInstance().getDAO(DAOType.INDEX, appEx);
            obj = dao.getCategoryByType(type);
            if (obj != null)
                categoryByTypeMap.put(type, obj);
            return obj;
        }
    }

    public CategoryObj getAdvertorialCategoryObj() {
        return getCategoryObjByEnTitle("advertorial");
    }

    public CategoryObj getMostPopularNewsCategoryObj() {
        return getCategoryObjByEnTitle("most popular");
    }

    public CategoryObj getTopNewsCategoryObj() {
        return getCategoryObjByEnTitle("top news");
    }
    public CategoryObj getLatest5NewsCategoryObj() {
        return getCategoryObjByEnTitle("latest section news");
    }

    public CategoryObj getSpecialReportCategoryObj() {
        return getCategoryObjByEnTitle("specialreports");
    }

    public CategoryObj getLatestNewsCategoryObj() {
        return getCategoryObjByEnTitle("latest news");
    }

    public CategoryObj getLatestEpisodeCategoryObj() {
        return getCategoryObjByEnTitle("latest episodes");
    }

    public CategoryObj getBreakingNewsCategoryObj() {
        return getCategoryObjByEnTitle("breaking news");
    }

    /**
     * Same caching scheme as getCategoryObjByType but keyed by English title. For example a first
     * call for "polls" reads the database, and later calls return the cached object until
     * requestMainIndexFeed clears the cache.
     */
    private CategoryObj getCategoryObjByEnTitle(String title) {
        CategoryObj obj = categoryByEnTitleMap.get(title);
        if (obj != null)
            return obj;
        synchronized (DBLOCK) {
            CategoryDAO dao = (CategoryDAO) DAOFactory.getInstance().getDAO(DAOType.INDEX, appEx);
            obj = dao.getCategoryByEnTitle(title);
            if (obj != null)
                categoryByEnTitleMap.put(title, obj);
            return obj;
        }
    }

    /**
     * Reports a tapped push message on a new thread, sending platform, message id and the device's
     * ANDROID_ID as query parameters. msgid is appended as given, without encoding. Failures are
     * only printed.
     */
    public void sendPushClickedRequest(final String msgid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String _deviceuid = Settings.Secure.getString(appEx.getContentResolver(), Settings.Secure.ANDROID_ID);
                    String request = Const.PUSH_CLICKED_URL + "?platform=android" + "&msgid=" + msgid + "&deviceuid=" + _deviceuid;
                    ConnectionMgr.wget(request);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns null when the newest item, the first one, has the guid the user last closed, so a
     * dismissed panel stays hidden until a different item leads the list. If that check throws,
     * the catch is empty and the full list is returned anyway.
     */
    public List<BreakingNewsObj> getBreakingNewsList() {

        if (breakingNewsList != null && breakingNewsList.size() > 0) {
            try {
                synchronized (DBLOCK) {
                    String lastclosebreakingnewsguid = ((SystemDAO) DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx)).getValue("KEY_LASTCLOSEBREAKINGNEWSGUID");
                    if (lastclosebreakingnewsguid != null && !lastclosebreakingnewsguid.equals("")) {
                        if (breakingNewsList.get(0).guid.equals(lastclosebreakingnewsguid)) {
                            return null;
                        }
                    }
                }
            }
            catch (Exception e) {

            }

        }
        // Returns the shared list, not a copy, so later refreshes change what callers hold.
        return breakingNewsList;
    }

    public AppVersionObj getAppVersionObj() {
        return appVersionObj;
    }

    /**
     * Runs on the caller's thread and has no background variant. It fetches the update notice and
     * keeps it only when both version and message are non-empty; otherwise appVersionObj becomes
     * null. A download failure leaves the previous value untouched.
     */
    public void requestAppVersionFeed() {

        String response = null;

        String feedurl = "https://notification.news.example/mlnews/notification/GCM/android_update.json";

        try {
            response = ConnectionMgr.wgetData(feedurl, false);

        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            AppVersionObj appVerObj = new AppVersionObj();
            appVerObj.message = json.optString("message");
            appVerObj.version = json.optString("version");
            AppLog.log("appversion:message:" + appVerObj.message);
            AppLog.log("appversion:version:" + appVerObj.version);
            // optString returns "" for a missing key, so a response lacking either field clears
            // any earlier notice.
            if (appVerObj != null && (appVerObj.version == null || appVerObj.version.equals("") || appVerObj.message == null || appVerObj.message.equals("")))
                this.appVersionObj = null;
            else
                this.appVersionObj = appVerObj;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up today's forecast by the date string from Tools.getTodayDate; it returns null when
     * there is no row or the lookup throws.
     */
    public WeatherObj getWeatherObj() {
        WeatherDAO weatherDAO = null;
        try {
            String today = Tools.getTodayDate();
            AppLog.log("getWeatherObj::" + today);
            synchronized (DBLOCK) {
                weatherDAO = (WeatherDAO) DAOFactory.getInstance().getDAO(DAOType.WEATHER, appEx);
                return weatherDAO.getWeatherObj(today);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void requestAdvertorialFeed(final String feedurl, boolean background) {
        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestAdvertorialFeed(feedurl);
                }
            }).start();
        }
        else {
            requestAdvertorialFeed(feedurl);
        }
    }

    /**
     * Saves the advertorial JSON as text under KEY_ADVERTORIAL, where getAdvertorialObj later
     * parses it, and then broadcasts EVENT_ADVERTORIAL. A failed download keeps the old value and
     * sends nothing.
     */
    private void requestAdvertorialFeed(String feedurl) {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(feedurl);
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // A blank body clears the stored advertorial and returns without stamping the feed or
        // broadcasting.
        if (response == null || response.trim().equals("")) {
            SystemDAO systemDAO = (SystemDAO) DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
            systemDAO.setValue("KEY_ADVERTORIAL", "");
            return;
        }

        try {
            AppLog.log("requestAdvertorialFeed::response::" + response);
            JSONObject json = new JSONObject(response);
            // The items entry is expected to be a single object; when it is absent, or is an
            // array, optJSONObject gives null and the stored value is cleared.
            JSONObject jsonobj = json.optJSONObject("items");

            SystemDAO systemDAO = (SystemDAO) DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);

            if (jsonobj == null) {
                systemDAO.setValue("KEY_ADVERTORIAL", "");
            }
            else {
                if (!(jsonobj instanceof JSONObject)) {
                    systemDAO.setValue("KEY_ADVERTORIAL", jsonobj.toString());
                }
                else {
                    systemDAO.setValue("KEY_ADVERTORIAL", JSONObjectInstrumentation.toString((JSONObject) jsonobj));
                }
            }

            // The feed is stamped as loaded whether an advertorial was stored or cleared.
            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(feedurl);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

            Intent intent = new Intent("EVENT_ADVERTORIAL");
            appEx.sendBroadcast(intent);
        }
        catch(Exception e) {
            SystemDAO systemDAO = (SystemDAO) DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
            systemDAO.setValue("KEY_ADVERTORIAL", "");
            e.printStackTrace();
        }

    }

    /**
     * Parses the text saved by requestAdvertorialFeed into a fresh object on each call. Missing
     * keys become empty strings, and it returns null when nothing is stored or the text does not
     * parse.
     */
    public AdvertorialObj getAdvertorialObj() {
        SystemDAO systemDAO = (SystemDAO) DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
        String value = systemDAO.getValue("KEY_ADVERTORIAL");
        AppLog.log("getAdvertorialObj::" + value);
        if (value != null && !value.equals("")) {
            try {
                JSONObject jsonobj = new JSONObject(value);
                AdvertorialObj advobj = new AdvertorialObj();
                advobj.thumbnail = jsonobj.optString("thumbnail");
                advobj.title = jsonobj.optString("title");
                advobj.link = jsonobj.optString("link");
                advobj.brief = jsonobj.optString("brief");
                advobj.pubDate = jsonobj.optString("pubDate");
                advobj.guid = jsonobj.optString("guid");
                return advobj;
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void requestWeatherFeed(boolean background) {

        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestWeatherFeed();
                }
            }).start();
        }
        else {
            requestWeatherFeed();
        }
    }

    /**
     * Downloads the weather feed, reads the days of the first Weather entry and replaces the
     * stored forecast list. It then broadcasts EVENT_WEATHER; a failed download returns quietly.
     */
    private void requestWeatherFeed() {

        String response = null;

        String feedurl = "https://mobile.news.example/CNA/json/weather_sg.json";

        try {
            response = ConnectionMgr.wgetData(feedurl);
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            JSONObject json = new JSONObject(response);

            // Only element 0 of the Weather array is used; any further entries are ignored.
            JSONArray jsonarray = (JSONArray)json.optJSONArray("Weather");
            JSONObject jsonObj0 = (JSONObject)jsonarray.get(0);

            JSONArray jsonarrdays = jsonObj0.optJSONArray("days");

            List<WeatherObj> listWeather = new LinkedList<WeatherObj>();
            for (int i = 0;i < jsonarrdays.length();i++) {
                jsonObj0 = (JSONObject)jsonarrdays.get(i);
                WeatherObj obj = new WeatherObj();
                obj.min = jsonObj0.getString("min");
                obj.max = jsonObj0.getString("max");
                obj.date = jsonObj0.getString("date");
                // Dates arrive as day-month-year and are stored as year-month-day, for example
                // "05-03-2024" becomes "2024-03-05".
                obj.date = Tools.formatDateString(obj.date, "dd-MM-yyyy", "yyyy-MM-dd");
                obj.psi_24hr = jsonObj0.optString("psi_24h");
                obj.psi_3hr = jsonObj0.optString("psi_3h");
                obj.thumbnail_hi = jsonObj0.getString("thumbnail_hi");
                obj.thumbnail_lo = jsonObj0.getString("thumbnail_lo");
                obj.time = jsonObj0.optString("psi_time");
                // Missing PSI readings are shown as "-" rather than left blank.
                if (obj.psi_24hr == null || obj.psi_24hr.equals(""))
                    obj.psi_24hr = "-";
                if (obj.psi_3hr == null || obj.psi_3hr.equals(""))
                    obj.psi_3hr = "-";
                listWeather.add(obj);
                AppLog.log("weather[" + i + "]::" + obj.date);
            }

            // The load time is stamped before the size check, so an empty days array still counts
            // as a fresh load.
            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(feedurl);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

            // An empty result keeps the previously stored forecast instead of wiping it.
            if (listWeather.size() > 0) {
                synchronized (DBLOCK) {
                    WeatherDAO weatherDAO = (WeatherDAO) DAOFactory.getInstance().getDAO(DAOType.WEATHER, appEx);
                    weatherDAO.setWeatherList(listWeather);
                }
            }
            Intent intent = new Intent("EVENT_WEATHER");
            appEx.sendBroadcast(intent);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored size id, or 2 when nothing is stored, parsing fails or the value is
     * negative. For example "4" gives 4, "-1" gives 2 and "abc" gives 2.
     */
    public int getFontSizeId() {
        int sizeid = 2;
        try {
            synchronized (DBLOCK) {
                SystemDAO systemDAO = (SystemDAO) DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
                String value = systemDAO.getValue("KEY_FONTSIZE");
                if (value == null || value.equals(""))
                    sizeid = 2;
                else
                    sizeid = Integer.parseInt(value);
            }
        }
        catch(Exception e) {

        }
        return sizeid < 0 ? 2 : sizeid;
    }

    /**
     * Returns the stored housekeeping time, or 0 when unset, unparsable or on a DAO failure, so
     * the first check treats housekeeping as never done.
     */
    public long getLastHouseKeeping() {
        long lasthousekeeping = 0;
        try {
            synchronized (DBLOCK) {
                SystemDAO systemDAO = (SystemDAO) DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
                String value = systemDAO.getValue("KEY_LASTHOUSEKEEPING");
                if (value == null || value.equals(""))
                    lasthousekeeping = 0;
                else
                    lasthousekeeping = Long.parseLong(value);
            }
        }
        catch(Exception e) {

        }
        return lasthousekeeping;
    }

    /**
     * Stores the time as decimal text for getLastHouseKeeping to parse back.
     */
    public void setLastHouseKeeping(long lasthousekeeping) {
        AppLog.log("setLastHouseKeeping:" + lasthousekeeping);
        try {
            synchronized (DBLOCK) {
                SystemDAO systemDAO = (SystemDAO) DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
                systemDAO.setValue("KEY_LASTHOUSEKEEPING", "" + lasthousekeeping);
            }
        }
        catch(Exception e) {

        }
    }

    public void setFontSizeId(int fontsizeid) {
        AppLog.log("setFontSizeId:" + fontsizeid);
        try {
            synchronized (DBLOCK) {
                SystemDAO systemDAO = (SystemDAO) DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
                systemDAO.setValue("KEY_FONTSIZE", "" + fontsizeid);
            }
        }
        catch(Exception e) {

        }
    }

    /**
     * Clearing the stored guid makes getBreakingNewsList return the list again even if its first
     * item was dismissed.
     */
    public void resetBreakingNewsPanel() {
        AppLog.log("resetBreakingNewsPanel:");
        try {
            SystemDAO systemDAO = (SystemDAO) DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
            systemDAO.setValue("KEY_LASTCLOSEBREAKINGNEWSGUID", "");
        }
        catch(Exception e) {

        }
    }

    /**
     * Remembers which item the user closed; getBreakingNewsList hides the list while that guid is
     * still first.
     */
    public void closeBreakingNewsPanel(String breakingnewsguid) {
        AppLog.log("closeBreakingNewsPanel:" + breakingnewsguid);
        try {
            SystemDAO systemDAO = (SystemDAO) DAOFactory.getInstance().getDAO(DAOType.SYSTEM, appEx);
            systemDAO.setValue("KEY_LASTCLOSEBREAKINGNEWSGUID", breakingnewsguid);
        }
        catch(Exception e) {

        }
    }

    /**
     * Reads the stored section-index entry for a link under DBLOCK; the data comes from
     * requestSectionIndexFeed.
     */
    public SectionIndexObj getSectionIndexObj(String link) {
        synchronized (DBLOCK) {
            SectionIndexDAO sectionDAO = (SectionIndexDAO) DAOFactory.getInstance().getDAO(DAOType.SECTIONINDEX, appEx);
            return sectionDAO.getSectionIndexObj(link);
        }
    }

    public List<SectionIndexObj> getSectionIndexList(String link) {
        synchronized (DBLOCK) {
            SectionIndexDAO sectionDAO = (SectionIndexDAO) DAOFactory.getInstance().getDAO(DAOType.SECTIONINDEX, appEx);
            return sectionDAO.getSectionIndexList(link);
        }
    }

    public void requestCAArticleFeed(final String feedurl, boolean background) {

        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestCAArticleFeed(feedurl);
                }
            }).start();
        }
        else {
            requestCAArticleFeed(feedurl);
        }
    }

    /**
     * Same flow as requestArticleFeed but sends EVENT_CA_LOADED with the feed URL, and it does not
     * update any category thumbnail.
     */
    private void requestCAArticleFeed(String feedurl) {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(feedurl);
            appEx.noInternet = false;
        }
        catch (Exception e) {
            e.printStackTrace();
            appEx.noInternet = true;

            appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonarray = json.optJSONArray("items");
            if (jsonarray == null) {
                Intent intent = new Intent("EVENT_CA_LOADED");
                intent.putExtra("DATA_FEEDURL", feedurl);
                appEx.sendBroadcast(intent);
                return;
            }

            List<ArticleObj> listArticle = new LinkedList<ArticleObj>();
            // seq numbers only the items that parsed, starting at 1. For example if item two of
            // three is missing a required field, the kept items get seq 1 and 2.
            int n = 1;
            for (int i = 0;i < jsonarray.length();i++) {
                ArticleObj artobj = parseNewsJson((JSONObject) jsonarray.get(i));
                if (artobj != null) {
                    artobj.seq = n++;
                    listArticle.add(artobj);
                }
            }
            // The cache and the database are updated inside one DBLOCK section, so readers holding
            // the lock see both or neither.
            synchronized (DBLOCK) {
                articleMap.put(feedurl, listArticle);
                ArticleDAO articleDAO = (ArticleDAO) DAOFactory.getInstance().getDAO(DAOType.ARTICLE, appEx);
                articleDAO.insertArticleList(feedurl, listArticle);
            }

            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(feedurl);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("EVENT_CA_LOADED");
        intent.putExtra("DATA_FEEDURL", feedurl);
        appEx.sendBroadcast(intent);
    }

    public void requestSectionIndexFeed(final String sectionindexfeed, final boolean usethumbnail, boolean background) {

        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestSectionIndexFeed(sectionindexfeed, usethumbnail);
                }
            }).start();
        }
        else {
            requestSectionIndexFeed(sectionindexfeed, usethumbnail);
        }
    }

    /**
     * Downloads a section index, stores its entries under the feed URL and broadcasts
     * EVENT_SECTIONINDEX_LOADED, also after a parse failure. All five fields are required for
     * every entry.
     */
    private void requestSectionIndexFeed(String sectionindexfeed, boolean usethumbnail) {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(sectionindexfeed);
            appEx.noInternet = false;
        }
        catch (Exception e) {
            appEx.noInternet = true;
            e.printStackTrace();

            appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonarray = json.optJSONArray("items");
            if (jsonarray == null) {
                appEx.sendBroadcast(new Intent("EVENT_SECTIONINDEX_LOADED"));
                return;
            }

            List<SectionIndexObj> listArticle = new LinkedList<SectionIndexObj>();
            for (int i = 0;i < jsonarray.length();i++) {
                JSONObject jsonobj = jsonarray.getJSONObject(i) ;
                SectionIndexObj obj = new SectionIndexObj();
                obj.title = jsonobj.getString("title");
                obj.thumbnail = jsonobj.getString("thumbnail");
                obj.brief = jsonobj.getString("brief");
                obj.link = jsonobj.getString("sectionURL");
                obj.enTitle = jsonobj.getString("enTitle");
                listArticle.add(obj);
                // When usethumbnail is set, the first entry's thumbnail becomes the thumbnail of
                // the category whose link is this feed, stamped with the current time; this also
                // broadcasts EVENT_NEWSCATEGORY_THUMBNAILCHANGED.
                if (usethumbnail && i == 0) {
                    long lastbuildtime = System.currentTimeMillis();
                    setNewsCategoryThumbnailByLink(sectionindexfeed, obj.thumbnail, lastbuildtime);
                }
            }
            // The list is stored only after all entries parsed, so a bad entry leaves the old
            // index in place.
            synchronized(DBLOCK) {
                SectionIndexDAO dao = (SectionIndexDAO) DAOFactory.getInstance().getDAO(DAOType.SECTIONINDEX, appEx);
                dao.setSectionIndexList(sectionindexfeed, listArticle);
            }

            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(sectionindexfeed);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        appEx.sendBroadcast(new Intent("EVENT_SECTIONINDEX_LOADED"));
    }

    /**
     * Decides whether a feed is due for reload: true once last load time plus updatefreq (both in
     * milliseconds) is before now. For example a load at 1,000,000 with a frequency of 600,000 is
     * due after 1,600,000. It returns true when the lookup failed.
     */
    public boolean isRequestFeed(String url, long updatefreq) {
        boolean needrefresh = false;
        FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(url);
        // getFeedAPIObjFromDB returns null only when the DAO throws; a feed never loaded gets a
        // record with time 0 and so is always due.
        if (feedAPIObj == null) {
            return true;
        }
        else {
            long timeout = feedAPIObj.mylastBuildTime + updatefreq;
            if (timeout < System.currentTimeMillis()) {
                needrefresh = true;
            }
            else {
                // Only used for the log line: the remaining wait in whole seconds, for example
                // 90,500 ms logs as 90.
                long dt = timeout - System.currentTimeMillis();
                long sedt = dt / 1000;
                AppLog.log("isRequestFeed:"+ url + "::reload after " + sedt + " sec(s)::feedlastloadtime:" + feedAPIObj.mylastBuildTime + ", currenttime:" + System.currentTimeMillis() + ", reloadinterval:" + updatefreq);
                needrefresh = false;
            }
        }
        return needrefresh;
    }

    /**
     * Gives the last load time in dd/MM/yyyy HH:mm form, or null when the feed was never loaded
     * (time 0) or the lookup failed.
     */
    public String getFeedLastUpdated(String url) {
        FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(url);

        if (feedAPIObj == null)
            return null;
        if (feedAPIObj.mylastBuildTime <= 0)
            return null;
        return Tools.formatDateString(feedAPIObj.mylastBuildTime, "dd/MM/yyyy HH:mm");
    }

    /**
     * These three readers return data stored by requestPhotoGalleryFeed, each taken under DBLOCK.
     */
    public PhotoGalleryObj getPhotoGalleryList(String link) {
        synchronized(DBLOCK) {
            PhotoGalleryDAO photoGalleryDAO = (PhotoGalleryDAO) DAOFactory.getInstance().getDAO(DAOType.PHOTOGALLERY, appEx);
            return photoGalleryDAO.getPhotoGalleryObj(link);
        }
    }

    public List<PhotoGalleryObj> getGalleryPhotoList(String link) {
        synchronized(DBLOCK) {
            PhotoGalleryDAO photoGalleryDAO = (PhotoGalleryDAO) DAOFactory.getInstance().getDAO(DAOType.PHOTOGALLERY, appEx);
            return photoGalleryDAO.getGalleryPhotoList(link);
        }
    }

    public List<PhotoGalleryObj> getNewsPhotoList(String link) {
        synchronized(DBLOCK) {
            PhotoGalleryDAO photoGalleryDAO = (PhotoGalleryDAO) DAOFactory.getInstance().getDAO(DAOType.PHOTOGALLERY, appEx);
            return photoGalleryDAO.getNewsPhotoList(link);
        }
    }

    public void requestPhotoGalleryFeed(final String photoindexfeed, boolean background) {

        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestPhotoGalleryFeed(photoindexfeed);
                }
            }).start();
        }
        else {
            requestPhotoGalleryFeed(photoindexfeed);
        }
    }

    /**
     * Downloads the photo gallery index, flattens every section's items into one list tagged with
     * the section name, stores it under the feed URL and broadcasts EVENT_PHOTOGALLERY_LOADED.
     */
    private void requestPhotoGalleryFeed(String photoindexfeed) {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(photoindexfeed);
            appEx.noInternet = false;
        }
        catch (Exception e) {
            appEx.noInternet = true;
            e.printStackTrace();

            appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonarray = json.optJSONArray("section");
            if (jsonarray == null) {
                appEx.sendBroadcast(new Intent("EVENT_PHOTOGALLERY_LOADED"));
                return;
            }

            List<PhotoGalleryObj> listPhotoGallery = new LinkedList<PhotoGalleryObj>();
            for (int i = 0;i < jsonarray.length();i++) {
                JSONObject sectionobj = jsonarray.getJSONObject(i) ;
                // Each section needs a name; sections without an items array are skipped rather
                // than failing the feed.
                String category = sectionobj.getString("name");
                JSONArray itemsarray = sectionobj.optJSONArray("items");
                if (itemsarray == null) {
                    continue;
                }
                for (int j = 0;j < itemsarray.length();j++) {
                    JSONObject jsonobj = itemsarray.getJSONObject(j) ;
                    PhotoGalleryObj obj = new PhotoGalleryObj();
                    obj.sectionname = category;
                    obj.title = jsonobj.getString("title");
                    obj.link = jsonobj.getString("sectionURL");
                    obj.photono = jsonobj.getInt("totalNum");
                    JSONArray imgArray = jsonobj.optJSONArray("mediaGroup");
                    // The gallery thumbnail is the first mediaGroup entry's thumbnail, or "" when
                    // the group is missing or empty.
                    obj.thumbnail = (imgArray == null || imgArray.length() == 0) ? "" : imgArray.getJSONObject(0).optString("thumbnail");
                    // Galleries with no photos or no thumbnail are left out, for example totalNum
                    // 0 or an empty mediaGroup.
                    if (obj.photono <= 0 || obj.thumbnail.equals(""))
                        continue;
                    obj.pubDate = jsonobj.getString("pubDate");
                    // Publication dates are rewritten from the feed's RFC-style text into the
                    // display form dd/MM/yyyy HH:mm.
                    obj.pubDate = Tools.formatDateString(obj.pubDate, "EEE,dd MMM yyyy HH:mm:ss +0800", "dd/MM/yyyy HH:mm");
                    listPhotoGallery.add(obj);
                }
            }
            synchronized (DBLOCK) {
                PhotoGalleryDAO dao = (PhotoGalleryDAO) DAOFactory.getInstance().getDAO(DAOType.PHOTOGALLERY, appEx);
                dao.setPhotoGalleryList(photoindexfeed, listPhotoGallery);
            }

            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(photoindexfeed);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        appEx.sendBroadcast(new Intent("EVENT_PHOTOGALLERY_LOADED"));
    }

    /**
     * Returns the stored sections for a link, or null when the DAO throws.
     */
    public List<SectionObj> getSectionList(String link) {
        synchronized (DBLOCK) {
            try {
                SectionDAO sectionDAO = (SectionDAO) DAOFactory.getInstance().getDAO(DAOType.SECTION, appEx);
                return sectionDAO.getSectionList(link);
            }
            catch (Exception ex) {
                return null;
            }
        }
    }

    public StaticHTMLObj getStaticHTMLObj(String link) {
        synchronized (DBLOCK) {
            try {
                StaticHTMLDAO dao = (StaticHTMLDAO) DAOFactory.getInstance().getDAO(DAOType.STATICHTML, appEx);
                return dao.getStaticHTMLObj(link);
            }
            catch (Exception ex) {
                return null;
            }
        }
    }

    public void requestStaticHTMLFeed(final String link, boolean background) {
        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestStaticHTMLFeed(link);
                }
            }).start();
        }
        else {
            requestStaticHTMLFeed(link);
        }
    }

    /**
     * Only the first item of the static page feed is stored, under the request link. An empty
     * items array makes getJSONObject(0) throw; the catch only prints and EVENT_STATICHTML_LOADED
     * is still broadcast.
     */
    private void requestStaticHTMLFeed(String link) {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(link);
            appEx.noInternet = false;
        }
        catch (Exception e) {
            appEx.noInternet = true;
            e.printStackTrace();

            appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonarray = json.optJSONArray("items");
            if (jsonarray == null) {
                appEx.sendBroadcast(new Intent("EVENT_STATICHTML_LOADED"));
                return;
            }
            JSONObject jsonobj = jsonarray.getJSONObject(0);
            StaticHTMLObj obj = new StaticHTMLObj();
            obj.title = jsonobj.getString("title");
            obj.enTitle = jsonobj.getString("enTitle");
            obj.description = jsonobj.getString("description");
            obj.guid = jsonobj.getString("guid");
            obj.link = jsonobj.getString("link");
            obj.pubDate = jsonobj.getString("pubDate");
            synchronized (DBLOCK) {
                StaticHTMLDAO dao = (StaticHTMLDAO) DAOFactory.getInstance().getDAO(DAOType.STATICHTML, appEx);
                dao.insertStaticHTMLObj(link, obj);
            }

            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(link);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        appEx.sendBroadcast(new Intent("EVENT_STATICHTML_LOADED"));
    }

    public void requestSectionFeed(final String link, boolean background) {

        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestSectionFeed(link);
                }
            }).start();
        }
        else {
            requestSectionFeed(link);
        }
    }

    /**
     * Reads the sections array of the first item and stores each section's category, English
     * category, type and URL under the request link, then broadcasts EVENT_SECTIONS_LOADED.
     */
    private void requestSectionFeed(String link) {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(link);
            appEx.noInternet = false;
        }
        catch (Exception e) {
            appEx.noInternet = true;
            e.printStackTrace();

            appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonarray = json.optJSONArray("items");
            if (jsonarray == null) {
                appEx.sendBroadcast(new Intent("EVENT_SECTIONS_LOADED"));
                return;
            }
            // Only the first item is examined; its sections array holds the actual entries.
            JSONObject jsonobj = jsonarray.getJSONObject(0) ;

            JSONArray sectionarray = jsonobj.optJSONArray("sections");
            if (sectionarray == null) {
                appEx.sendBroadcast(new Intent("EVENT_SECTIONS_LOADED"));
                return;
            }

            List<SectionObj> listSection = new LinkedList<SectionObj>();
            for (int j = 0;j < sectionarray.length();j++) {
                jsonobj = sectionarray.getJSONObject(j);
                SectionObj obj = new SectionObj();
                obj.category = jsonobj.getString("category");
                obj.enCategory = jsonobj.getString("enCategory");
                obj.sectionType = jsonobj.getString("sectionType");
                obj.sectionURL = jsonobj.getString("sectionURL");
                listSection.add(obj);
            }
            synchronized (DBLOCK) {
                SectionDAO dao = (SectionDAO) DAOFactory.getInstance().getDAO(DAOType.SECTION, appEx);
                dao.insertSectionList(link, listSection);
            }

            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(link);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        appEx.sendBroadcast(new Intent("EVENT_SECTIONS_LOADED"));
    }

    /**
     * Reads media stored by requestMediaFeed; the empty second key must match the one used when
     * inserting.
     */
    public List<MediaObj> getMediaList(String feedurl) {
        synchronized (DBLOCK) {
            try {
                MediaDAO mediaDAO = (MediaDAO) DAOFactory.getInstance().getDAO(DAOType.MEDIA, appEx);
                return mediaDAO.getMediaList(feedurl, "");
            }
            catch (Exception ex) {
                return null;
            }
        }
    }

    public void requestMediaFeed(final String url, boolean background) {

        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestMediaFeed(url);
                }
            }).start();
        }
        else {
            requestMediaFeed(url);
        }
    }

    /**
     * Turns every mediaGroup entry of every item into its own MediaObj carrying the parent item's
     * guid, title, date and first related link, stores the list and broadcasts EVENT_MEDIA_LOADED
     * with the feed URL.
     */
    private void requestMediaFeed(String feedurl) {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(feedurl);
            appEx.noInternet = false;
        }
        catch (Exception e) {
            e.printStackTrace();
            appEx.noInternet = true;

            appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonarray = json.optJSONArray("items");
            if (jsonarray == null) {
                Intent intent = new Intent("EVENT_MEDIA_LOADED");
                intent.putExtra("DATA_FEEDURL", feedurl);
                appEx.sendBroadcast(intent);
                return;
            }

            List<MediaObj> listMedia = new LinkedList<MediaObj>();
            for (int i = 0;i < jsonarray.length();i++) {
                JSONObject artjsonobj = jsonarray.getJSONObject(i);
                String guid = artjsonobj.getString("guid");
                String pubdate = artjsonobj.getString("pubDate");
                String title = artjsonobj.getString("title");
                String relatedurl = "";
                String relatedboxtitle = "";
                // Only the first related entry is used; without one, both related fields stay
                // empty strings.
                JSONArray relatedArticle = artjsonobj.optJSONArray("related");
                if (relatedArticle != null && relatedArticle.length() > 0) {
                    JSONObject relatedJson = relatedArticle.getJSONObject(0);
                    relatedboxtitle = relatedJson.getString("title");
                    relatedurl = relatedJson.getString("link");
                }

                // Items with no mediaGroup contribute nothing, while their required fields have
                // already been checked above.
                JSONArray mediaarray = artjsonobj.optJSONArray("mediaGroup");
                if (mediaarray == null)
                    continue;
                for (int j = 0; j < mediaarray.length(); j++) {
                    JSONObject medjsonobj = mediaarray.getJSONObject(j);
                    MediaObj mediaobj = parseNewsJsonToMediaObj(medjsonobj);
                    if (mediaobj != null) {
                        mediaobj.pubDate = pubdate;
                        mediaobj.guid = guid;
                        mediaobj.title = title;
                        mediaobj.related_title = relatedboxtitle;
                        mediaobj.related_link = relatedurl;
                        listMedia.add(mediaobj);
                    }
                }
            }

            // Stored under the feed URL with an empty second key, which getMediaList reads back.
            synchronized (DBLOCK) {
                MediaDAO mediaDAO = (MediaDAO) DAOFactory.getInstance().getDAO(DAOType.MEDIA, appEx);
                mediaDAO.insertMediaList(feedurl, "", listMedia);
            }

            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(feedurl);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("EVENT_MEDIA_LOADED");
        intent.putExtra("DATA_FEEDURL", feedurl);
        appEx.sendBroadcast(intent);
    }

    /**
     * Resolves the most-popular category first and returns null if the index lacks it. The list is
     * then served from articleMap or loaded from the database and cached. Neither step takes
     * DBLOCK.
     */
    public List<ArticleObj> getMostPopularNewsList() {
        CategoryObj catobj = getMostPopularNewsCategoryObj();
        if (catobj == null)
            return null;
        List<ArticleObj> list = articleMap.get(catobj.link);
        if (list == null) {
            ArticleDAO articleDAO = (ArticleDAO) DAOFactory.getInstance().getDAO(DAOType.ARTICLE, appEx);
            list = articleDAO.getArticleList(catobj.link);
            articleMap.put(catobj.link, list);
        }
        return list;
    }

    public Map<String, List<ArticleObj>> getSectionArticleList(String link) {
        synchronized (DBLOCK) {
            ArticleDAO articleDAO = (ArticleDAO) DAOFactory.getInstance().getDAO(DAOType.ARTICLE, appEx);
            return articleDAO.getSectionArticleList(link);
        }
    }

    public List<ArticleObj> getSectionArticleList(String link, String sectiontype) {
        synchronized (DBLOCK) {
            ArticleDAO articleDAO = (ArticleDAO) DAOFactory.getInstance().getDAO(DAOType.ARTICLE, appEx);
            return articleDAO.getArticleList(link, sectiontype);
        }
    }

    /**
     * Cache-first read of a feed's articles; on a miss the database result is put into articleMap,
     * so later calls skip the database.
     */
    public List<ArticleObj> getArticleList(String link) {
        List<ArticleObj> list = articleMap.get(link);
        if (list == null) {
            ArticleDAO articleDAO = (ArticleDAO) DAOFactory.getInstance().getDAO(DAOType.ARTICLE, appEx);
            list = articleDAO.getArticleList(link);
            articleMap.put(link, list);
        }
        return list;
    }

    // strips characters that would break the search URL path
    private String processSearchKeyword(String keyword) {
        keyword = keyword.replace("/", "");
        keyword = keyword.replace("%", "");
        keyword = keyword.replace("#", "");
        keyword = keyword.replace("?", "");
        return keyword;
    }

    /**
     * Cleans the keyword, then searches on a new thread and always reports with
     * EVENT_SEARCH_RESULT carrying the cleaned keyword, unless building the URL or downloading
     * failed, in which case EVENT_HTTP_EXCEPTION is sent. For example "a/b?c" is searched as
     * "abc".
     */
    public void requestSearch(String keyword) {
        keyword = processSearchKeyword(keyword);
        final String searchKeyword = keyword;
        new Thread(new Runnable() {
            public void run() {
                String response = null;
                try {
                    CategoryObj searchCategoryObj;
                    synchronized (DBLOCK) {
                        CategoryDAO categoryDAO = (CategoryDAO) DAOFactory.getInstance().getDAO(DAOType.INDEX, appEx);
                        searchCategoryObj = categoryDAO.getCategoryByEnTitle("search");
                    }
                    // the keyword is inserted as the path segment before the last one
                    int p = searchCategoryObj.link.lastIndexOf("/");
                    // Worked example: a link ending "/search/feed.json" with keyword "a b" becomes
                    // "/search/a+b/feed.json", since URLEncoder turns a space into "+". A missing
                    // search category throws here and is reported as an HTTP exception.
                    String searchfeedurl = searchCategoryObj.link.substring(0, p) + "/" + URLEncoder.encode(searchKeyword, "utf-8") + searchCategoryObj.link.substring(p);

                    response = ConnectionMgr.wgetData(searchfeedurl);
                }
                catch (Exception e) {
                    e.printStackTrace();

                    appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
                    return;
                }
                try {

                    AppLog.log("response::" + response);
                    JSONObject json = new JSONObject(response);
                    JSONArray jsonarray = json.optJSONArray("items");
                    // No items array clears the previous results before the broadcast, so
                    // listeners read null.
                    if (jsonarray == null) {
                        searchResultList = null;
                        Intent intent = new Intent("EVENT_SEARCH_RESULT");
                        intent.putExtra(Const.DATA_KEYWORD, searchKeyword);
                        appEx.sendBroadcast(intent);
                        return;
                    }

                    List<ArticleObj> listArticle = new LinkedList<ArticleObj>();
                    int n = 1;
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject artobj = (JSONObject) jsonarray.get(i);
                        ArticleObj art = parseNewsJson(artobj);
                        AppLog.log("requestSearch[" + i + "]" + (art != null ? art.title : null));
                        if (art != null) {
                            art.seq = n++;
                            listArticle.add(art);
                        }
                    }
                    AppLog.log("listArt.size::" + listArticle.size());
                    // Results are published only after the loop finishes; a parse exception keeps
                    // the earlier list but still sends the result broadcast.
                    searchResultList = listArticle;
                }
                catch (Exception e) {
                    e.printStackTrace();

                }
                Intent intent = new Intent("EVENT_SEARCH_RESULT");
                intent.putExtra(Const.DATA_KEYWORD, searchKeyword);
                appEx.sendBroadcast(intent);
            }
        }).start();
    }

    public void requestLatestNewsFeed(final String feedurl, boolean background) {

        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestLatestNewsFeed(feedurl);
                }
            }).start();
        }
        else {
            requestLatestNewsFeed(feedurl);
        }
    }

    /**
     * Same flow as requestArticleFeed without the category thumbnail update. Here the load-time
     * stamp is taken inside the DBLOCK section together with the cache and database writes.
     */
    private void requestLatestNewsFeed(String feedurl) {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(feedurl);
            appEx.noInternet = false;
        }
        catch (Exception e) {
            e.printStackTrace();
            appEx.noInternet = true;

            appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonarray = json.optJSONArray("items");
            if (jsonarray == null) {
                Intent intent = new Intent("EVENT_NEWS_LOADED");
                intent.putExtra("DATA_FEEDURL", feedurl);
                appEx.sendBroadcast(intent);
                return;
            }

            List<ArticleObj> listArticle = new LinkedList<ArticleObj>();
            int n = 1;
            for (int i = 0;i < jsonarray.length();i++) {
                ArticleObj artobj = parseNewsJson((JSONObject) jsonarray.get(i));
                if (artobj != null) {
                    artobj.seq = n++;
                    listArticle.add(artobj);
                }
            }
            synchronized (DBLOCK) {
                articleMap.put(feedurl, listArticle);
                ArticleDAO articleDAO = (ArticleDAO) DAOFactory.getInstance().getDAO(DAOType.ARTICLE, appEx);
                articleDAO.insertArticleList(feedurl, listArticle);

                FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(feedurl);
                feedAPIObj.mylastBuildTime = System.currentTimeMillis();
                setFeedAPIObjToDB(feedAPIObj);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("EVENT_NEWS_LOADED");
        intent.putExtra("DATA_FEEDURL", feedurl);
        appEx.sendBroadcast(intent);
    }



    public void requestSectionsNewsFeed(final String feedurl, final String entitle, final boolean checknewsthumbnail, boolean background) {

        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestSectionsNewsFeed(feedurl, entitle, checknewsthumbnail);
                }
            }).start();
        }
        else {
            requestSectionsNewsFeed(feedurl, entitle, checknewsthumbnail);
        }
    }

    /**
     * Flattens every named section's items into one article list tagged with the section name and
     * stores it under the feed URL. Only the database is written, not articleMap. When there is no
     * sections array it returns without any broadcast; otherwise EVENT_SECTIONNEWS_LOADED is sent,
     * also after a parse failure.
     */
    private void requestSectionsNewsFeed(String feedurl, String entitle, boolean checknewsthumbnail) {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(feedurl);
            appEx.noInternet = false;
        }
        catch (Exception e) {
            e.printStackTrace();
            appEx.noInternet = true;

            appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonsectionarr = json.optJSONArray("sections");
            if (jsonsectionarr == null) {
                return;
            }
            List<ArticleObj> listArticle = new LinkedList<ArticleObj>();
            for (int j = 0; j < jsonsectionarr.length(); j++) {
                JSONObject obj = jsonsectionarr.getJSONObject(j);
                String sectionname = obj.getString("name");
                JSONArray items = obj.optJSONArray("items");
                if (items != null) {
                    AppLog.log("requestSectionsNewsFeed::" + feedurl + "::" + entitle + "::" + checknewsthumbnail);
                    // Without thumbnail checking, every parsed item is kept as is; the first one
                    // is only logged.
                    if (!checknewsthumbnail) {
                        for (int i = 0; i < items.length(); i++) {
                            ArticleObj artobj = parseSectionNewsJson((JSONObject) items.getJSONObject(i));
                            if (artobj != null) {
                                artobj.sectionName = sectionname;
                                listArticle.add(artobj);
                                if (i == 0) {
                                    AppLog.log("requestSectionsNewsFeed::" + artobj.title);
                                }
                            }
                        }
                    }
                    else {
                        // categories that still have no thumbnail take the first article's one
                        Map<String, Boolean> map = ((CategoryDAO) DAOFactory.getInstance().getDAO(DAOType.INDEX, appEx)).getNewsCategoryWithoutThumbnail();
                        // An empty map is turned into null so the per-item check below can
                        // short-circuit.
                        if (map.size() <= 0)
                            map = null;

                        for (int i = 0; i < items.length(); i++) {
                            ArticleObj artobj = parseSectionNewsJson((JSONObject) items.getJSONObject(i));
                            if (artobj != null) {
                                artobj.sectionName = sectionname;
                                // Removing the section from the map makes only its first parsed
                                // article set the thumbnail. The article's date is converted with
                                // the feed's RFC-style pattern so it can be stored as the
                                // category's time.
                                if (map != null && map.get(sectionname) != null) {
                                    map.remove(sectionname);
                                    long pubtime = Tools.getDatetimeInMillis(artobj.pubDate, "EEE,dd MMM yyyy HH:mm:ss +0800");
                                    setNewsCategoryThumbnailByEnCategory(sectionname, artobj.thumbnail, pubtime);
                                }

                                listArticle.add(artobj);
                            }
                        }
                    }
                }
            }
            // Parsed articles are stored even if some sections had no items; the list may be
            // empty.
            synchronized (DBLOCK) {
                ArticleDAO articleDAO = (ArticleDAO) DAOFactory.getInstance().getDAO(DAOType.ARTICLE, appEx);
                articleDAO.insertArticleList(feedurl, listArticle);
            }

            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(feedurl);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("EVENT_SECTIONNEWS_LOADED");
        intent.putExtra("DATA_FEEDURL", feedurl);
        appEx.sendBroadcast(intent);
    }

    /**
     * Passes straight through to the category DAO without DBLOCK, returning section names of news
     * categories that have no thumbnail yet.
     */
    public Map<String, Boolean> getNewsCategoryWithoutThumbnail() {
        return ((CategoryDAO) DAOFactory.getInstance().getDAO(DAOType.INDEX, appEx)).getNewsCategoryWithoutThumbnail();

    }


    public void requestArticleFeed(final String feedurl, boolean background) {

        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestArticleFeed(feedurl);
                }
            }).start();
        }
        else {
            requestArticleFeed(feedurl);
        }
    }

    /**
     * Downloads an article feed, numbers the parsed items, refreshes articleMap and the database
     * under DBLOCK, stamps the load time and broadcasts EVENT_NEWS_LOADED with the feed URL. That
     * event is also sent when the items array is missing or parsing fails; a failed download sends
     * EVENT_HTTP_EXCEPTION instead.
     */
    private void requestArticleFeed(String feedurl) {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(feedurl);
            appEx.noInternet = false;
        }
        catch (Exception e) {
            e.printStackTrace();
            appEx.noInternet = true;

            appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonarray = json.optJSONArray("items");
            if (jsonarray == null) {
                Intent intent = new Intent("EVENT_NEWS_LOADED");
                intent.putExtra("DATA_FEEDURL", feedurl);
                appEx.sendBroadcast(intent);
                return;
            }

            List<ArticleObj> listArticle = new LinkedList<ArticleObj>();
            int n = 1;
            for (int i = 0;i < jsonarray.length();i++) {
                ArticleObj artobj = parseNewsJson((JSONObject) jsonarray.get(i));
                if (artobj != null) {
                    // Only feed position 0 can set the category thumbnail, and only if it parsed
                    // and has a non-empty thumbnail. Its pubDate is read with the dd/MM/yyyy HH:mm
                    // pattern for the stored time.
                    if (i == 0 && !artobj.thumbnail.equals("")) {
                        long pubtime = Tools.getDatetimeInMillis(artobj.pubDate, "dd/MM/yyyy HH:mm");
                        setNewsCategoryThumbnailByLink(feedurl, artobj.thumbnail, pubtime);
                    }
                    artobj.seq = n++;
                    listArticle.add(artobj);
                }
            }
            synchronized (DBLOCK) {
                articleMap.put(feedurl, listArticle);
                ArticleDAO articleDAO = (ArticleDAO) DAOFactory.getInstance().getDAO(DAOType.ARTICLE, appEx);
                articleDAO.insertArticleList(feedurl, listArticle);
            }

            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(feedurl);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("EVENT_NEWS_LOADED");
        intent.putExtra("DATA_FEEDURL", feedurl);
        appEx.sendBroadcast(intent);
    }

    /**
     * Both category list readers go straight to the database under DBLOCK, bypassing the
     * single-category caches.
     */
    public List<CategoryObj> getNewsTypeCategoryList() {
        synchronized (DBLOCK) {
            CategoryDAO categoryDAO = (CategoryDAO) DAOFactory.getInstance().getDAO(DAOType.INDEX, appEx);
            return categoryDAO.getNewsTypeCategoryList();
        }
    }

    public List<CategoryObj> getNewsCategoryList() {
        synchronized (DBLOCK) {
            CategoryDAO categoryDAO = (CategoryDAO) DAOFactory.getInstance().getDAO(DAOType.INDEX, appEx);
            return categoryDAO.getNewsCategoryList();
        }
    }

    public void requestMainIndexFeed(boolean background) {

        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestMainIndexFeed();
                }
            }).start();
        }
        else {
            requestMainIndexFeed();
        }
    }

    /**
     * Downloads the main index, builds the full category list, replaces the stored list and clears
     * both category caches, then stamps the load time and broadcasts EVENT_MAININDEX_LOADED. The
     * event also follows an empty response or a parse failure.
     */
    private void requestMainIndexFeed() {

        String response = null;

        try {
            response = ConnectionMgr.wgetData(Const.API_MAIN_INDEX);
            appEx.noInternet = false;
        }
        catch (Exception e) {
            e.printStackTrace();
            appEx.noInternet = true;

            appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonarray = json.optJSONArray("items");
            if (jsonarray == null) {
                appEx.sendBroadcast(new Intent("EVENT_MAININDEX_LOADED"));
                return;
            }
            CategoryDAO catDAO = (CategoryDAO) DAOFactory.getInstance().getDAO(DAOType.INDEX, appEx);
            List<CategoryObj> listCat = new LinkedList<CategoryObj>();

            for (int i = 0;i < jsonarray.length();i++) {
                JSONObject jsonobj = (JSONObject) jsonarray.getJSONObject(i);
                String sectionURL = jsonobj.getString("sectionURL");
                String title = jsonobj.getString("title");
                String enTitle = jsonobj.getString("enTitle");
                String type = jsonobj.getString("type");

                CategoryObj catobj = new CategoryObj();

                catobj.title = title;
                catobj.link = sectionURL;
                catobj.type = type;
                catobj.enTitle = enTitle;

                // The "latest news" entry is forced to type "others" whatever the feed says.
                if (catobj.enTitle.equals("latest news")) {
                    catobj.type = "others";
                }

                // For news and special-report categories, a thumbnail already stored for the same
                // sectionURL is copied over, so rewriting the list keeps thumbnails set earlier by
                // the article and section feeds.
                if (type.equals("news") || type.equals("special report")) {
                    CategoryObj tmpobj = catDAO.getNewsCategoryObj(sectionURL);
                    if (tmpobj != null) { //in DB
                        catobj.thumbnail = tmpobj.thumbnail;
                    }
                }
                listCat.add(catobj);
            }

            // Clearing the caches in the same locked step as the write keeps cached lookups from
            // returning categories from the replaced list.
            synchronized (DBLOCK) {
                categoryByEnTitleMap.clear();
                categoryByTypeMap.clear();

                AppLog.log("requestMainIndexFeed::total category in index.json:" + listCat.size());
                catDAO.setCategoryList(listCat);
            }

            FeedAPIObj feedAPIObj = getFeedAPIObjFromDB(Const.API_MAIN_INDEX);
            feedAPIObj.mylastBuildTime = System.currentTimeMillis();
            setFeedAPIObjToDB(feedAPIObj);

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        appEx.sendBroadcast(new Intent("EVENT_MAININDEX_LOADED"));
    }

    /**
     * Sets a category thumbnail by English category under DBLOCK. Unlike the by-link variant it
     * sends no broadcast, and failures are ignored.
     */
    public void setNewsCategoryThumbnailByEnCategory(String enCategory, String thumbnail, long lastbuildtime) {
        try {
            synchronized (DBLOCK) {
                CategoryDAO catDAO = (CategoryDAO) DAOFactory.getInstance().getDAO(DAOType.INDEX, appEx);
                catDAO.setNewsCategoryThumbnailByEnCategory(enCategory, thumbnail, lastbuildtime);
            }
        }
        catch(Exception e) {

        }
    }

    /**
     * Sets a category thumbnail by link and broadcasts EVENT_NEWSCATEGORY_THUMBNAILCHANGED from
     * inside the lock; the broadcast is skipped if the DAO call throws.
     */
    public void setNewsCategoryThumbnailByLink(String link, String thumbnail, long lastbuildtime) {
        try {
            synchronized (DBLOCK) {
                CategoryDAO catDAO = (CategoryDAO) DAOFactory.getInstance().getDAO(DAOType.INDEX, appEx);
                catDAO.setNewsCategoryThumbnailByLink(link, thumbnail, lastbuildtime);
                Intent intent = new Intent("EVENT_NEWSCATEGORY_THUMBNAILCHANGED");
                appEx.sendBroadcast(intent);
            }
        }
        catch(Exception e) {

        }
    }

    /**
     * Returns the stored fetch record for a URL or a new one with time 0 when none exists, so
     * callers can stamp and save without a null check. It returns null only when the DAO throws,
     * and the callers that set mylastBuildTime then throw into their own catch.
     */
    private FeedAPIObj getFeedAPIObjFromDB(String url) {
        try {
            synchronized (DBLOCK) {
                FeedAPIDAO feedAPIDAO = (FeedAPIDAO) DAOFactory.getInstance().getDAO(DAOType.FEEDAPI, appEx);
                FeedAPIObj obj = feedAPIDAO.getValue(url);
                if (obj == null) {
                    obj = new FeedAPIObj(url, 0);
                }
                return obj;
            }
        }
        catch(Exception e) {

        }
        return null;
    }

    /**
     * Saves the fetch record; it is called after each successful parse so that isRequestFeed and
     * getFeedLastUpdated see the new time. Failures are ignored.
     */
    private void setFeedAPIObjToDB(FeedAPIObj obj) {
        try {
            FeedAPIDAO dao = (FeedAPIDAO)DAOFactory.getInstance().getDAO(DAOType.FEEDAPI, appEx);
            dao.setValue(obj);
        }
        catch(Exception e) {

        }
    }

    public void requestBreakingNews(final String feedurl, boolean background) {
        if (background) {
            new Thread(new Runnable() {
                public void run() {
                    requestBreakingNews(feedurl);
                }
            }).start();
        }
        else {
            requestBreakingNews(feedurl);
        }
    }

    /**
     * Public and blocking, like the background wrapper's worker. It replaces breakingNewsList with
     * the parsed items and broadcasts EVENT_BREAKING_NEWS. A missing or empty items array returns
     * without touching the list or broadcasting, and any item missing one of its four fields
     * aborts the whole refresh.
     */
    public void requestBreakingNews(String feedurl) {

        String response = null;

        AppLog.log("requestBreakingNews");

        try {
            response = ConnectionMgr.wgetData(feedurl);
        }
        catch (Exception e) {
            e.printStackTrace();

            appEx.sendBroadcast(new Intent("EVENT_HTTP_EXCEPTION"));
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonarray = json.optJSONArray("items");
            if (jsonarray == null || jsonarray.length() <= 0) {
                return;
            }
            List<BreakingNewsObj> newsList = new LinkedList<BreakingNewsObj>();
            if (jsonarray != null) {
                for (int i = 0;i < jsonarray.length();i++) {
                    JSONObject jsonobj = (JSONObject)jsonarray.getJSONObject(i);
                    BreakingNewsObj obj = new BreakingNewsObj();
                    obj.guid = jsonobj.getString("guid");
                    AppLog.log("requestBreakingNews:guid:" + obj.guid);
                    obj.title = jsonobj.getString("title");
                    obj.pubDate = jsonobj.getString("pubDate");
                    obj.link = jsonobj.getString("link");
                    newsList.add(obj);
                }
            }
            // The list is refilled in place under DBLOCK, so references handed out earlier by
            // getBreakingNewsList see the new items.
            synchronized (DBLOCK) {
                breakingNewsList.clear();
                breakingNewsList.addAll(newsList);
            }
            Intent intent = new Intent("EVENT_BREAKING_NEWS");
            appEx.sendBroadcast(intent);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one media entry; thumbnail and content are required, and a missing one makes this
     * return null so the caller skips the entry. The optional fields are normalised to "".
     */
    private MediaObj parseNewsJsonToMediaObj(JSONObject mediajson) {
        try {
            MediaObj mediaobj = new MediaObj();
            mediaobj.thumbnail = mediajson.getString("thumbnail");
            mediaobj.caption = mediajson.optString("caption");
            if (mediaobj.caption == null)
                mediaobj.caption = "";
            mediaobj.content = mediajson.getString("content");
            // isNull is true both for an absent key and for JSON null, so either case yields ""
            // instead of an exception or the text "null".
            mediaobj.embed_pcode = mediajson.isNull("embed_pcode") ? "" : mediajson.getString("embed_pcode");
            mediaobj.isVideo = "video".equals(mediajson.optString("type"));
            mediaobj.cmcontentid = mediajson.isNull("cmcontentid") ? "" : mediajson.getString("cmcontentid");
            mediaobj.webExclusive = mediajson.isNull("webExclusive") ? "" : mediajson.getString("webExclusive");
            mediaobj.cTitle = mediajson.isNull("cTitle") ? "" : mediajson.getString("cTitle");
            mediaobj.vTitle = mediajson.isNull("vTitle") ? "" : mediajson.getString("vTitle");
            mediaobj.omniVideoType = mediajson.isNull("omniVideoType") ? "" : mediajson.getString("omniVideoType");
            mediaobj.masrefid = mediajson.isNull("masrefid") ? "" : mediajson.getString("masrefid");
            mediaobj.houseid = mediajson.isNull("houseid") ? "" : mediajson.getString("houseid");
            return mediaobj;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses one article; guid, title, pubDate, category and enCategory are required, and a
     * missing one returns null so the caller drops the item. The mediaGroup field keeps the raw
     * JSON text, while the array is also walked below.
     */
    private ArticleObj parseNewsJson(JSONObject artobj) {
        try {
            ArticleObj art = new ArticleObj();
            art.guid = artobj.getString("guid");
            art.title = artobj.getString("title");
            art.link = artobj.optString("link");

            art.pubDate = artobj.getString("pubDate");
            art.desc = artobj.optString("description");
            art.brief = artobj.optString("brief");
            art.category = artobj.getString("category");
            art.enCategory = artobj.getString("enCategory");
            art.lastUpdateDate = artobj.optString("lastUpdateDate");
            art.type = artobj.optString("type");
            art.sectionURL = artobj.optString("sectionURL");
            art.mediaGroup = artobj.optString("mediaGroup");
            art.copyright = artobj.optString("copyright");
            art.allowComment = artobj.optBoolean("allowComment");
            art.byline = artobj.optString("byline");
            art.poll = artobj.optString("poll");
            // The thumbnail comes only from entry 0, and only if that entry parses. isVideo is
            // OR-ed over all entries, so one video entry out of three marks the article as video.
            JSONArray mediaarray = artobj.optJSONArray("mediaGroup");
            if (mediaarray != null) {
                for (int j = 0;j < mediaarray.length();j++) {
                    MediaObj mediaobj = parseNewsJsonToMediaObj(mediaarray.getJSONObject(j));
                    if (mediaobj != null) {
                        if (j == 0) {
                            art.thumbnail = mediaobj.thumbnail;
                        }
                        art.isVideo |= mediaobj.isVideo;
                    }
                }
            }
            return art;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same parsing as parseNewsJson plus sectionType, for items nested inside named sections of a
     * sections feed.
     */
    private ArticleObj parseSectionNewsJson(JSONObject artobj) {
        try {
            ArticleObj art = new ArticleObj();
            art.guid = artobj.getString("guid");
            art.title = artobj.getString("title");
            art.link = artobj.optString("link");
            art.pubDate = artobj.getString("pubDate");
            art.desc = artobj.optString("description");
            art.brief = artobj.optString("brief");
            art.category = artobj.getString("category");
            art.enCategory = artobj.getString("enCategory");
            art.lastUpdateDate = artobj.optString("lastUpdateDate");
            art.type = artobj.optString("type");
            art.sectionURL = artobj.optString("sectionURL");
            art.sectionType = artobj.optString("sectionType");
            art.mediaGroup = artobj.optString("mediaGroup");
            art.copyright = artobj.optString("copyright");
            art.allowComment = artobj.optBoolean("allowComment");
            art.byline = artobj.optString("byline");
            art.poll = artobj.optString("poll");
            JSONArray mediaarray = artobj.optJSONArray("mediaGroup");
            if (mediaarray != null) {
                for (int j = 0;j < mediaarray.length();j++) {
                    MediaObj mediaobj = parseNewsJsonToMediaObj(mediaarray.getJSONObject(j));
                    if (mediaobj != null) {
                        if (j == 0) {
                            art.thumbnail = mediaobj.thumbnail;
                        }
                        art.isVideo |= mediaobj.isVideo;
                    }
                }
            }
            return art;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
