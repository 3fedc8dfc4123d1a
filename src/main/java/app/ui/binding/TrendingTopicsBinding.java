/*
 * Binds the trending-topics screen: error and loading containers, the topics list, and a nested
 * toolbar, all under a LinearLayout root. bind resolves these children in order, then binds the
 * toolbar subtree through ToolbarBinding, so one call yields typed access to both layouts. The
 * root is stored as both rootLayout and contentRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding wrapper for the trending topics layout.
 */
public final class TrendingTopicsBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final LinearLayout errorContainer;
    public final RelativeLayout loadingContainer;
    public final LinearLayout contentRoot;
    public final RecyclerView trendingTopicsList;
    /**
     * Child binding for the toolbar subtree, built by ToolbarBinding.bind on the view with the
     * toolbar id.
     */
    public final ToolbarBinding toolbar;

    public TrendingTopicsBinding(
            LinearLayout rootLayout,
            LinearLayout errorContainer,
            RelativeLayout loadingContainer,
            LinearLayout contentRoot,
            RecyclerView trendingTopicsList,
            ToolbarBinding toolbar
    ) {
        this.rootLayout = rootLayout;
        this.errorContainer = errorContainer;
        this.loadingContainer = loadingContainer;
        this.contentRoot = contentRoot;
        this.trendingTopicsList = trendingTopicsList;
        this.toolbar = toolbar;
    }

    public static TrendingTopicsBinding bind(View rootView) {
        int id = ViewIds.error_container;
        LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (errorContainer != null) {
            id = ViewIds.menu_loading_container;
            RelativeLayout loadingContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer != null) {
                // The cast sits between lookups, so a root that is not a LinearLayout fails here
                // once both containers are found.
                LinearLayout contentRoot = (LinearLayout) rootView;
                id = ViewIds.rv_trending_topics;
                RecyclerView trendingTopicsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (trendingTopicsList != null) {
                    id = ViewIds.toolbar;
                    View toolbarView = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarView != null) {
                        // Can throw its own NullPointerException naming a missing toolbar icon;
                        // the id in this method plays no part in that message.
                        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                        return new TrendingTopicsBinding(contentRoot, errorContainer, loadingContainer, contentRoot, trendingTopicsList, toolbar);
                    }
                }
            }
        }
        // Reached only when one of this layout's four lookups fails, and id then names it; for
        // example, toolbar when the toolbar view itself is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
