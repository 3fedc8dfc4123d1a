/*
 * Shows the available editions as a radio list and lets the user pick one. Data is fetched when
 * the fragment is created, on swipe-to-refresh and on error retry. SettingsEditionViewModel
 * publishes the edition list with the selected id, which rebuilds the buttons. It also publishes a
 * fetch state that drives the spinner and error display.
 */
package com.obveren.ui.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SettingsEditionBinding
import com.obveren.content.model.Menu
import com.obveren.model.Resource
import com.obveren.ui.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.res.LayoutIds
import app.res.StringIds

@AndroidEntryPoint
class SettingsEditionFragment : Hilt_SettingsEditionFragment<SettingsEditionBinding>() {

    val viewModel by viewModels<SettingsEditionViewModel>()

    override fun getRecyclerViews(): List<RecyclerView>? = null

    override fun createViewBinding(view: View): SettingsEditionBinding = SettingsEditionBinding.bind(view)

    /**
     * Fetching in onCreate rather than onViewCreated means a view recreated on return from the
     * back stack does not fetch again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { reload() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_settings_edition, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackPage("/settings/edition", "berita")

        viewBinding?.run {
            editAction.nameText.text = getString(StringIds.edition)
            editAction.backIcon.setOnClickListener {
                findNavController().popBackStack()
            }
            swipeRefresh.setOnRefreshListener { reload() }
        }

        // The LiveData value is a pair, destructured into the edition list and the selected
        // edition id; when the id is null, no button starts checked.
        viewModel.editions.observe(viewLifecycleOwner) { (editions, selected) ->
            showEditions(editions, selected)
        }

        // The spinner follows the loading state on every emission; an error also shows a retry
        // that calls reload.
        viewModel.fetchResult.observe(viewLifecycleOwner) { pagingState ->
            viewBinding?.swipeRefresh?.isRefreshing = Resource.isLoading(pagingState)
            if (Resource.isError(pagingState)) {
                showError(
                    pagingState.error,
                    false,
                    viewBinding?.swipeRefresh,
                    onRetry = { reload() }
                )
            }
        }
    }

    fun showEditions(editions: List<Menu>, selected: String?) {
        viewBinding?.editionOptions?.run {
            removeAllViews()
            // The listener is detached while rebuilding because adding an already-checked button
            // makes RadioGroup record it as checked and notify its listener, which would call
            // selectEdition for the current selection.
            setOnCheckedChangeListener(null)
            editions.forEach {
                addView(createEditionButton(it, selected))
            }
            setOnCheckedChangeListener { group, checkedId ->
                val radioButton = group.findViewById<RadioButton>(checkedId)
                // findViewById returns null when checkedId is -1, which RadioGroup passes when the
                // check is cleared.
                if (radioButton != null) {
                    val menu = radioButton.tag as Menu?
                    menu?.let {
                        viewModel.selectEdition(menu.id, menu.isLocalEdition)
                    }
                }
            }
        }
    }

    fun createEditionButton(menu: Menu, selectedEdition: String?): RadioButton {
        return (LayoutInflater.from(context).inflate(LayoutIds.item_edition_option, null) as RadioButton).apply {
            tag = menu
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text = menu.title
            // The button is pre-checked before it is added by comparing ids; with a null selection
            // no button matches.
            isChecked = menu.id == selectedEdition
        }
    }

    private fun reload() {
        viewModel.fetch()
    }
}
