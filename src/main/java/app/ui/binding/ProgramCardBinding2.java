/*
 * Holds references to the views of a program card: a ConstraintLayout root with a barrier, a
 * divider, two icons and four text views. bind resolves the eight children by id in the order
 * their fields are declared, then casts the root and builds the binding. Any absent child aborts
 * bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class ProgramCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view, so bind finds it by id like any other child.
   */
  @NonNull
  public final Barrier titleBarrier;

  /**
   * Typed as View, so any view class at the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView onAirIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView findOut;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public ProgramCardBinding2(@NonNull ConstraintLayout rootView, @NonNull Barrier titleBarrier,
      @NonNull View divider, @NonNull ImageView onAirIcon, @NonNull ImageView playIcon,
      @NonNull TextView description, @NonNull TextView findOut, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.titleBarrier = titleBarrier;
    this.divider = divider;
    this.onAirIcon = onAirIcon;
    this.playIcon = playIcon;
    this.description = description;
    this.findOut = findOut;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramCardBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all eight failure checks; break skips the return and
    // leaves id at the absent view, for example iv_play when iv_on_air was found but iv_play was
    // not.
    missingId: {
      id = ViewIds.barrier_title;
      Barrier titleBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // No cast is applied, so this lookup can only fail by returning null, never with
      // ClassCastException.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_on_air;
      ImageView onAirIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (onAirIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.tv_find_out;
      TextView findOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (findOut == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Children are checked before the root is cast, so a layout with a wrong root type but all
      // children present fails here with ClassCastException rather than the missing-view error.
      return new ProgramCardBinding2((ConstraintLayout) rootView, titleBarrier, divider, onAirIcon,
          playIcon, description, findOut, time, title);
    }
    // Builds the error text from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
