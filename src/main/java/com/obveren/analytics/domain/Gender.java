package com.obveren.analytics.domain;

import enums.AppPackageList;
import kotlin.enums.EnumEntriesKt;

/**
 * getEntries returns the one list built from values() at class load.
 */
public enum Gender {
  MALE, FEMALE;

  private static final AppPackageList $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static AppPackageList getEntries() {
    return $ENTRIES;
  }
}
