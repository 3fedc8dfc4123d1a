/*
 * Binds the story list item, holding the ConstraintLayout root plus ten children: seven that must
 * exist and three that may be absent. bind fetches them in a fixed order and throws at once with
 * the resource name of any missing required ID. It passes nulls through for the optional ones.
 * There is no inflate here, so callers bind a view they created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryItemBinding implements ViewBinding {
    public final ConstraintLayout rootField;

    /**
     * May be null, since bind stores whatever the lookup returns. Distinct from dividerView, which
     * comes from v_divider and is required.
     */
    public final View divider;

    public final Guideline guidelineTop;

    public final AppCompatImageView playIcon;

    public final ShapeableImageView image;

    public final AppCompatImageView optionsIcon;

    /**
     * May be null when story_parent is absent under the root, so callers must check before use.
     */
    public final ConstraintLayout storyParent;

    public final TimeInfoView timeInfoView;

    public final TextView categoryText;

    public final TextView titleText;

    public final View dividerView;

    public StoryItemBinding(ConstraintLayout rootView, View divider, Guideline guidelineTop,
        AppCompatImageView playIcon, ShapeableImageView image, AppCompatImageView optionsIcon,
        ConstraintLayout storyParent, TimeInfoView timeInfoView, TextView categoryText,
        TextView titleText, View dividerView) {
        this.rootField = rootView;
        this.divider = divider;
        this.guidelineTop = guidelineTop;
        this.playIcon = playIcon;
        this.image = image;
        this.optionsIcon = optionsIcon;
        this.storyParent = storyParent;
        this.timeInfoView = timeInfoView;
        this.categoryText = categoryText;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }


    public static StoryItemBinding bind(View rootView) {
        // This method has no labelled block: each required lookup throws in place. id is set only
        // for the required lookups, because the optional ones pass their IDs directly.
        int id;
        // divider, guideline_top and story_parent are optional and may be null
        View divider = ViewBindings.findChildViewById(rootView, ViewIds.divider);

        Guideline guidelineTop = ViewBindings.findChildViewById(rootView, ViewIds.guideline_top);

        id = ViewIds.ic_play;
        AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
        if (playIcon == null) {
            // Reached only if ic_play is missing. Whether the optional divider and guideline_top
            // were found before it makes no difference here.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = ViewIds.iv_image;
        ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = ViewIds.iv_options;
        AppCompatImageView optionsIcon = ViewBindings.findChildViewById(rootView, id);
        if (optionsIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Looked up without a null check between the required iv_options and time_info_view
        // lookups, so its absence never stops binding.
        ConstraintLayout storyParent = ViewBindings.findChildViewById(rootView, ViewIds.story_parent);

        id = ViewIds.time_info_view;
        TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
        if (timeInfoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = ViewIds.tv_category;
        TextView categoryText = ViewBindings.findChildViewById(rootView, id);
        if (categoryText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = ViewIds.tv_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = ViewIds.v_divider;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root cast comes last, so it happens only after every required child has been found.
        return new StoryItemBinding((ConstraintLayout) rootView, divider, guidelineTop, playIcon,
          image, optionsIcon, storyParent, timeInfoView, categoryText, titleText, dividerView);
    }


    @Override
    public ConstraintLayout getRoot() {
        return rootField;
    }
}
