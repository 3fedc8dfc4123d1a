/*
 * Int constants naming story flags, 0 through 9 plus UNSPECIFIED at -1, and Companion repeats
 * every value, so a change must be made in both places.
 */
package com.obveren.content.model;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Flag {
    int LIVE = 0;
    int BREAKING = 1;
    int EXCLUSIVE = 2;
    int DEVELOPING = 3;
    int ADVERTORIAL = 4;
    int SPONSORED = 5;
    int DEFAULT = 6;
    int ADVERTISEMENT = 7;
    int LIVE_BROADCAST = 8;
    int LATEST_DEVELOPMENTS = 9;

    /**
     * This value is negative, so it sits outside the 0 to 9 range of the other flags.
     */
    int UNSPECIFIED = -1;

    Companion companion = Companion.INSTANCE;
    final class Companion {
        public static final int LIVE = 0;
        public static final int BREAKING = 1;
        public static final int EXCLUSIVE = 2;
        public static final int DEVELOPING = 3;
        public static final int ADVERTORIAL = 4;
        public static final int SPONSORED = 5;
        public static final int DEFAULT = 6;
        public static final int ADVERTISEMENT = 7;
        public static final int LIVE_BROADCAST = 8;
        public static final int LATEST_DEVELOPMENTS = 9;

        public static final int UNSPECIFIED = -1;

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
