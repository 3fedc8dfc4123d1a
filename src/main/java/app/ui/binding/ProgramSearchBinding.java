/*
 * Binds the programme search screen. Its LinearLayout root holds a search input with clear and
 * search icons, a RecyclerView, a SwipeRefreshLayout, result and paging text views, and two
 * included layouts bound through BackToTopBinding and ToolbarBinding2. bind is the only entry
 * point. It searches each required ID in a fixed order, turns each included root into its own
 * binding as soon as it is found, and throws with the resource name of the first ID missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgramSearchBinding implements ViewBinding {
    public final LinearLayout rootField;

    public final View divider;

    public final EditText searchInput;

    /**
     * Binding for the view found under font_resizer, built with BackToTopBinding.bind. It holds a
     * binding object, not the view itself.
     */
    public final BackToTopBinding mitaVik;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final AppCompatImageView clearIcon;

    public final AppCompatImageView searchProgrammeIcon;

    /**
     * Same object as rootField, stored again under this name.
     */
    public final LinearLayout contentLayout;

    public final RecyclerView programsList;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Nested binding for the included toolbar, built by ToolbarBinding2.bind from the view with ID
     * toolbar.
     */
    public final ToolbarBinding2 toolbar;

    public final TextView noResultText;

    public final TextView pagingInfoText;

    public final TextView titleText;

    public final View inputBackground;

    public ProgramSearchBinding(LinearLayout rootView, View divider, EditText searchInput,
        BackToTopBinding mitaVik, Guideline guidelineEnd, Guideline guidelineStart,
        AppCompatImageView clearIcon, AppCompatImageView searchProgrammeIcon,
        LinearLayout contentLayout, RecyclerView programsList,
        SwipeRefreshLayout swipeRefreshLayout, ToolbarBinding2 toolbar, TextView noResultText,
        TextView pagingInfoText, TextView titleText, View inputBackground) {
        this.rootField = rootView;
        this.divider = divider;
        this.searchInput = searchInput;
        this.mitaVik = mitaVik;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.clearIcon = clearIcon;
        this.searchProgrammeIcon = searchProgrammeIcon;
        this.contentLayout = contentLayout;
        this.programsList = programsList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.noResultText = noResultText;
        this.pagingInfoText = pagingInfoText;
        this.titleText = titleText;
        this.inputBackground = inputBackground;
    }


    public static ProgramSearchBinding bind(View rootView) {

        int id;
        // Any failed search breaks out of this block with id holding the failed ID. Searches after
        // it do not run, and no nested binding is built for later IDs.
        missingId: {
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.et_search;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // The included layout is found as a plain View and only then handed to its own
            // binding, whose lookups run under that view instead of under the screen root.
            id = ViewIds.font_resizer;
            View mitaVik = ViewBindings.findChildViewById(rootView, id);
            if (mitaVik == null) {
                break missingId;
            }
            // Runs right after its view is found and before guideline_end is searched, so any
            // exception it raises comes before checks of the later IDs.
            BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

            id = ViewIds.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = ViewIds.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = ViewIds.iv_clear;
            AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_search_programme;
            AppCompatImageView searchProgrammeIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchProgrammeIcon == null) {
                break missingId;
            }

            // Not a lookup: the root is cast to LinearLayout here. id is not updated, and a wrong
            // root type throws ClassCastException partway through, after the earlier IDs were
            // found.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = ViewIds.rv_programs;
            RecyclerView programsList = ViewBindings.findChildViewById(rootView, id);
            if (programsList == null) {
                break missingId;
            }

            id = ViewIds.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // ToolbarBinding2.bind requires divider, iv_back, iv_logo, iv_search and iv_setting
            // under the toolbar view, and otherwise throws with its own missing-ID message.
            ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

            id = ViewIds.tv_no_result;
            TextView noResultText = ViewBindings.findChildViewById(rootView, id);
            if (noResultText == null) {
                break missingId;
            }

            id = ViewIds.tv_paging_info;
            TextView pagingInfoText = ViewBindings.findChildViewById(rootView, id);
            if (pagingInfoText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.v_input_background;
            View inputBackground = ViewBindings.findChildViewById(rootView, id);
            if (inputBackground == null) {
                break missingId;
            }

            return new ProgramSearchBinding((LinearLayout) rootView, divider, searchInput,
                binding_mitaVik, guidelineEnd, guidelineStart, clearIcon, searchProgrammeIcon,
                contentLayout, programsList, swipeRefreshLayout, binding_toolbar, noResultText,
                pagingInfoText, titleText, inputBackground);
        }
        // Example: if every ID through swipe_refresh_layout is found but toolbar is absent, id
        // equals ViewIds.toolbar and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public LinearLayout getRoot() {
        return rootField;
    }
}
