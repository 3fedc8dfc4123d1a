/*
 * Enumerates the supported media file kinds, each carrying its file-name extension with a leading
 * dot, and exposes them as a Kotlin entries list.
 */
package com.obveren.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FileType {
	PNG(".png"),
	JPG(".jpg"),
	MP4(".mp4"),
	MP3(".mp3");

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
	private final String type;

	FileType(String type) {
		this.type = type;
	}

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}

	public final String getType() {
		return type;
	}
}
