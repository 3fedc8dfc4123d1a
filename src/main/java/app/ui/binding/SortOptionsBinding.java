/*
 * Binds the sort-options panel: a divider, an expand/collapse icon, a radio group with most-recent
 * and oldest-to-newest buttons, and a label, all under a ConstraintLayout root. Callers supply the
 * inflated view to bind. bind looks up the six children in a fixed order and constructs the holder
 * only when all are present. A missing child ends binding with a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding wrapper for the sort options layout.
 */
public final class SortOptionsBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Kept as a plain View because bind does no cast on it, so any view type carrying the divider
     * id is accepted.
     */
    public final View divider;
    public final AppCompatImageView expandCollapseIcon;
    /**
     * The two radio buttons are looked up from the root on their own, not through this group.
     */
    public final RadioGroup sortGroup;
    public final AppCompatRadioButton mostRecentRadio;
    public final AppCompatRadioButton oldestToNewestRadio;
    public final TextView sortLabel;

    public SortOptionsBinding(
            ConstraintLayout rootLayout,
            View divider,
            AppCompatImageView expandCollapseIcon,
            RadioGroup sortGroup,
            AppCompatRadioButton mostRecentRadio,
            AppCompatRadioButton oldestToNewestRadio,
            TextView sortLabel
    ) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.expandCollapseIcon = expandCollapseIcon;
        this.sortGroup = sortGroup;
        this.mostRecentRadio = mostRecentRadio;
        this.oldestToNewestRadio = oldestToNewestRadio;
        this.sortLabel = sortLabel;
    }

    /**
     * id tracks the lookup in progress. For example, if radio_oldest_to_newest is missing, the
     * divider, icon, group and most-recent button were found, id equals
     * ViewIds.radio_oldest_to_newest, and the message names it. Each cast assumes the layout
     * declares that exact type for the id; a mismatch throws ClassCastException.
     */
    public static SortOptionsBinding bind(View rootView) {
        int id = ViewIds.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = ViewIds.ic_expand_collapse;
            AppCompatImageView expandCollapseIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (expandCollapseIcon != null) {
                id = ViewIds.radioGroup;
                RadioGroup sortGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                if (sortGroup != null) {
                    id = ViewIds.radio_most_recent;
                    AppCompatRadioButton mostRecentRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
                    if (mostRecentRadio != null) {
                        id = ViewIds.radio_oldest_to_newest;
                        AppCompatRadioButton oldestToNewestRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
                        if (oldestToNewestRadio != null) {
                            id = ViewIds.tv_sort;
                            TextView sortLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (sortLabel != null) {
                                // The root cast happens last, after all six children are found.
                                return new SortOptionsBinding(
                                        (ConstraintLayout) rootView,
                                        divider,
                                        expandCollapseIcon,
                                        sortGroup,
                                        mostRecentRadio,
                                        oldestToNewestRadio,
                                        sortLabel
                                );
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
