/*
 * Tracks abnormal ad displays per creative in two local tables: one row per display, and one
 * aggregate row per creative, matched on creative id, unit id, type, format and format class.
 * saveAd drives the flow. registerAndCheck maps the impression id to an aggregate guuid, loading
 * or creating that aggregate. isWithinLimit then decides whether the display may be stored, and
 * after an insert updateAggregate advances the count. The singleton's maps aggregates and
 * guuidByImpId are shared by every method. loadAbnormalAds and markKilled act only on rows whose
 * puuid differs from the current session id.
 */
package p.haeg.adnetwork;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Pair;

import com.mibefen.sdk.engine.features.abnormalads.AbNormalAd;
import com.mibefen.sdk.engine.features.abnormalads.AggAbNormalAd;
import com.mibefen.sdk.storage.db.entities.DataConvertorAbNormal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AbNormalAdTracker {
    public static volatile AbNormalAdTracker instance;
    /**
     * Row cap for loadAbnormalAds, and the size it compares against to decide whether more rows
     * may remain.
     */
    public final int limit = 1000;
    /**
     * Cached aggregates keyed by guuid; updateAggregate replaces entries with new objects instead
     * of changing them in place.
     */
    public final Map<String, AggAbNormalAd> aggregates = new HashMap<>();
    /**
     * Maps each impression id seen to its aggregate's guuid, so the aggregate table is queried
     * once per impression id.
     */
    public final Map<String, String> guuidByImpId = new HashMap<>();
    public final DataConvertorAbNormal converter = new DataConvertorAbNormal();
    public final AbNormalAdMapper aggConverter = new AbNormalAdMapper();

    public AbNormalAdTracker() {
        // no-op
    }

    /**
     * Double-checked lazy creation; the volatile field makes the instance built inside the lock
     * visible to threads that skip the lock.
     */
    public static AbNormalAdTracker getInstance() {
        if (instance == null) {
            synchronized (AbNormalAdTracker.class) {
                if (instance == null) {
                    instance = new AbNormalAdTracker();
                }
            }
        }
        return instance;
    }

    public void saveAd(AbNormalAd adData) {
        // Displays with display time -1, or without a creative or impression id, are dropped
        // before any storage access.
        if (adData.getDisplay_time() == -1 || TextUtils.isEmpty(adData.getCreative_id()) || TextUtils.isEmpty(adData.getImp_id())) {
            return;
        }
        // Must run first: it puts the guuid and aggregate into the maps read next, and returns
        // false when the creative is over its threshold, in which case nothing is stored.
        if (!registerAndCheck(adData)) {
            return;
        }
        // The guuid is cached by now, and the row copies the aggregate's values as they stood
        // before this display; updateAggregate advances them afterwards.
        String guuid = guuidByImpId.get(adData.getImp_id());
        // fill cached aggregate data
        adData.setLast_seen(aggregates.get(guuid).getLastSeen());
        adData.setNumber_of_seen(aggregates.get(guuid).getNumberOfAds());

        // The display row is saved keyed on its display time column dt.
        DbQuery query = new DbQuery("abnormal_table", new String[]{"dt"}, new String[]{String.valueOf(adData.getDisplay_time())}, converter.toContentValues(adData));
        SaveResult res = LocalStorage.getStatusHelper().save(query);
        // Only an INSERTED result moves the aggregate forward.
        updateAggregate(adData, res);
    }

    public final boolean registerAndCheck(AbNormalAd adData) {
        String imp = adData.getImp_id();
        // On the first sight of an impression id, the query asks for the stored aggregate matching
        // the five identity columns, ordered by ascending _id with a count of 1.
        if (!guuidByImpId.containsKey(imp)) {
            // load the aggregate, or create it if missing
            DbQuery aggQ = new DbQuery("abnormal_agg_table", new String[]{"cid", "uid", "adt", "adf", "adfc"}, new String[]{adData.getCreative_id(), adData.getUnit_id(), String.valueOf(adData.getAd_type()), String.valueOf(adData.getAd_format()), String.valueOf(adData.getAd_format_class())}, DbQuery.ComparisonOperator.EQUAL, DbQuery.SortOrder.ASCENDING, "_id", 1);
            AggAbNormalAd agg = (AggAbNormalAd) LocalStorage.getStatusHelper().querySingle(aggQ, aggConverter);
            // With no stored aggregate, a new one gets a random guuid and count -1, so the first
            // inserted display brings it to 0 in updateAggregate.
            if (agg == null) {
                agg = new AggAbNormalAd();
                agg.setGUuid(UUID.randomUUID().toString());
                agg.setCid(adData.getCreative_id());
                agg.setUid(adData.getUnit_id());
                agg.setAdt(adData.getAd_type());
                agg.setAdf(adData.getAd_format());
                agg.setAdfc(adData.getAd_format_class());
                agg.setNumberOfAds(-1);
                // previousSeen starts at this display time, and updateAggregate later copies it
                // into lastSeen.
                agg.setPreviousSeen(adData.getDisplay_time());
                // The same query, now carrying content values, is reused to write the new
                // aggregate row.
                aggQ.setContentValues(aggConverter.toContentValues(agg));
                LocalStorage.getStatusHelper().save(aggQ);
            }
            aggregates.put(agg.getGUuid(), agg);
            guuidByImpId.put(imp, agg.getGUuid());
        }
        // Every call, whether the guuid was cached or not, ends with the threshold check.
        return isWithinLimit(guuidByImpId.get(imp));
    }

    public Pair<Boolean, List<AbNormalAd>> loadAbnormalAds() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT")
                .append(" ")
                .append("ad._id,")
                .append(" ad.puuid,")
                .append(" ad.iuuid,")
                .append(" ad.cid,")
                .append(" ad.uid,")
                .append(" ")

                .append(" ad.adt,")
                .append(" ad.adf,")
                .append(" ad.adfc,")
                .append(" ad.ab,")
                .append(" ad.anv,")
                .append(" ")

                .append(" ad.clicked,")
                .append(" ad.closed,")
                .append(" ad.killed,")
                .append(" ad.blocked,")
                .append(" ad.blocked_triggers,")
                .append(" ")

                .append(" ad.clicks,")
                .append(" ad.duration,")
                .append(" ad.dt,")
                .append(" ad.et,")
                .append(" ad.rt,")
                .append(" ")

                .append(" ad.bt,")
                .append(" ad.st,")
                .append(" ad.nads,")
                .append(" ad.cts,")
                .append(" ")

                .append("agg.ads,")
                .append(" agg.last_seen")
                .append(" ")

                .append("FROM")
                .append(" ")
                .append("abnormal_table")
                .append(" ad")
                .append(" ")
                .append("INNER JOIN")
                .append(" ")
                .append("abnormal_agg_table")
                .append(" agg ON")
                .append(" ")
                .append("ad.cid = agg.cid")
                .append(" ")
                .append("AND ad.adt = agg.adt AND ad.adf = agg.adf")
                .append(" ")
                .append("AND ad.adfc = agg.adfc")
                .append(" ")
                .append("AND ad.uid = agg.uid")
                .append(" ")
                .append("WHERE ad.puuid !=?")
                .append(" ")
                .append("ORDER BY ad.dt ASC")
                .append(" ")
                .append("LIMIT ")
                .append(limit);

        // The single bound argument fills the puuid placeholder, so rows from the current session
        // are left out; rows come oldest first.
        DbQuery query = new DbQuery(sb, new String[]{GlobalParams.INSTANCE.getSessionUuid().toString()});
        List<AbNormalAd> data = LocalStorage.getStatusHelper().queryRawList(query, converter);
        // Exactly limit rows marks the batch as possibly partial: 1000 rows gives true, 999 gives
        // false.
        boolean fullData = data.size() == limit;
        return new Pair<>(fullData, data);
    }

    /**
     * Zeroes both the stored count for the guuid and the cached one; the cache entry must already
     * exist.
     */
    public final void resetNumberOfAds(String guuid) {
        ContentValues values = new ContentValues();
        values.put("ads", 0);
        DbQuery query = new DbQuery("abnormal_agg_table", new String[]{"guuid"}, new String[]{guuid}, values);
        LocalStorage.getStatusHelper().update(query);
        aggregates.get(guuid).setNumberOfAds(0);
    }

    public void deleteAdsInRange(List<AbNormalAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            // The first and last display times become the two dt arguments; for a list from
            // loadAbnormalAds, sorted by dt ascending, they are the earliest and latest.
            long start = ads.get(0).getDisplay_time();
            long end = ads.get(ads.size() - 1).getDisplay_time();
            DbQuery query = new DbQuery("abnormal_table",
                    new String[]{"dt", "dt"},
                    new String[]{Long.toString(start), Long.toString(end)});
            LocalStorage.getStatusHelper().delete(query);
        }
    }

    /**
     * Targets rows from earlier sessions whose end time and remove time are still -1 and blocked
     * is 0, and sets their remove time and killed flag.
     */
    public void markKilled(long removeTime) {
        StringBuilder selection = new StringBuilder();
        selection.append("et").append(" =? AND ")
                .append("blocked").append(" =? AND ")
                .append("rt").append(" =? AND ")
                .append("puuid").append(" !=?");
        ContentValues values = new ContentValues();
        values.put("rt", removeTime);
        values.put("killed", true);
        // Passes descending dt order with a count of 1 along with the update.
        DbQuery query = new DbQuery("abnormal_table", selection,
                new String[]{"-1", "0", "-1",
                        GlobalParams.INSTANCE.getSessionUuid().toString()}, values,
                DbQuery.SortOrder.DESCENDING, "dt", 1);
        LocalStorage.getStatusHelper().update(query);
    }

    /**
     * An unknown guuid returns false. Below the configured threshold the display is allowed. At or
     * above it, the display is allowed only once more than the config expiry has passed since
     * lastSeen, which also resets the count. Example: threshold 5, count 5 and a lastSeen older
     * than the expiry gives a reset to 0 and true.
     */
    public final boolean isWithinLimit(String guuid) {
        AggAbNormalAd ad = aggregates.get(guuid);
        if (ad == null) return false;
        if (ad.getNumberOfAds() < ConfigRegistry.INSTANCE.getBlockListConfig().getAbnormalAdsThreshold()) {
            return true;
        }
        if (System.currentTimeMillis() - ad.getLastSeen() > AdNetworkManager.getDefaultInstance().getConfigExpiryMillis()) {
            resetNumberOfAds(guuid);
            return true;
        }
        return false;
    }

    public final void updateAggregate(AbNormalAd adData, SaveResult saveResult) {
        // UPDATED and ERROR results leave the aggregate unchanged.
        if (!SaveResult.INSERTED.equals(saveResult)) return;
        String guuid = guuidByImpId.get(adData.getImp_id());
        int number = aggregates.get(guuid).getNumberOfAds();
        AggAbNormalAd agg = new AggAbNormalAd();
        agg.setGUuid(guuid);
        agg.setCid(adData.getCreative_id());
        agg.setUid(adData.getUnit_id());
        agg.setAdt(adData.getAd_type());
        agg.setAdf(adData.getAd_format());
        agg.setAdfc(adData.getAd_format_class());
        // The cached count advances by one: a new aggregate goes from -1 to 0 on its first insert,
        // then to 1 on the second.
        agg.setNumberOfAds(number + 1);
        // At count 0 lastSeen stays unset; from the second insert on it takes the previous display
        // time, while previousSeen moves to this one.
        if (agg.getNumberOfAds() > 0) agg.setLastSeen(aggregates.get(guuid).getPreviousSeen());
        agg.setPreviousSeen(adData.getDisplay_time());

        // The stored row is matched on the five identity columns, not on guuid.
        DbQuery q = new DbQuery("abnormal_agg_table", new String[]{"cid", "uid", "adt", "adf", "adfc"}, new String[]{adData.getCreative_id(), adData.getUnit_id(), String.valueOf(adData.getAd_type()), String.valueOf(adData.getAd_format()), String.valueOf(adData.getAd_format_class())}, aggConverter.toContentValues(agg));
        LocalStorage.getStatusHelper().update(q);
        // The new object replaces the cached one.
        aggregates.put(guuid, agg);
    }
}
