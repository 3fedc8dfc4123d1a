/*
 * Supplies a fragment's arguments bundle on demand, reading it at each call, and throws
 * IllegalStateException when the fragment has none.
 */
package com.obveren.ui.main.tab.discover

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        if (arguments != null) {
            return arguments
        }
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
