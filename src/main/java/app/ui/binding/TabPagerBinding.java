/*
 * Binds a ConstraintLayout root that holds a TabLayout and a ViewPager2. bind requires both and
 * returns them as typed fields. Pairing the tabs with the pager is left to callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.ViewIds;

public final class TabPagerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerBinding(ConstraintLayout root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() { return root; }

    /**
     * The tab layout is checked before the pager, and id is updated before each lookup. If both
     * are missing, the message names tab_layout; if only the pager is missing, it names
     * view_pager.
     */
    public static TabPagerBinding bind(View rootView) {
        int id = ViewIds.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = ViewIds.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                return new TabPagerBinding((ConstraintLayout) rootView, tabLayout, viewPager);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
