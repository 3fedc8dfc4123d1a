/*
 * Binds a bottom sheet with a close button, a title, two dividers, a sort-filter RecyclerView
 * inside a SwipeRefreshLayout, and an apply button inside a bottom bar, all under a
 * ConstraintLayout root. bind checks eight children in a fixed order and throws naming the first
 * missing one. contentLayout is not looked up as a separate child: bind fills it with the root
 * itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SortFilterBottomSheetBinding implements ViewBinding {
    // root is the ConstraintLayout (the rootView this binding wraps)
    public final ConstraintLayout root;
    public final LinearLayout bottomBtApply;
    public final AppCompatButton btApply;
    public final AppCompatImageView btClose;
    public final View divider;
    public final View dividerBottom;
    public final RecyclerView rvSortFilters;
    /**
     * In bind this receives the same object as root, so the two fields are interchangeable.
     */
    public final ConstraintLayout contentLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView toolbarTitle;

    public SortFilterBottomSheetBinding(ConstraintLayout root,
                                        LinearLayout bottomBtApply,
                                        AppCompatButton btApply,
                                        AppCompatImageView btClose,
                                        View divider,
                                        View dividerBottom,
                                        RecyclerView rvSortFilters,
                                        ConstraintLayout contentLayout,
                                        SwipeRefreshLayout swipeRefreshLayout,
                                        TextView toolbarTitle) {
        this.root = root;
        this.bottomBtApply = bottomBtApply;
        this.btApply = btApply;
        this.btClose = btClose;
        this.divider = divider;
        this.dividerBottom = dividerBottom;
        this.rvSortFilters = rvSortFilters;
        this.contentLayout = contentLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() { return root; }

    /**
     * Lookup order is apply bar, apply button, close button, divider, bottom divider, filter list,
     * swipe refresh layout, toolbar title. id is reassigned before each lookup, so the shared
     * throw names the first child that is absent.
     */
    public static SortFilterBottomSheetBinding bind(View rootView) {
        int id = ViewIds.bottom_bt_apply;
        LinearLayout bottomBtApply = ViewBindings.findChildViewById(rootView, id);
        if (bottomBtApply != null) {
            id = ViewIds.bt_apply;
            AppCompatButton btApply = ViewBindings.findChildViewById(rootView, id);
            if (btApply != null) {
                id = ViewIds.bt_close;
                AppCompatImageView btClose = ViewBindings.findChildViewById(rootView, id);
                if (btClose != null) {
                    id = ViewIds.divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = ViewIds.divider_bottom;
                        View dividerBottom = ViewBindings.findChildViewById(rootView, id);
                        if (dividerBottom != null) {
                            id = ViewIds.rv_sort_filters;
                            RecyclerView rvSortFilters = ViewBindings.findChildViewById(rootView, id);
                            if (rvSortFilters != null) {
                                // The cast sits in the middle of the chain. If rootView is not a
                                // ConstraintLayout, ClassCastException is thrown here, after six
                                // children were found, and the swipe refresh layout and title are
                                // never checked.
                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                id = ViewIds.swipe_refresh_layout;
                                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                                if (swipeRefreshLayout != null) {
                                    id = ViewIds.toolbar_title;
                                    TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbarTitle != null) {
                                        // rootLayout is passed twice, once as root and once as
                                        // contentLayout.
                                        return new SortFilterBottomSheetBinding(rootLayout, bottomBtApply,
                                                btApply, btClose, divider, dividerBottom, rvSortFilters,
                                                rootLayout, swipeRefreshLayout, toolbarTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the eight null checks. For example, if only toolbar_title is
        // missing, id was last set to toolbar_title and the message names it.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
