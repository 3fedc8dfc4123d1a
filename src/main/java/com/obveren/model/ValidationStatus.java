/*
 * Enumerates the results reported by form checks, grouped as credential and password errors,
 * profile field errors, flow states such as loading and attempt limits, success, and submission
 * errors for contact, description, location, size and network.
 */
package com.obveren.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValidationStatus {
	EMPTY_EMAIL,
	INVALID_EMAIL,
	EMPTY_PASSWORD,
	INVALID_PASSWORD,
	EMPTY_CONFIRM_PASSWORD,
	INVALID_CONFIRM_PASSWORD,
	PASSWORD_NOT_MATCH,

	EMPTY_FIRST_NAME,
	EMPTY_LAST_NAME,
	EMPTY_GENDER,
	INVALID_DOB,

	MAX_ATTEMPTED,
	LOADING_SHOW,
	LOADING_HIDE,
	NOT_AGREE_TERM_CONDITION,

	SUCCESS,

	EMPTY_CONTACT,
	EMPTY_DESCRIPTION,
	EMPTY_LOCATION,
	MAX_SIZE,
	NETWORK_ERROR,
	OTHER;

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}
}
