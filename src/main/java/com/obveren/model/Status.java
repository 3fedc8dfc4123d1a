/*
 * Enumerates four outcome states of an operation and exposes them as a Kotlin entries list.
 */
package com.obveren.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Status {
	SUCCESS,
	ERROR,
	LOADING,
	TIMEOUT;

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}
}
