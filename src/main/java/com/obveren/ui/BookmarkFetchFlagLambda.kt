/*
 * Suspend function that ignores its Unit argument and returns the fetch flag unchanged.
 */
package com.obveren.ui

internal class BookmarkFetchFlagLambda : suspend (Unit, Boolean) -> Boolean {
    override suspend fun invoke(unit: Unit, fetch: Boolean) = fetch
}
