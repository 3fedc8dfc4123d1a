/*
 * Five video categories as an enum, with getEntries exposing a Kotlin EnumEntries list of them in
 * declaration order, built once.
 */
package com.obveren.analytics.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VideoType {
  EMBEDDED_VIDEO,
  LIVE_STREAM_RECURRING,
  LIVE_STREAM_SPECIAL_REPORT,
  CA_PROGRAM_EPISODE,
  CA_PROGRAM_CLIP;

  private static final EnumEntries<VideoType> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<VideoType> getEntries() {
    return $ENTRIES;
  }
}
