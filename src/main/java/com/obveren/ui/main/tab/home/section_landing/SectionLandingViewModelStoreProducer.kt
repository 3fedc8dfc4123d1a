/*
 * Returns the view model store of the lazily resolved owner, forcing the lazy value on the first
 * call.
 */
package com.obveren.ui.main.tab.home.section_landing

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SectionLandingViewModelStoreProducer(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke() = lazyOwner.value.viewModelStore
}
