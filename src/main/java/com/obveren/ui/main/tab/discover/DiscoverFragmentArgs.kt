package com.obveren.ui.main.tab.discover

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The discover screen's navigation argument (global.xml's discoverFragment and openDiscoverLanding):
 * the landing id under "id", null for the edition's own discover landing.
 */
class DiscoverFragmentArgs(val id: String? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscoverFragmentArgs {
            bundle.classLoader = DiscoverFragmentArgs::class.java.classLoader
            return DiscoverFragmentArgs(bundle.getString("id"))
        }
    }
}
