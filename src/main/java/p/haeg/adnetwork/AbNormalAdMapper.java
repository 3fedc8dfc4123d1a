/*
 * Converts abnormal-ad aggregate records between database cursor rows and ContentValues. Rows are
 * read by fixed column position (columns 1 to 9; column 0 is not read) and written by column name,
 * so both methods must follow the same field order.
 */
package p.haeg.adnetwork;

import android.content.ContentValues;
import android.database.Cursor;

import com.mibefen.sdk.engine.features.abnormalads.AggAbNormalAd;

public class AbNormalAdMapper extends AbstractCursorMapper<AggAbNormalAd> {

    @Override
    public AggAbNormalAd fromCursor(Cursor cursor) {
        // Returns null for a null or empty cursor. Otherwise it reads whichever row the cursor
        // currently points at, so the caller must move it onto a row first.
        if (cursor == null || cursor.getCount() < 1) {
            return null;
        }
        AggAbNormalAd ad = new AggAbNormalAd();

        ad.setGUuid(cursor.getString(1));
        ad.setCid(cursor.getString(2));
        ad.setUid(cursor.getString(3));
        ad.setAdt(cursor.getInt(4));
        ad.setAdf(cursor.getInt(5));
        ad.setAdfc(cursor.getInt(6));
        ad.setNumberOfAds(cursor.getInt(7));
        ad.setPreviousSeen(cursor.getLong(8));
        ad.setLastSeen(cursor.getLong(9));
        return ad;
    }

    public ContentValues toContentValues(AggAbNormalAd ad) {
        ContentValues values = new ContentValues();
        // A null ad gives an empty ContentValues, not null.
        if (ad == null) {
            return values;
        }
        values.put("guuid", ad.getGUuid());
        values.put("cid", ad.getCid());
        values.put("uid", ad.getUid());
        values.put("adt", ad.getAdt());
        values.put("adf", ad.getAdf());
        values.put("adfc", ad.getAdfc());
        values.put("ads", ad.getNumberOfAds());
        values.put("prev_seen", ad.getPreviousSeen());
        values.put("last_seen", ad.getLastSeen());
        return values;
    }
}
