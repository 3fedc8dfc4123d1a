/*
 * A LinearLayoutManager whose only change is turning off predictive item animations for the list.
 */
package com.obveren.ui.main.tab.home

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class HomeTopStoriesLayoutManager(
    context: Context
) : LinearLayoutManager(context){
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
