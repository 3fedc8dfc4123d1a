/*
 * Two-value enum; getEntries returns a Kotlin EnumEntries list built once from values() at class
 * load.
 */
package com.obveren.analytics.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Gender {
  MALE, FEMALE;

  private static final EnumEntries<Gender> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<Gender> getEntries() {
    return $ENTRIES;
  }
}
