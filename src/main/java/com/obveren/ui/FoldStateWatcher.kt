/*
 * Feeds the activity's window layout info stream into a FoldStateCollector, suspending for as long
 * as that collection runs.
 */
package com.obveren.ui

import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.CoroutineScope

internal class FoldStateWatcher(private val m: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        WindowInfoTracker.getOrCreate(m).windowLayoutInfo(m).collect(FoldStateCollector(m))
    }
}
