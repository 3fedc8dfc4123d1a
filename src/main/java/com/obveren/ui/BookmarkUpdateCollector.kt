/*
 * Collects pair emissions, stores only the second value as the activity's deep link info, and
 * sends navigation back to the main screen.
 */
package com.obveren.ui

import androidx.navigation.Navigation
import com.obveren.R
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.DeepLinkInfo

class BookmarkUpdateCollector(private val activity: MainActivity) :
    FlowCollector<Pair<*, DeepLinkInfo?>> {

    override suspend fun emit(value: Pair<*, DeepLinkInfo?>) {
        // The first element of the pair is ignored, and a null second value clears the stored
        // link.
        activity.deepLinkInfo = value.second
        val currentDestination =
            Navigation.findNavController(activity, activity.binding.navHostFragment.id).currentDestination
        // Return to the main screen unless it is already showing
        if (currentDestination == null || currentDestination.id != R.id.mainFragment) {
            Navigation.findNavController(activity, activity.binding.navHostFragment.id)
                .popBackStack(R.id.mainFragment, false)
        }
    }
}
