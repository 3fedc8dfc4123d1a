/*
 * Defines the integer codes for component types, as an annotation kept only in source, together
 * with two groupings of codes. The 59 codes are distinct and span 0 to 71, with gaps at 26 to 28,
 * 37, 44 to 51 and 55. Each code is declared twice, once as an implicit interface constant and
 * once in Companion, and both copies must keep equal values. The interface lists CIA_WIDGET_TYPES
 * and GENERAL_INFO are read from Companion, so a grouping changed there shows through both names.
 */
package com.obveren.content.db.entity;

import kotlin.collections.CollectionsKt;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * SOURCE retention means the annotation is not kept in class files, so nothing can check it
 * through reflection at run time; it can serve only tools that read source.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface ComponentType {
    int ADS = 35;
    int BRIEF = 18;
    int CAROUSEL_LISTING = 19;
    int CIA_WIDGET = 7;
    int CONTENT_LISTING_2_COLUMN = 34;
    int DEFAULT_LISTING = 53;
    int DIRECTION_CAROUSEL = 20;
    int DYNAMIC_LISTING_FEATURED_CAROUSEL = 21;
    int EDITOR_PICK = 11;
    int EXTERNAL_CONTENT = 13;
    int FEATURED_LIST = 9;
    int FEATURED_LIST_ADS = 39;
    int FEATURE_LISTING_CIA_WIDGET = 24;
    int HERO_BANNER_GE = 70;
    int HERO_IMAGE = 52;
    int HERO_RADIO = 32;
    int HERO_VIDEO = 16;
    int INFINITE_LIST = 10;
    int INTERACTIVE = 5;
    int JOURNALIST_CAROUSEL = 60;
    int JOURNALIST_LISTING_NON_CAROUSEL = 63;
    int LARGE_TITLES_2S_2P = 59;
    int LATEST_EPISODE = 41;
    int LATEST_NEWS = 6;
    int LEFT_DIRECTION_CAROUSEL = 56;
    int LISTING_4S_4P = 64;
    int LIVELIST = 67;
    int LIVESTREAM_BLOCK = 68;
    int NUMBERED_CAROUSEL = 22;
    int NUMBERED_CAROUSEL_COMPONENT = 65;
    int NUMBERED_CAROUSEL_DISCOVER = 14;
    int NUMBERED_CAROUSEL_LISTING = 61;
    int PARAGRAPH_CONTENT = 69;
    int PROGRAMME = 43;
    int PROGRAM_PLAYLIST = 38;
    int RADIO_SCHEDULE = 36;
    int RECOMMENDED_FOR_YOU_DISCOVER = 29;
    int RECOMMENDED_FOR_YOU_LOAD_MORE = 30;
    int SCHEDULE_PROGRAM = 23;
    int SHORT_FORM_ARTICLE = 66;
    int SPOTLIGHT = 8;
    int STORY_LISTING = 40;
    int SUBSCRIPTION = 62;
    int SURPRISE_ME = 31;
    int TAXONOMY = 12;
    int TAXONOMY_DEFAULT_LISTING = 54;
    int TAXONOMY_LISTING_FEATURE_CAROUSEL = 33;
    int TITLE = 17;
    int TOP_STORIES_PRIMARY = 1;
    int TOP_STORIES_PRIMARY_SECTION = 2;
    int TOP_STORIES_SECONDARY = 3;
    int TOP_STORIES_SECONDARY_SECTION = 4;
    int UNSPECIFIED = 0;
    int URL = 42;
    int UUID = 58;
    int VIDEO_CAROUSEL_LISTING = 25;
    int WATCH_CIA_WIDGET = 15;
    int WATCH_NUMBERED_CAROUSEL = 71;
    int WEBVIEW = 57;
    /**
     * Reading COMPANION runs Companion's static initialization to completion first, so the two
     * list fields below receive fully built lists rather than null.
     */
    Companion COMPANION = Companion.INSTANCE;
    /**
     * Holds the same List instance as Companion.CIA_WIDGET_TYPES, the codes 7, 15, 14, 22, 24, 29,
     * 30 and 31. Membership is by exact code, so NUMBERED_CAROUSEL 22 is included while
     * NUMBERED_CAROUSEL_COMPONENT 65 and NUMBERED_CAROUSEL_LISTING 61 are not.
     */
    List<Integer> CIA_WIDGET_TYPES = COMPANION.getCIA_WIDGET_TYPES();
    /**
     * Same instance as Companion.GENERAL_INFO, holding the six codes 17, 57, 18, 42, 43 and 52.
     */
    List<Integer> GENERAL_INFO = COMPANION.getGENERAL_INFO();

    /**
     * Repeats every interface constant as a public static final int; these are compile-time
     * constants whose literal values are inlined where used, so a changed value must be edited in
     * both copies.
     */
    final class Companion {
        public static final int ADS = 35;
        public static final int BRIEF = 18;
        public static final int CAROUSEL_LISTING = 19;
        public static final int CIA_WIDGET = 7;
        public static final int CONTENT_LISTING_2_COLUMN = 34;
        public static final int DEFAULT_LISTING = 53;
        public static final int DIRECTION_CAROUSEL = 20;
        public static final int DYNAMIC_LISTING_FEATURED_CAROUSEL = 21;
        public static final int EDITOR_PICK = 11;
        public static final int EXTERNAL_CONTENT = 13;
        public static final int FEATURED_LIST = 9;
        public static final int FEATURED_LIST_ADS = 39;
        public static final int FEATURE_LISTING_CIA_WIDGET = 24;
        public static final int HERO_BANNER_GE = 70;
        public static final int HERO_IMAGE = 52;
        public static final int HERO_RADIO = 32;
        public static final int HERO_VIDEO = 16;
        public static final int INFINITE_LIST = 10;
        public static final int INTERACTIVE = 5;
        public static final int JOURNALIST_CAROUSEL = 60;
        public static final int JOURNALIST_LISTING_NON_CAROUSEL = 63;
        public static final int LARGE_TITLES_2S_2P = 59;
        public static final int LATEST_EPISODE = 41;
        public static final int LATEST_NEWS = 6;
        public static final int LEFT_DIRECTION_CAROUSEL = 56;
        public static final int LISTING_4S_4P = 64;
        public static final int LIVELIST = 67;
        public static final int LIVESTREAM_BLOCK = 68;
        public static final int NUMBERED_CAROUSEL = 22;
        public static final int NUMBERED_CAROUSEL_COMPONENT = 65;
        public static final int NUMBERED_CAROUSEL_DISCOVER = 14;
        public static final int NUMBERED_CAROUSEL_LISTING = 61;
        public static final int PARAGRAPH_CONTENT = 69;
        public static final int PROGRAMME = 43;
        public static final int PROGRAM_PLAYLIST = 38;
        public static final int RADIO_SCHEDULE = 36;
        public static final int RECOMMENDED_FOR_YOU_DISCOVER = 29;
        public static final int RECOMMENDED_FOR_YOU_LOAD_MORE = 30;
        public static final int SCHEDULE_PROGRAM = 23;
        public static final int SHORT_FORM_ARTICLE = 66;
        public static final int SPOTLIGHT = 8;
        public static final int STORY_LISTING = 40;
        public static final int SUBSCRIPTION = 62;
        public static final int SURPRISE_ME = 31;
        public static final int TAXONOMY = 12;
        public static final int TAXONOMY_DEFAULT_LISTING = 54;
        public static final int TAXONOMY_LISTING_FEATURE_CAROUSEL = 33;
        public static final int TITLE = 17;
        public static final int TOP_STORIES_PRIMARY = 1;
        public static final int TOP_STORIES_PRIMARY_SECTION = 2;
        public static final int TOP_STORIES_SECONDARY = 3;
        public static final int TOP_STORIES_SECONDARY_SECTION = 4;
        public static final int UNSPECIFIED = 0;
        public static final int URL = 42;
        public static final int UUID = 58;
        public static final int VIDEO_CAROUSEL_LISTING = 25;
        public static final int WATCH_CIA_WIDGET = 15;
        public static final int WATCH_NUMBERED_CAROUSEL = 71;
        public static final int WEBVIEW = 57;
        /**
         * INSTANCE is created before the two lists, but outside code reaches it only after class
         * initialization finishes, so the getters see the built lists.
         */
        static final Companion INSTANCE = new Companion();
        /**
         * Built with Kotlin listOf over an Integer array of eight codes, in this order; the names
         * resolve to Companion's own constants, so a new type counts as a CIA widget only if added
         * here.
         */
        private static final List<Integer> CIA_WIDGET_TYPES = CollectionsKt.listOf(new Integer[]{CIA_WIDGET, WATCH_CIA_WIDGET, NUMBERED_CAROUSEL_DISCOVER, NUMBERED_CAROUSEL, FEATURE_LISTING_CIA_WIDGET, RECOMMENDED_FOR_YOU_DISCOVER, RECOMMENDED_FOR_YOU_LOAD_MORE, SURPRISE_ME});
        private static final List<Integer> GENERAL_INFO = CollectionsKt.listOf(new Integer[]{TITLE, WEBVIEW, BRIEF, URL, PROGRAMME, HERO_IMAGE});

        private Companion(){

        }

        /**
         * Returns the stored field itself, so each call and the interface field share one list
         * instance.
         */
        public final List<Integer> getCIA_WIDGET_TYPES() {
            return CIA_WIDGET_TYPES;
        }

        public final List<Integer> getGENERAL_INFO() {
            return GENERAL_INFO;
        }
    }
}
