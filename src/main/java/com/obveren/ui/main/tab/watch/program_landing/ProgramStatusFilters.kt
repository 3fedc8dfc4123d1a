/*
 * Keeps only true or only false elements; a non-Boolean element makes the cast throw.
 */
package com.obveren.ui.main.tab.watch.program_landing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal fun Flow<*>.keepTrue(): Flow<*> = filter { it as Boolean }

internal fun Flow<*>.keepFalse(): Flow<*> = filter { !(it as Boolean) }
