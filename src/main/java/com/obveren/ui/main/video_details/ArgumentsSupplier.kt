/*
 * Supplies the fragment's arguments bundle on each call, throwing IllegalStateException when the
 * fragment has none.
 */
package com.obveren.ui.main.video_details

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ArgumentsSupplier(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
