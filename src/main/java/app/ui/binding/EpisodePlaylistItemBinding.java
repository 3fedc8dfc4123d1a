/*
 * Looks up the ten child views of the episode playlist item and holds them as final fields, so
 * they are found once rather than searched for again. inflate creates the view tree from
 * LayoutIds.item_episode_program_playlist, adds it to the parent if asked, then calls bind. bind
 * searches the tree for each required ID in a fixed order. It either builds the binding or throws
 * an exception naming the first ID it could not find. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EpisodePlaylistItemBinding implements ViewBinding {
    public final ConstraintLayout rootField;

    public final View divider;

    public final Group nowPlayingGroup;

    public final AppCompatImageView icon;

    public final ShapeableImageView image;

    public final AppCompatImageView optionsIcon;

    public final ShapeableImageView videoPlayingIcon;

    public final TextView nameText;

    public final TextView nowPlayingText;

    public final TextView titleText;

    public final TextView watchDurationText;

    /**
     * Only stores references and performs no checks, so a direct call can pass nulls that bind
     * would have rejected.
     */
    public EpisodePlaylistItemBinding(ConstraintLayout rootView, View divider, Group nowPlayingGroup,
        AppCompatImageView icon, ShapeableImageView image, AppCompatImageView optionsIcon,
        ShapeableImageView videoPlayingIcon, TextView nameText, TextView nowPlayingText,
        TextView titleText, TextView watchDurationText) {
        this.rootField = rootView;
        this.divider = divider;
        this.nowPlayingGroup = nowPlayingGroup;
        this.icon = icon;
        this.image = image;
        this.optionsIcon = optionsIcon;
        this.videoPlayingIcon = videoPlayingIcon;
        this.nameText = nameText;
        this.nowPlayingText = nowPlayingText;
        this.titleText = titleText;
        this.watchDurationText = watchDurationText;
    }


    public static EpisodePlaylistItemBinding bind(View rootView) {

        // id always holds the ID currently being searched for, so when a lookup fails and control
        // leaves the block, it names the missing view.
        int id;
        // Each failed lookup breaks out of this labelled block. That skips all later lookups and
        // the return, and falls through to the error at the bottom. The label shares its name with
        // the String below, which Java allows because labels have their own namespace.
        missingId: {
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.g_now_playing;
            Group nowPlayingGroup = ViewBindings.findChildViewById(rootView, id);
            if (nowPlayingGroup == null) {
                break missingId;
            }

            id = ViewIds.iv_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.iv_image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.iv_options;
            AppCompatImageView optionsIcon = ViewBindings.findChildViewById(rootView, id);
            if (optionsIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_video_playing;
            ShapeableImageView videoPlayingIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayingIcon == null) {
                break missingId;
            }

            id = ViewIds.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.tv_now_playing;
            TextView nowPlayingText = ViewBindings.findChildViewById(rootView, id);
            if (nowPlayingText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.tv_watch_duration;
            TextView watchDurationText = ViewBindings.findChildViewById(rootView, id);
            if (watchDurationText == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root that is not a
            // ConstraintLayout fails with ClassCastException instead of the missing-view error.
            return new EpisodePlaylistItemBinding((ConstraintLayout) rootView, divider,
                nowPlayingGroup, icon, image, optionsIcon, videoPlayingIcon, nameText,
                nowPlayingText, titleText, watchDurationText);
        }
        // Reached only after a break. Example: if divider and g_now_playing are found but iv_icon
        // is not, id still equals ViewIds.iv_icon, and the message ends with that ID's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    public static EpisodePlaylistItemBinding inflate( LayoutInflater inflater,  ViewGroup parent,
         boolean attachToParent) {

        // Passing parent with attachToRoot false lets the parent's layout params apply while still
        // returning the new view itself. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(LayoutIds.item_episode_program_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public ConstraintLayout getRoot() {
        return rootField;
    }
}
