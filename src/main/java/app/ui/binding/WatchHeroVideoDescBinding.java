/*
 * Binds the hero video description item: an options image and description, time and title texts
 * inside a ConstraintLayout root. inflate creates LayoutIds.item_watch_hero_video_desc, attaches
 * it only on request and passes the root to bind. bind stores the root twice, as rootView and
 * containerVideoDesc. It requires the four children and throws NullPointerException for the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class WatchHeroVideoDescBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root.
   */
  public final ConstraintLayout containerVideoDesc;

  public final AppCompatImageView ivOptions;

  public final TextView tvDescription;

  public final TextView tvTime;

  public final TextView tvTitle;

  public WatchHeroVideoDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerVideoDesc, @NonNull AppCompatImageView ivOptions,
      @NonNull TextView tvDescription, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerVideoDesc = containerVideoDesc;
    this.ivOptions = ivOptions;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchHeroVideoDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout parameters; when attachToParent is
    // true, parent must be non-null and receives the view through addView.
    View root = inflater.inflate(LayoutIds.item_watch_hero_video_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchHeroVideoDescBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of another type throws ClassCastException before any
    // child is searched.
    ConstraintLayout containerVideoDesc = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = ViewIds.iv_options;
      AppCompatImageView ivOptions = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WatchHeroVideoDescBinding((ConstraintLayout) rootView, containerVideoDesc,
          ivOptions, tvDescription, tvTime, tvTitle);
    }
    // Only reached by a break, with id left at the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
