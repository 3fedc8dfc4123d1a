/*
 * Media kinds of a story, with UNSPECIFIED first, plus an entries list built once from values().
 */
package com.obveren.content.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StoryMediaType {
    UNSPECIFIED,
    ARTICLE,
    AUDIO,
    VIDEO;

    private static final EnumEntries<StoryMediaType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StoryMediaType> getEntries() {
        return $ENTRIES;
    }
}
