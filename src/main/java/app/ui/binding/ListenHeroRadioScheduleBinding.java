/*
 * Binds an item whose ConstraintLayout root holds a play button, a shaped thumbnail and a brief
 * text. inflate creates it from item_listen_hero_radio_schedule and defers to bind, which requires
 * all three children and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListenHeroRadioScheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btPlay;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final TextView tvBrief;

  public ListenHeroRadioScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btPlay, @NonNull ShapeableImageView ivThumbnail,
      @NonNull TextView tvBrief) {
    this.rootView = rootView;
    this.btPlay = btPlay;
    this.ivThumbnail = ivThumbnail;
    this.tvBrief = tvBrief;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent. With false, parent may be null, and the root
   * then gets no layout parameters from a parent.
   */
  @NonNull
  public static ListenHeroRadioScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_listen_hero_radio_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenHeroRadioScheduleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups run in the order bt_play, iv_thumbnail, tv_brief, so when several are missing the
    // message names the earliest of these.
    missingId: {
      id = ViewIds.bt_play;
      AppCompatButton btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = ViewIds.tv_brief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of the wrong class
      // shows up as a ClassCastException only when every child exists.
      return new ListenHeroRadioScheduleBinding((ConstraintLayout) rootView, btPlay, ivThumbnail,
          tvBrief);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
