/*
 * Binds the toolbar layout: a ConstraintLayout root with a divider and four icon images for back,
 * logo, search and setting. bind searches each ID in order and throws, naming the first one
 * missing; otherwise it returns the binding. ProgramSearchBinding uses it for the view it finds
 * with ID toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding2 implements ViewBinding {
    public final ConstraintLayout rootField;

    public final View divider;

    public final AppCompatImageView backIcon;

    public final AppCompatImageView logoIcon;

    public final AppCompatImageView searchIcon;

    public final AppCompatImageView settingIcon;

    /**
     * Same object as rootField.
     */
    public final ConstraintLayout contentLayout;

    public ToolbarBinding2(ConstraintLayout rootView, View divider, AppCompatImageView backIcon,
        AppCompatImageView logoIcon, AppCompatImageView searchIcon, AppCompatImageView settingIcon,
        ConstraintLayout contentLayout) {
        this.rootField = rootView;
        this.divider = divider;
        this.backIcon = backIcon;
        this.logoIcon = logoIcon;
        this.searchIcon = searchIcon;
        this.settingIcon = settingIcon;
        this.contentLayout = contentLayout;
    }


    public static ToolbarBinding2 bind(View rootView) {

        int id;
        // Failed lookups break out of this block with id set to the ID that was not found.
        missingId: {
            // Searches start below rootView, so these IDs refer to descendants of the toolbar
            // root, not to views elsewhere in a screen that includes it.
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.iv_back;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_logo;
            AppCompatImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
            if (logoIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_search;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_setting;
            AppCompatImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingIcon == null) {
                break missingId;
            }

            // The root cast sits after the lookups but before construction, so a root of the wrong
            // type throws ClassCastException here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new ToolbarBinding2((ConstraintLayout) rootView, divider, backIcon, logoIcon,
                searchIcon, settingIcon, contentLayout);
        }
        // Example: if divider and iv_back exist but iv_logo does not, id is ViewIds.iv_logo, and
        // the exception message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public ConstraintLayout getRoot() {
        return rootField;
    }
}
