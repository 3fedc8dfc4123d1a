/*
 * Enum of tracked user actions, each carrying its lowercase string; getEntries returns a list of
 * the constants built once from values() when the class loads.
 */
package com.obveren.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserAction {
    FOLLOW("follow"),
    BOOKMARK("bookmark"),
    LOGIN("login"),
    MY_FEED("myfeed"),
    DISCOVER_FEEDBACK("discoverfeedback"),
    ;

    private static final EnumEntries<UserAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

     private final String value;

     UserAction(String value) {
        this.value = value;
    }

    public static EnumEntries<UserAction> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
