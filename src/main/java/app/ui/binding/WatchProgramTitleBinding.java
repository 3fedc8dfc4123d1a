/*
 * Binds a title row from LayoutIds.item_watch_program_landing_title: a ConstraintLayout root with
 * a Button and a title TextView. inflate creates the root unattached, adds it to the parent when
 * asked, and passes it to bind. bind finds both children by id or throws a NullPointerException
 * naming the first one absent.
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

public final class WatchProgramTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button followButton;

  @NonNull
  public final TextView title;

  public WatchProgramTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button followButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchProgramTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the item root for bind, while the parent still
    // supplies layout params; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.item_watch_program_landing_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchProgramTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_follow;
      // Cast to Button, so a view of an unrelated class at btn_follow throws ClassCastException.
      Button followButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WatchProgramTitleBinding((ConstraintLayout) rootView, followButton, title);
    }
    // Reached only through a break, with id set to btn_follow or tv_title, whichever was found
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
