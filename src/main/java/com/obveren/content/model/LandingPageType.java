/*
 * Source-only int annotation with one value, BERITAHOME at 0, duplicated in Companion, so a new
 * page type must be added to both.
 */
package com.obveren.content.model;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface LandingPageType {
    int BERITAHOME = 0;
    Companion companion = Companion.INSTANCE;
    final class Companion {
        public static final int BERITAHOME = 0;
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
