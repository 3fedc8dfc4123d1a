/*
 * Shows the menu components in a bottom-sheet dialog, reports the tapped one through the menuClick
 * callback, and then closes. onCreate applies a transparent bottom-sheet theme. onCreateDialog
 * makes the sheet draggable and animated on dismiss once it is shown. onViewCreated wires the
 * close button and the list, fills the list, and posts a full-height expansion. The adapter takes
 * this fragment as its listener, so taps from plain rows and from nested grid cells all come back
 * through onMenuItemSelected.
 */
package com.obveren.ui.main.short_forms

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoriesSheetBinding
import com.obveren.R
import com.obveren.short_forms.models.ShortFormMenuComponent
import app.shortform.adapter.ShortFormMenuAdapter
import com.obveren.util.addDividerDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import shortform.items.ComponentGridItem
import shortform.items.ComponentItem
import shortform.items.ComponentListItem
import shortform.items.ShortFormMenuItem

@AndroidEntryPoint
class ShortFormMenuFragment(
    private val components: List<ShortFormMenuComponent>,
    private val menuClick: (ShortFormMenuComponent) -> Unit
) : Hilt_ShortFormMenuFragment(R.layout.fragment_short_form_menu), ShortFormMenuAdapter.ItemInteractionListener {

    private val adapter = ShortFormMenuAdapter(this)

    override fun onMenuItemSelected(shortFormComponent: ShortFormMenuComponent) {
        // The callback runs before dismiss, so the caller gets the choice while the sheet is still
        // attached.
        menuClick(shortFormComponent)
        dismiss()
    }

    /**
     * The first three components are listed directly; the remaining non-empty ones are grouped into a grid list.
     */
    fun populateMenu() {
        val items = components.map { ComponentItem(it) }
        val finalList = mutableListOf<ShortFormMenuItem>()
        // With five components, the first three become direct rows and components four and five
        // become grid cells inside one trailing list row. With two components, both are listed
        // directly and no grid row exists. With exactly three, the trailing list row is still
        // added but holds no cells.
        if (items.size >= 3) {
            finalList.addAll(items.subList(0, 3))
            // items maps components one to one, so components.size is also the end index of items.
            // A null shortForms is kept, while an empty list is dropped.
            val gridItems = items.subList(3, components.size)
                .filter { it.component.shortForms == null || it.component.shortForms?.isNotEmpty() == true }
                .map { ComponentGridItem(it.component) }
            finalList.add(ComponentListItem(gridItems))
        } else {
            finalList.addAll(items)
        }
        adapter.submitList(finalList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.AppTheme_MyTransparentBottomSheetDialogTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This runs on show, when the dialog is a BottomSheetDialog whose behavior can be
        // configured.
        dialog.setOnShowListener { di -> configureDialog(di) }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CategoriesSheetBinding.bind(view)
        // The expansion is posted because the sheet container parent must exist before its layout
        // params and behavior can be read.
        this@ShortFormMenuFragment.scheduleSheetExpand(view)

        binding.ivClose.setOnClickListener { onCloseClicked(this@ShortFormMenuFragment, it) }
        binding.rvComponents.addDividerDecoration(
            R.drawable.transparent_divider_vertical_tinny,
            RecyclerView.VERTICAL
        )
        binding.rvComponents.adapter = adapter
        // Filled only after the adapter is attached, so the submitted list reaches the
        // RecyclerView.
        populateMenu()
    }

    /**
     * Expands the bottom sheet to full height once the view has been posted.
     */
    fun scheduleSheetExpand(view: View) {
        view.post {
            this@ShortFormMenuFragment.expandSheet()
        }
    }

    companion object {

        private fun onCloseClicked(fragment: ShortFormMenuFragment, view: View) {
            fragment.dismiss()
        }

        private fun configureDialog(dialog: DialogInterface) {
            (dialog as BottomSheetDialog).behavior.isDraggable = true
            dialog.setDismissWithAnimation(true)
        }

        private fun ShortFormMenuFragment.expandSheet() {
            // The fragment view's parent is the sheet container whose BottomSheetBehavior is used.
            // Its height becomes MATCH_PARENT so the expanded state fills the screen rather than
            // wrapping the content.
            val bottomSheetView = view?.parent as View
            val behavior = BottomSheetBehavior.from(bottomSheetView)
            val layoutParams = bottomSheetView.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheetView.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
