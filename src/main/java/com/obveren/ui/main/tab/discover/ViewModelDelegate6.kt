/*
 * Returns the fragment it was built with, as the producer of a view-model store owner.
 */
package com.obveren.ui.main.tab.discover

import androidx.fragment.app.Fragment

class ViewModelDelegate6(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
