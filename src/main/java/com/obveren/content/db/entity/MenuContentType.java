/*
 * Defines the integer menu content-type codes as a source-only annotation. The 17 codes cover 0 to
 * 18 except 7 and 8, with UNSPECIFIED as 0.
 */
package com.obveren.content.db.entity;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface MenuContentType {
    int ALL_PODCASTS = 13;
    int ALL_PODCAST_PROGRAMS = 14;
    int ALL_RADIO_PROGRAMS = 15;
    int ALL_VIDEOS = 12;
    int ALL_VOD = 11;
    int ARTICLE = 3;
    int AUDIO = 6;
    int AUTHOR = 4;
    int EXTERNAL = 16;
    int LANDING_PAGE = 1;
    int LISTEN = 9;
    int OMNYSTUDIO_PROGRAMS = 10;
    int RIA_FM = 17;
    int TOPIC_MENU = 2;
    int UNSPECIFIED = 0;
    int VIDEO = 5;
    int WARNA_FM = 18;
    Companion COMPANION = Companion.INSTANCE;

     /**
      * Repeats each constant with the same value; both copies are compile-time constants inlined
      * where used, so a value changed in only one place would leave callers using two different
      * numbers for one content type.
      */
     final class Companion {
        public static final int ALL_PODCASTS = 13;
        public static final int ALL_PODCAST_PROGRAMS = 14;
        public static final int ALL_RADIO_PROGRAMS = 15;
        public static final int ALL_VIDEOS = 12;
        public static final int ALL_VOD = 11;
        public static final int ARTICLE = 3;
        public static final int AUDIO = 6;
        public static final int AUTHOR = 4;
        public static final int EXTERNAL = 16;
        public static final int LANDING_PAGE = 1;
        public static final int LISTEN = 9;
        public static final int OMNYSTUDIO_PROGRAMS = 10;
        public static final int RIA_FM = 17;
        public static final int TOPIC_MENU = 2;
        public static final int UNSPECIFIED = 0;
        public static final int VIDEO = 5;
        public static final int WARNA_FM = 18;
        static final Companion INSTANCE = new Companion();
        private Companion(){

        }
    }
}
