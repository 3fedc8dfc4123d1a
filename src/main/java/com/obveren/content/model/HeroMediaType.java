/*
 * Int codes for the hero media kind, mirrored in Companion, so both sets must change together.
 */
package com.obveren.content.model;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface HeroMediaType {
    /**
     * Unlike Flag, the unset value here is 0, so an uninitialised int field already reads as
     * UNSPECIFIED.
     */
    int UNSPECIFIED = 0;
    int IMAGE = 1;
    int VIDEO = 2;
    int GALLERY = 3;

    Companion companion = Companion.INSTANCE;
    final class Companion {
        public static final int UNSPECIFIED = 0;
        public static final int IMAGE = 1;
        public static final int VIDEO = 2;
        public static final int GALLERY = 3;

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
