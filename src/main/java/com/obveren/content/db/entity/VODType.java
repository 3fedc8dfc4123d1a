/*
 * Defines two integer VOD codes, VOD_LISTING 1 and VOD_ALL_VIDEO 2, in a source-only annotation;
 * no code is 0, and the Companion copies must keep these values.
 */
package com.obveren.content.db.entity;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface VODType {
    int VOD_ALL_VIDEO = 2;
    int VOD_LISTING = 1;
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final int VOD_ALL_VIDEO = 2;
        public static final int VOD_LISTING = 1;
        static final Companion INSTANCE = new Companion();
        private Companion(){

        }
    }
}
