/*
 * Ad slot kinds, each tied to a short text label returned by getText.
 */
package com.obveren.content.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AllAdType {
    /**
     * Numbered slots share labels, so text is not unique: IMU_AD_1 and IMU_AD_2 both give imu, and
     * a lookup by text cannot tell them apart.
     */
    IMU_AD_1("imu"),
    IMU_AD_2("imu"),
    OUTSTREAM_AD_1("outstream"),
    OUTSTREAM_AD_2("outstream"),
    SIDE_AD_1("side"),
    SIDE_AD_2("side"),
    LEADERBOARD_AD("lb"),
    NATIVE("native")
    ;

    private static final EnumEntries<AllAdType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String text;

    AllAdType(String text) {
        this.text = text;
    }

    public static EnumEntries<AllAdType> getEntries() {
        return $ENTRIES;
    }

    public final String getText() {
        return text;
    }
}
