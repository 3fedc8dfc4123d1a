package com.valnedor.sg.obveren.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Text Formatter Utils class will help to manage to format text.
 */
public final class TextFormatUtils {

	private static final String DEFAULT_DATE_FORMAT = "d MMM yyyy";

	private static final String DEFAULT_YEAR_FORMAT = "yyyy";

	private static final String FULL_DEFAULT_DATE_FORMAT = "d MMM yyyy h:mm a";

	private TextFormatUtils() {

	}

	/**
	 * Helper method for getting the time display from milliseconds
	 * 
	 * @param duration
	 *            is the time that want to be formatted in milliseconds.
	 * 
	 * @return the result time.
	 */
	public static String getMinutesAndSeconds(long duration) {
		// Minutes do not wrap at hours, and the seconds are the total seconds minus the whole
		// minutes. For example, 3,725,000 ms gives "62:05". The English locale keeps the digits
		// ASCII.
		return String.format(Locale.ENGLISH, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
				TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
	}

	/**
	 * Format long date data to understandable string date.
	 * 
	 * @param longDate
	 *            is entered data of the long date.
	 * @return result of the date string.
	 */
	public static String getDateString(long longDate) {
		// The long is taken as epoch milliseconds and formatted in the device's time zone. The day
		// has no leading zero, and the month name follows the default locale.
		return getDateFormatter(DEFAULT_DATE_FORMAT).format(longDate);

	}

	/**
	 * Format long date data to year string.
	 * 
	 * @param longDate
	 *            is entered data of the long date time.
	 * @return result of the year string.
	 */
	public static String getYearString(long longDate) {
		return getDateFormatter(DEFAULT_YEAR_FORMAT).format(longDate);
	}

	/**
	 * Format long date data to understandable string date time.
	 * 
	 * @param longDate
	 *            is entered data of the long date time.
	 * @return result of the date time string.
	 */
	public static String getDateAndTimeString(long longDate) {
		return getDateFormatter(FULL_DEFAULT_DATE_FORMAT).format(longDate);
	}
	
	/**
	 * Format long date data to a yyyyMMdd date string.
	 * 
	 * @param longDate
	 *            is entered data of the long date time.
	 * @return result of the date string.
	 */
	public static String getDateOmniReport(long longDate) {
		return getDateFormatter("yyyyMMdd").format(longDate);
	}

	/**
	 * Get default format for date that used throughout application.
	 * 
	 * @param pattern
	 *            date format.
	 * @return date with specific pattern.
	 */
	private static SimpleDateFormat getDateFormatter(String pattern) {
		// A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
		// across threads.
		return new SimpleDateFormat(pattern, Locale.getDefault());
	}
}
