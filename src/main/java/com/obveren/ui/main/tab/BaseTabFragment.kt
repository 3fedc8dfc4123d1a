/*
 * Wires each tab's optional header views to shared navigation. In onViewCreated, after the base
 * setup, subclasses supply up to two header bindings. Each one present gets settings and search
 * taps that post actions through navigationViewModel, a back tap that calls navigateBack, and back
 * and logo visibility taken from showBack and showLogo. onDestroyView drops both references.
 */
package com.obveren.ui.main.tab

import com.obveren.ui.PendingAction
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.ToolbarBinding
import com.obveren.ui.BaseFragment

abstract class BaseTabFragment<T: ViewBinding> : BaseFragment<T>() {

    open val showLogo: Boolean = true

    open val showBack: Boolean = false

    open var binding: ToolbarBinding? = null

    open var alternateBinding: HeaderIconsBinding? = null

    /**
     * Called on each onViewCreated; returning null skips all wiring for that header.
     */
    abstract fun createBinding(): ToolbarBinding?

    abstract fun createAlternateBinding(): HeaderIconsBinding?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = createBinding()
        alternateBinding = createAlternateBinding()
        binding?.run {
            settingsButton.setOnClickListener { navigationViewModel.postAction(PendingAction(6)) }
            searchButton.setOnClickListener { navigationViewModel.postAction(PendingAction(5)) }
            backButton.setOnClickListener { navigateBack() }
            // The flags are read only at this point, so subclass overrides must already hold their
            // final values when the view is created.
            backButton.visibility = if (showBack) View.VISIBLE else View.GONE
            logo.visibility = if (showLogo) View.VISIBLE else View.GONE
        }
        alternateBinding?.run {
            settings.setOnClickListener { navigationViewModel.postAction(PendingAction(6)) }
            search.setOnClickListener { navigationViewModel.postAction(PendingAction(5)) }
            back.setOnClickListener { navigateBack() }
            back.visibility = if (showBack) View.VISIBLE else View.GONE
            logo.visibility = if (showLogo) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled after the view goes so the fragment keeps no header views between onDestroyView
        // and the next onViewCreated, which recreates them.
        binding = null
        alternateBinding = null
    }
}
