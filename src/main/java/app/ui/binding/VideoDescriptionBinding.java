package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obveren.ui.custom_view.HtmlTextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import g3.a_2;
import g3.b_2;

/**
 * Binds a layout with one required HtmlTextView under a ConstraintLayout root.
 */
public final class VideoDescriptionBinding implements a_2 {
    public final ConstraintLayout rootView;

    public final HtmlTextView tvDescription;

    public VideoDescriptionBinding(ConstraintLayout rootView, HtmlTextView tvDescription) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VideoDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that bind sees this layout's root. Attaching then requires a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.item_video_details_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoDescriptionBinding bind(View rootView) {
        // The single lookup throws inline if the view is absent. A view under this id that is not
        // an HtmlTextView fails the cast instead.
        int id = ViewIds.tv_description;
        HtmlTextView tvDescription = (HtmlTextView) b_2.a(rootView, id);
        if (tvDescription == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new VideoDescriptionBinding((ConstraintLayout) rootView, tvDescription);
    }
}
