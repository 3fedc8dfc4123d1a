/*
 * Widget sites, each with a site string returned by getSite, and BERITA_HOME, mapped to berita, is
 * the only constant.
 */
package com.obveren.content.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CiaWidgetSite {
    BERITA_HOME("berita"),
    ;

    /**
     * The entries list is built once from values() when the enum loads.
     */
    private static final EnumEntries<CiaWidgetSite> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String site;

    CiaWidgetSite(String site) {
        this.site = site;
    }

    public static EnumEntries<CiaWidgetSite> getEntries() {
        return $ENTRIES;
    }

    public final String getSite() {
        return site;
    }
}
