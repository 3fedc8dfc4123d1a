/*
 * Binds the profile card layout by finding six required children under a ConstraintLayout root: a
 * MaterialCardView, an avatar image and four text views. Only bind is provided, so the caller
 * supplies a view that already exists. bind searches each ID in order and either returns the
 * binding or throws with the resource name of the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding implements ViewBinding {
    public final ConstraintLayout rootField;

    public final MaterialCardView cardView;

    public final ShapeableImageView avatar;

    public final TextView descriptionText;

    public final TextView nameText;

    public final TextView readMoreText;

    public final TextView shortDescriptionText;

    public ProfileCardBinding(ConstraintLayout rootView, MaterialCardView cardView,
        ShapeableImageView avatar, TextView descriptionText, TextView nameText,
        TextView readMoreText, TextView shortDescriptionText) {
        this.rootField = rootView;
        this.cardView = cardView;
        this.avatar = avatar;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.readMoreText = readMoreText;
        this.shortDescriptionText = shortDescriptionText;
    }


    public static ProfileCardBinding bind(View rootView) {

        int id;
        // Each failed search breaks from this block. id keeps the ID that failed, and no later ID
        // is searched.
        missingId: {
            // findChildViewById searches below rootView, so the card view must be a descendant;
            // the root itself is never matched.
            id = ViewIds.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ViewIds.iv_avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.tv_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.tv_read_more;
            TextView readMoreText = ViewBindings.findChildViewById(rootView, id);
            if (readMoreText == null) {
                break missingId;
            }

            id = ViewIds.tv_short_description;
            TextView shortDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (shortDescriptionText == null) {
                break missingId;
            }

            // The root cast runs last, after all six lookups succeed.
            return new ProfileCardBinding((ConstraintLayout) rootView, cardView, avatar,
                descriptionText, nameText, readMoreText, shortDescriptionText);
        }
        // Example: with cardView and iv_avatar found but tv_description absent, id is
        // ViewIds.tv_description. getResourceName turns it into the full package:type/entry name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public ConstraintLayout getRoot() {
        return rootField;
    }
}
