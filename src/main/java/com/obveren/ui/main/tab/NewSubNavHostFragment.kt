package com.obveren.ui.main.tab

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.obveren.R

/**
 * The nav host of one bottom tab: the global graph, started at the tab's own destination
 * (homeFragment, watchFragment, discoverFragment, menuFragment or inboxFragment), so each tab keeps
 * its own back stack.
 */
class NewSubNavHostFragment : NavHostFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every create: after a restore the controller puts the saved back stack back on
        // this graph.
        val graph = navController.navInflater.inflate(R.navigation.global)
        graph.setStartDestination(requireArguments().getInt(KEY_START_DESTINATION))
        navController.graph = graph
    }

    /** The screen this tab shows now, or null before its first destination is created. */
    fun currentChildFragment(): Fragment? = childFragmentManager.primaryNavigationFragment

    companion object {
        private const val KEY_START_DESTINATION = "start_destination"

        fun newInstance(startDestinationId: Int) = NewSubNavHostFragment().apply {
            arguments = bundleOf(KEY_START_DESTINATION to startDestinationId)
        }
    }
}
