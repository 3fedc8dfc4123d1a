package com.obveren.analytics.domain;

import enums.AppPackageList;
import kotlin.enums.EnumEntriesKt;

/**
 * Entries are built once at class load, in declared order.
 */
public enum VideoType {
  EMBEDDED_VIDEO,
  LIVE_STREAM_RECURRING,
  LIVE_STREAM_SPECIAL_REPORT,
  CA_PROGRAM_EPISODE,
  CA_PROGRAM_CLIP;

  private static final AppPackageList $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static AppPackageList getEntries() {
    return $ENTRIES;
  }
}
