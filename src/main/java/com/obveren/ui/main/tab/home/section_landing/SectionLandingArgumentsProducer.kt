/*
 * Supplies the fragment's arguments bundle each time it is invoked.
 */
package com.obveren.ui.main.tab.home.section_landing

import android.os.Bundle
import androidx.fragment.app.Fragment

class SectionLandingArgumentsProducer(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        val args = fragment.arguments

        // A fragment created without arguments throws here instead of yielding an empty bundle.
        return args
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
