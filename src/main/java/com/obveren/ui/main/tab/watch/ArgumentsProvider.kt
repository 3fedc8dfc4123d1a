/*
 * Supplies the wrapped fragment's arguments bundle on each call, throwing IllegalStateException
 * when the fragment has no arguments.
 */
package com.obveren.ui.main.tab.watch

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment)
    : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
