/*
 * Landing screens, each mapped to the URL path returned by getPathName.
 */
package com.obveren.content.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LandingType {
    /**
     * HOME and SECTION both use /, so the path alone cannot tell these two screens apart.
     */
    HOME("/"),
    DISCOVER("/jelajah"),
    WATCH("/tonton"),
    SECTION("/"),
    LISTEN("/dengar"),
    DETAILS("/livestreams")
    ;

    private static final EnumEntries<LandingType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String pathName;

    LandingType(String pathName) {
        this.pathName = pathName;
    }

    public static EnumEntries<LandingType> getEntries() {
        return $ENTRIES;
    }

    public final String getPathName() {
        return pathName;
    }

}
