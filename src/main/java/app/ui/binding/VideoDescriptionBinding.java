/*
 * Binds a video description item whose ConstraintLayout root holds one HtmlTextView. inflate
 * creates the view from LayoutIds.item_video_details_description, optionally attaches it to the
 * parent, and passes it to bind. bind requires the tv_description child and throws a
 * NullPointerException naming that id when it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obveren.ui.custom_view.HtmlTextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoDescriptionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Typed as HtmlTextView, so the layout must place that view class, or a subclass, under
     * tv_description.
     */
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
        // attachToRoot is false here so adding to the parent stays under the caller's
        // attachToParent choice; a null parent then works only when that flag is false.
        View root = inflater.inflate(LayoutIds.item_video_details_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoDescriptionBinding bind(View rootView) {
        int id = ViewIds.tv_description;
        // A plain TextView under tv_description would make this cast throw ClassCastException
        // before the null check.
        HtmlTextView tvDescription = (HtmlTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting the root happens after the lookup; a root of another type throws
        // ClassCastException.
        return new VideoDescriptionBinding((ConstraintLayout) rootView, tvDescription);
    }
}
