/*
 * Holds typed references to the views of the episode-details about layout so callers need not look
 * them up by id. inflate creates the layout from LayoutIds.item_episode_details_about and hands
 * the new root to bind. bind finds five required children and builds the instance, and it can also
 * be called directly on a root that already exists. Every field is set once in the constructor and
 * never changes.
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

public final class EpisodeDetailsAboutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View aboutBackground;

  public final View aboutDivider;

  /**
   * Looked up under ViewIds.bt_expand, an id that does not match the field name.
   */
  public final Button bSeeAll;

  public final TextView tvAbout;

  public final TextView tvAboutShow;

  public EpisodeDetailsAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aboutBackground, @NonNull View aboutDivider, @NonNull Button bSeeAll,
      @NonNull TextView tvAbout, @NonNull TextView tvAboutShow) {
    this.rootView = rootView;
    this.aboutBackground = aboutBackground;
    this.aboutDivider = aboutDivider;
    this.bSeeAll = bSeeAll;
    this.tvAbout = tvAbout;
    this.tvAboutShow = tvAboutShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeDetailsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, so parent only supplies layout parameters and the
    // view is added on the next line; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_episode_details_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeDetailsAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a break leaves the block, id names
    // the first missing view; if about_divider is absent, the block stops there and the exception
    // names about_divider, never tv_about.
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
      Button bSeeAll = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bSeeAll == null) {
        break missingId;
      }

      id = ViewIds.tv_about;
      TextView tvAbout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = ViewIds.tv_about_show;
      TextView tvAboutShow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAboutShow == null) {
        break missingId;
      }

      return new EpisodeDetailsAboutBinding((ConstraintLayout) rootView, aboutBackground,
          aboutDivider, bSeeAll, tvAbout, tvAboutShow);
    }
    // Reached only through a break, and the resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
