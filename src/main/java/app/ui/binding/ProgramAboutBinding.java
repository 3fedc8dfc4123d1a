/*
 * Binds the "about" section of a program landing layout. It holds a background view and a divider,
 * an expand button, and text views for the about heading, the show, the description, the season,
 * the time and the video title. inflate creates the layout from item_watch_program_landing_about
 * and delegates to bind. bind requires all nine children and fails on the first one missing, in
 * field order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Every field is non-null after bind, which rejects the layout if any of the nine children is
 * absent.
 */
public final class ProgramAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View aboutBackground;

  @NonNull
  public final View aboutDivider;

  @NonNull
  public final Button btExpand;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAboutShow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSeasonName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoTitle;

  public ProgramAboutBinding(@NonNull ConstraintLayout rootView, @NonNull View aboutBackground,
      @NonNull View aboutDivider, @NonNull Button btExpand, @NonNull TextView tvAbout,
      @NonNull TextView tvAboutShow, @NonNull TextView tvDescription,
      @NonNull TextView tvSeasonName, @NonNull TextView tvTime, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.aboutBackground = aboutBackground;
    this.aboutDivider = aboutDivider;
    this.btExpand = btExpand;
    this.tvAbout = tvAbout;
    this.tvAboutShow = tvAboutShow;
    this.tvDescription = tvDescription;
    this.tvSeasonName = tvSeasonName;
    this.tvTime = tvTime;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that parent only supplies layout params. It then adds the root
   * to parent when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ProgramAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_watch_program_landing_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in the same order as the fields, so the exception names the earliest absent
   * one. For example, with only tv_time missing, the first six lookups succeed and id holds
   * tv_time.
   */
  @NonNull
  public static ProgramAboutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = ViewIds.about_background;
      View aboutBackground = ViewBindings.findChildViewById(rootView, id);
      if (aboutBackground == null) {
        break missingId;
      }

      id = ViewIds.about_divider;
      View aboutDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboutDivider == null) {
        break missingId;
      }

      id = ViewIds.bt_expand;
      Button btExpand = ViewBindings.findChildViewById(rootView, id);
      if (btExpand == null) {
        break missingId;
      }

      id = ViewIds.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = ViewIds.tv_about_show;
      TextView tvAboutShow = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutShow == null) {
        break missingId;
      }

      // Lookups are limited to this root's hierarchy, so ids such as tv_description that also
      // appear in other layouts resolve to this layout's own view.
      id = ViewIds.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_season_name;
      TextView tvSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonName == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type surfaces only when all children exist.
      return new ProgramAboutBinding((ConstraintLayout) rootView, aboutBackground, aboutDivider,
          btExpand, tvAbout, tvAboutShow, tvDescription, tvSeasonName, tvTime, tvVideoTitle);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
