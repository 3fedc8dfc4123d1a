/*
 * Holds an optional expiry instant for cached data; a null date, as never() creates, means the
 * entry never expires.
 */
package app.cache.storage;

import java.util.Date;

public class CacheExpiry {

    public final Date expiresAt;

    public CacheExpiry(Date date) {
        this.expiresAt = date;
    }

    public static CacheExpiry of(Date date) {
        return new CacheExpiry(date);
    }

    public static CacheExpiry never() {
        return new CacheExpiry(null);
    }

    public final Date getExpiresAt() {
        return this.expiresAt;
    }

    public boolean isExpired() {
        Date date = this.expiresAt;
        // The boundary is inclusive: a date at 1000 ms counts as expired when the clock reads
        // exactly 1000 ms.
        return date != null && System.currentTimeMillis() >= date.getTime();
    }
}
