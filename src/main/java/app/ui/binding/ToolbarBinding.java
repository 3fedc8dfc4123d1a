/*
 * Binds the toolbar layout: back, logo, search and settings image views inside a ConstraintLayout.
 * bind takes the already inflated toolbar and resolves the four icons in order. It then builds the
 * holder with the root stored as both rootLayout and toolbarLayout. TrendingTopicsBinding calls it
 * on its nested toolbar view, so a missing icon there surfaces through that call.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding wrapper for the toolbar layout.
 */
public final class ToolbarBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView backButton;
    public final AppCompatImageView logo;
    public final AppCompatImageView searchButton;
    public final AppCompatImageView settingsButton;
    /**
     * Same instance as rootLayout.
     */
    public final ConstraintLayout toolbarLayout;

    public ToolbarBinding(
            ConstraintLayout rootLayout,
            AppCompatImageView backButton,
            AppCompatImageView logo,
            AppCompatImageView searchButton,
            AppCompatImageView settingsButton,
            ConstraintLayout toolbarLayout
    ) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.logo = logo;
        this.searchButton = searchButton;
        this.settingsButton = settingsButton;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * The order is iv_back, iv_logo, iv_search, iv_setting, and the first that returns null is the
     * id named in the thrown message; for example, iv_search when only back and logo exist.
     */
    public static ToolbarBinding bind(View rootView) {
        int id = ViewIds.iv_back;
        AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = ViewIds.iv_logo;
            AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (logo != null) {
                id = ViewIds.iv_search;
                AppCompatImageView searchButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (searchButton != null) {
                    id = ViewIds.iv_setting;
                    AppCompatImageView settingsButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (settingsButton != null) {
                        // The cast runs only after all four icons are found; a root that is not a
                        // ConstraintLayout throws ClassCastException here.
                        ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;
                        return new ToolbarBinding(toolbarLayout, backButton, logo, searchButton, settingsButton, toolbarLayout);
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
