/*
 * Binds a carousel row made of a LinearLayout root holding a cyclic pager indicator and a
 * RecyclerView. bind checks the indicator first and then the list. inflate inflates the row
 * layout, optionally adds it to the parent, and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.obveren.ui.main.tab.home.CyclicIndicator;

public final class DiscoverRecommendationCarouselBinding implements ViewBinding {
    public final LinearLayout root;
    public final CyclicIndicator pagerIndicator;
    public final RecyclerView rv;

    public DiscoverRecommendationCarouselBinding(LinearLayout root, CyclicIndicator pagerIndicator,
                                                 RecyclerView rv) {
        this.root = root;
        this.pagerIndicator = pagerIndicator;
        this.rv = rv;
    }

    @Override
    public LinearLayout getRoot() { return root; }

    /**
     * Unlike the id-variable pattern used elsewhere, each throw reads the resource name straight
     * from the constant it failed on. The indicator is checked first, so when both children are
     * absent the message names pager_indicator.
     */
    public static DiscoverRecommendationCarouselBinding bind(View view) {
        CyclicIndicator indicator = ViewBindings.findChildViewById(view, ViewIds.pager_indicator);
        if (indicator != null) {
            RecyclerView rv = ViewBindings.findChildViewById(view, ViewIds.rv);
            if (rv != null) {
                return new DiscoverRecommendationCarouselBinding((LinearLayout) view,
                        indicator, rv);
            }
            // Reached only when the indicator was found and the RecyclerView was not.
            String name = view.getResources().getResourceName(ViewIds.rv);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        String name = view.getResources().getResourceName(ViewIds.pager_indicator);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static DiscoverRecommendationCarouselBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and is added to parent only on request. parent
        // must be non-null in that case.
        View v = inflater.inflate(LayoutIds.item_discover_recommendation_carousel_list, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }
}
