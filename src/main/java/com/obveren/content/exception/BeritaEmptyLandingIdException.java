/*
 * Checked exception with no fields or message, so callers react to its type alone.
 */
package com.obveren.content.exception;

public final class BeritaEmptyLandingIdException extends Exception {
}
