/*
 * Wraps a list row that places an AuthorAndSponsorView between two guidelines in a
 * ConstraintLayout. inflate builds the layout from its resource, adds it to the parent when asked,
 * and hands the root to bind. bind can also be called on a root inflated elsewhere. bind requires
 * all three children and throws when any one is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.AuthorAndSponsorView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemDetailsAuthorAndSponsorListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AuthorAndSponsorView viewAuthorList;

  public ItemDetailsAuthorAndSponsorListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Guideline guidelineEnd, @NonNull final Guideline guidelineStart,
      @NonNull final AuthorAndSponsorView viewAuthorList) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.viewAuthorList = viewAuthorList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument inflate here, so callers always supply a parent, which may be null,
   * and the attach flag.
   */
  @NonNull
  public static ItemDetailsAuthorAndSponsorListBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself. With true it would return
    // parent instead, and bind would then look up children on the wrong view.
    final View root = inflater.inflate(LayoutIds.item_details_author_and_sponsor_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsAuthorAndSponsorListBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in the order guidelineEnd, guidelineStart, view_author_list, and a break carries
    // the current id to the message below.
    missingId: {
      id = ViewIds.guidelineEnd;
      final Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guidelineStart;
      final Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.view_author_list;
      final AuthorAndSponsorView viewAuthorList = ViewBindings.findChildViewById(rootView, id);
      if (viewAuthorList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, and the cast throws
      // ClassCastException for any other root type.
      return new ItemDetailsAuthorAndSponsorListBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, viewAuthorList);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
