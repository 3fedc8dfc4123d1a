/*
 * Provides two fixed sets of HTTP status codes: one set to retry on and the whole 2xx success
 * range.
 */
package http;

import kotlin.collections.CollectionsKt;

import kotlin.ranges.IntRange;

public final class HttpStatusCodes
{
    public static final HttpStatusCodes INSTANCE = new HttpStatusCodes();
    /**
     * These are 408 Request Timeout, 504 Gateway Timeout and 503 Service Unavailable.
     */
    public static final int[] retryStatusCodes = {408, 504, 503};
    /**
     * IntRange is inclusive at both ends, so this array holds 200 through 299, which is 100
     * entries.
     */
    public static final int[] successStatusCodes = CollectionsKt.toIntArray(CollectionsKt.toList(new IntRange(200, 299)));

    public final int[] getRetryStatusCodes()
    {
        return retryStatusCodes;
    }

    public final int[] getSuccessStatusCodes()
    {
        return successStatusCodes;
    }
}
