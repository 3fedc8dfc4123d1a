/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.obveren.ui.main.tab.home

class FragmentProvider(
    private val fragment: androidx.fragment.app.Fragment
) : () -> androidx.fragment.app.Fragment {
    override fun invoke(): androidx.fragment.app.Fragment = fragment
}
