/*
 * Linear layout manager that turns off predictive item animations for its list.
 */
package com.obveren.ui.main.tab.watch

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class WatchLayoutManager(context: Context?) : LinearLayoutManager(context) {
    /**
     * Returning false tells RecyclerView not to run predictive item animations for this layout
     * manager.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
