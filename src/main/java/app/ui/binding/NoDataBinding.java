/*
 * Holds typed references to the no-data screen: a settings button, an icon, and title and message
 * text views inside a ConstraintLayout root. There is no inflate method, so callers pass an
 * already inflated view to bind. bind resolves the four children in order and throws on the first
 * missing one. The root appears twice, as rootLayout and rootContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding wrapper for the no-data layout.
 */
public final class NoDataBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final MaterialButton settingsButton;
    /**
     * Same object as rootLayout; bind supplies the cast root view for both.
     */
    public final ConstraintLayout rootContainer;
    public final AppCompatImageView noDataIcon;
    public final TextView noDataMessage;
    public final TextView noDataTitle;

    public NoDataBinding(
            ConstraintLayout rootLayout,
            MaterialButton settingsButton,
            ConstraintLayout rootContainer,
            AppCompatImageView noDataIcon,
            TextView noDataMessage,
            TextView noDataTitle
    ) {
        this.rootLayout = rootLayout;
        this.settingsButton = settingsButton;
        this.rootContainer = rootContainer;
        this.noDataIcon = noDataIcon;
        this.noDataMessage = noDataMessage;
        this.noDataTitle = noDataTitle;
    }

    public static NoDataBinding bind(View rootView) {
        int id = ViewIds.btn_settings;
        MaterialButton settingsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (settingsButton != null) {
            // The cast happens once the button is found but before the other lookups, so a root
            // that is not a ConstraintLayout but has the button throws ClassCastException instead
            // of a missing-view error.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            id = ViewIds.iv_no_data;
            AppCompatImageView noDataIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (noDataIcon != null) {
                id = ViewIds.tv_no_data_message;
                TextView noDataMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (noDataMessage != null) {
                    id = ViewIds.tv_no_data_title;
                    TextView noDataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (noDataTitle != null) {
                        return new NoDataBinding(rootContainer, settingsButton, rootContainer, noDataIcon, noDataMessage, noDataTitle);
                    }
                }
            }
        }
        // id names the first required child that came back null, for example tv_no_data_message
        // when the button and icon exist but the message does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
