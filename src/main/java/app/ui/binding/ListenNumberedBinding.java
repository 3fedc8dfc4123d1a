/*
 * Binds the item_listen_numbered row: a ConstraintLayout root with a divider, two icon views, a
 * content image, a TimeInfoView and three text views. inflate creates the row, adds it to the
 * parent by hand only when asked, and passes it to bind. bind resolves the eight children in a
 * fixed order, reusing one id variable so the NullPointerException message names the first absent
 * resource; once one lookup fails, no later view is checked.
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

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListenNumberedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icPlay;

  @NonNull
  public final ShapeableImageView ivContent;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final TimeInfoView timeInfoView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTitle;

  public ListenNumberedBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View divider, @NonNull final AppCompatImageView icPlay,
      @NonNull final ShapeableImageView ivContent, @NonNull final AppCompatImageView ivOptions,
      @NonNull final TimeInfoView timeInfoView, @NonNull final TextView tvCategory,
      @NonNull final TextView tvPosition, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.icPlay = icPlay;
    this.ivContent = ivContent;
    this.ivOptions = ivOptions;
    this.timeInfoView = timeInfoView;
    this.tvCategory = tvCategory;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenNumberedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed so the root gets layout params from it, but attachToRoot stays false so the
    // returned view is the row itself; the add happens below only when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.item_listen_numbered, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenNumberedBinding bind(@NonNull final View rootView) {
    int id;
    // The divider is looked up under ViewIds.div and reaches the divider field through the
    // constructor's second argument.
    id = ViewIds.div;
    // Typed as a plain View, so any widget class carrying this ID is accepted.
    final View div = ViewBindings.findChildViewById(rootView, id);
    if (div == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.ic_play;
    // icPlay and ivOptions share the AppCompatImageView type, so only the ID decides which field
    // receives which view; swapped IDs in the layout would still bind without error.
    final AppCompatImageView icPlay = ViewBindings.findChildViewById(rootView, id);
    if (icPlay == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.iv_content;
    final ShapeableImageView ivContent = ViewBindings.findChildViewById(rootView, id);
    if (ivContent == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.iv_options;
    final AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
    if (ivOptions == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.time_info_view;
    final TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
    if (timeInfoView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.tv_category;
    final TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
    if (tvCategory == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.tv_position;
    // Each typed lookup also checks the class at assignment: a view under this ID that is not a
    // TextView throws ClassCastException rather than NullPointerException.
    final TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
    if (tvPosition == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.tv_title;
    final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The argument order must match the constructor: div goes second, into divider, and the three
    // TextViews come last in category, position, title order, and since they share a type a wrong
    // order would compile.
    return new ListenNumberedBinding((ConstraintLayout) rootView, div, icPlay, ivContent, ivOptions,
        timeInfoView, tvCategory, tvPosition, tvTitle);
  }
}
