/*
 * Forwards each call to the wrapped function, looking the owner up anew every time.
 */
package com.obveren.ui.main.tab.home.section_landing

import androidx.lifecycle.ViewModelStoreOwner

class SectionLandingStoreOwnerProducer(private val owner: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke() = owner.invoke()
}
