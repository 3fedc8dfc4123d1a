/*
 * List and text helpers that fall back to a default value instead of failing.
 */
package com.obveren.content.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ComponentKt {
    /**
     * The to bound is capped at the size, and a bad from or a null list throws inside and yields
     * an empty list: with size 5, from 2 and to 10 give elements 2 to 4, while from 6 gives an
     * empty list.
     */
    final static <T> List<T> subListOrEmpty(List<? extends T> list, int from, int to){
        try {
            return (List<T>) list.subList(from, Math.min(to, list.size()));
        } catch (Exception e) {
            return CollectionsKt.emptyList();
        }
    }

    /**
     * A null or blank title falls back, so a blank title with section News gives More from News.
     */
    public static final String viewMoreTitleFallback(String viewMoreTitle, String sectionName){
        return viewMoreTitle != null && !StringsKt.isBlank(viewMoreTitle)
                ? viewMoreTitle: "More from " + sectionName;
    }
}
