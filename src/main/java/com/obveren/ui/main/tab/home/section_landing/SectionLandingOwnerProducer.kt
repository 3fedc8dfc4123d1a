/*
 * Returns the fragment it was built with on every call.
 */
package com.obveren.ui.main.tab.home.section_landing

import androidx.fragment.app.Fragment

class SectionLandingOwnerProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment
}
