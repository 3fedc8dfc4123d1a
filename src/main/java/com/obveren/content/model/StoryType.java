/*
 * Content kinds a story item can take, with an entries list built once from values().
 */
package com.obveren.content.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StoryType {
    ARTICLE,
    AUDIO,
    VIDEO,
    PROGRAM,
    WATCH_PROGRAM,
    TOPIC_LANDING,
    CATEGORY,
    MINUTE,
    ;

    private static final EnumEntries<StoryType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StoryType> getEntries() {
        return $ENTRIES;
    }
}
