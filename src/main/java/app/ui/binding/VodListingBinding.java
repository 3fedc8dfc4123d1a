/*
 * Exposes the views of a listing screen with a search field, a swipe-to-refresh RecyclerView,
 * paging and empty-result texts, guidelines and two nested bindings. bind takes the root of an
 * already inflated LinearLayout layout and resolves fourteen ids in a fixed order. For the
 * font_resizer and toolbar ids it hands the found view to the nested binding's own bind. Any
 * missing id ends the search with a NullPointerException naming that id, so the returned binding
 * always has every field filled.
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

/**
 * Binds the listing layout. mitaVik and toolbar are nested bindings built from included views.
 * container is the root view itself, not a child.
 */
public final class VodListingBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View divider;

    public final EditText etSearch;

    /**
     * Built from the view under id font_resizer, bound through BackToTopBinding, so its fields
     * come from that nested binding's own lookups.
     */
    public final BackToTopBinding mitaVik;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final AppCompatImageView ivClear;

    public final AppCompatImageView ivSearchProgramme;

    public final LinearLayout container;

    public final RecyclerView rvVodListing;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built from the view under id toolbar through HeaderBarBinding2.bind, so the header views are
     * reached as toolbar's fields.
     */
    public final HeaderBarBinding2 toolbar;

    public final TextView tvNoResult;

    public final TextView tvPagingInfo;

    public final TextView tvTitle;

    public final View vInputBackground;

    public VodListingBinding(LinearLayout rootView, View divider, EditText etSearch,
            BackToTopBinding mitaVik, Guideline guidelineEnd, Guideline guidelineStart,
            AppCompatImageView ivClear, AppCompatImageView ivSearchProgramme,
            LinearLayout container, RecyclerView rvVodListing,
            SwipeRefreshLayout swipeRefreshLayout, HeaderBarBinding2 toolbar,
            TextView tvNoResult, TextView tvPagingInfo, TextView tvTitle,
            View vInputBackground) {
        this.rootView = rootView;
        this.divider = divider;
        this.etSearch = etSearch;
        this.mitaVik = mitaVik;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivClear = ivClear;
        this.ivSearchProgramme = ivSearchProgramme;
        this.container = container;
        this.rvVodListing = rvVodListing;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.tvNoResult = tvNoResult;
        this.tvPagingInfo = tvPagingInfo;
        this.tvTitle = tvTitle;
        this.vInputBackground = vInputBackground;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VodListingBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run divider, et_search, font_resizer, guideline_end, guideline_start, iv_clear,
        // iv_search_programme, rv_vod_listing, swipe_refresh_layout, toolbar, tv_no_result,
        // tv_paging_info, tv_title, v_input_background. With iv_clear and tv_title both missing,
        // the message names iv_clear.
        missingId: {
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.et_search;
            EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = ViewIds.font_resizer;
            // Kept as a plain View so that any view type under font_resizer passes here; type
            // checks happen inside the nested bind.
            View mitaVik = ViewBindings.findChildViewById(rootView, id);
            if (mitaVik == null) {
                break missingId;
            }
            // The nested bind runs at once and can throw its own exception for views missing
            // inside the included layout, before any later id here is checked.
            BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

            id = ViewIds.guideline_end;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = ViewIds.guideline_start;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = ViewIds.iv_clear;
            AppCompatImageView ivClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = ViewIds.iv_search_programme;
            AppCompatImageView ivSearchProgramme = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearchProgramme == null) {
                break missingId;
            }

            // The root cast sits in the middle of the lookups, so a root that is not a
            // LinearLayout throws ClassCastException after iv_search_programme is found and before
            // rv_vod_listing is tried.
            LinearLayout container = (LinearLayout) rootView;

            id = ViewIds.rv_vod_listing;
            RecyclerView rvVodListing = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvVodListing == null) {
                break missingId;
            }

            id = ViewIds.swipe_refresh_layout;
            // The SwipeRefreshLayout is looked up separately from the RecyclerView; both must
            // exist under the root, and a wrong type under either id fails its cast.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Like the font_resizer child, the toolbar view is bound in place, so a failure inside
            // HeaderBarBinding2.bind stops this bind before tv_no_result is checked.
            HeaderBarBinding2 binding_toolbar = HeaderBarBinding2.bind(toolbar);

            id = ViewIds.tv_no_result;
            TextView tvNoResult = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoResult == null) {
                break missingId;
            }

            id = ViewIds.tv_paging_info;
            TextView tvPagingInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPagingInfo == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.v_input_background;
            // v_input_background is kept as a plain View, so any view type is accepted under this
            // last id.
            View vInputBackground = ViewBindings.findChildViewById(rootView, id);
            if (vInputBackground == null) {
                break missingId;
            }

            // The root is cast a second time here for rootView; container holds the same object
            // from the earlier cast.
            return new VodListingBinding((LinearLayout) rootView, divider, etSearch,
                    binding_mitaVik, guidelineEnd, guidelineStart, ivClear,
                    ivSearchProgramme, container, rvVodListing, swipeRefreshLayout,
                    binding_toolbar, tvNoResult, tvPagingInfo, tvTitle, vInputBackground);
        }
        // getResourceName turns the failed integer id into its full resource name for the message;
        // an id unknown to the resources would throw here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
