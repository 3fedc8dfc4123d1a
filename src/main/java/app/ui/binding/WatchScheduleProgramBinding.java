/*
 * Binds a schedule program item with a ConstraintLayout root and five required children, a divider
 * and four text views, either by inflating it or by wrapping an existing view. inflate hands the
 * new root to bind, which finds each child by id and throws naming the first that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WatchScheduleProgramBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final TextView tvDescription;

  public final TextView tvFullProgram;

  public final TextView tvTime;

  public final TextView tvTitle;

  public WatchScheduleProgramBinding(ConstraintLayout rootView, View divider,
      TextView tvDescription, TextView tvFullProgram, TextView tvTime,
      TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvDescription = tvDescription;
    this.tvFullProgram = tvFullProgram;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so that the returned view is the item root that bind casts,
   * not parent. When attaching is requested, it is a separate addView call that needs a non-null
   * parent.
   */
  public static WatchScheduleProgramBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_watch_second_schedule_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WatchScheduleProgramBinding bind(View rootView) {
    int id;
    // The checked order is divider, tv_description, tv_full_program, tv_time, tv_title; for
    // example, with tv_time and tv_title both missing, tv_time is reported.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_full_program;
      TextView tvFullProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvFullProgram == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WatchScheduleProgramBinding((ConstraintLayout) rootView, divider,
          tvDescription, tvFullProgram, tvTime, tvTitle);
    }
    // id still holds the id that failed, since each step assigns it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
