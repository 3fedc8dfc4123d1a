/*
 * Wraps a ConstraintLayout that holds a button and an icon; bind finds both children once, in that
 * order, and either returns a fully filled binding or throws a NullPointerException naming the
 * first required child it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppleLoginButtonBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatButton appleButton;

    /**
     * Same object as root: bind passes the one cast rootView for both arguments.
     */
    public final ConstraintLayout layout;

    public final AppCompatImageView appleIcon;

    public AppleLoginButtonBinding(ConstraintLayout root, AppCompatButton appleButton,
            ConstraintLayout layout, AppCompatImageView appleIcon) {
        this.root = root;
        this.appleButton = appleButton;
        this.layout = layout;
        this.appleIcon = appleIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static AppleLoginButtonBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so when the chain stops the error message names
        // the first missing child rather than a later one.
        int id;
        missingId: {
            id = ViewIds.btn_social_login_apple;
            AppCompatButton btnSocialLoginApple = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSocialLoginApple != null) {
                // The cast runs only after the button lookup succeeds, so a rootView that is not a
                // ConstraintLayout fails with ClassCastException instead of the missing-view
                // message.
                ConstraintLayout layout = (ConstraintLayout) rootView;

                id = ViewIds.ic_apple_icon;
                AppCompatImageView icAppleIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (icAppleIcon != null) {
                    return new AppleLoginButtonBinding(layout, btnSocialLoginApple, layout,
                            icAppleIcon);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
