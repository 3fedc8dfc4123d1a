/*
 * Sort directions, each carrying an SQL keyword string that getSql returns and that equals the
 * constant's own name.
 */
package com.obveren.content.db;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderBy {
  DESC("DESC"),
  ASC("ASC");

  private static final EnumEntries<OrderBy> $ENTRIES;

  /**
   * Set once per constant in the constructor and never changed.
   */
  private final String sql;

  static {
    $ENTRIES = EnumEntriesKt.enumEntries(values());
  }

  OrderBy(String sql) {
    this.sql = sql;
  }

  public static EnumEntries<OrderBy> getEntries() {
    return $ENTRIES;
  }

  public final String getSql() {
    return sql;
  }
}
