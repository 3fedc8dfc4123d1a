/*
 * Defines the three integer menu type codes, MAIN 0, SECONDARY 1 and EDITION 2, as a source-only
 * annotation with a Companion copy whose values must stay equal.
 */
package com.obveren.content.db.entity;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface MenuType {
    int EDITION = 2;
    int MAIN = 0;
    int SECONDARY = 1;
    Companion COMPANION = Companion.INSTANCE;

     final class Companion {
        public static final int EDITION = 2;
        public static final int MAIN = 0;
        public static final int SECONDARY = 1;
        static final Companion INSTANCE = new Companion();
        private Companion(){

        }
    }
}
