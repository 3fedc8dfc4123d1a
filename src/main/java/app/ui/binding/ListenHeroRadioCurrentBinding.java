/*
 * Binds the views of a current-radio hero item: a MaterialButton, a content ConstraintLayout, a
 * card, image and options icons, an HtmlTextView, an AppCompatTextView and a plain TextView.
 * inflate builds the tree from the item layout, using the parent only for layout parameters, and
 * then calls bind. bind resolves all eight required ids in turn. The first id that cannot be found
 * ends the lookup with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obveren.ui.custom_view.HtmlTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListenHeroRadioCurrentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnListen;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MaterialCardView clHeaderStory;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOptions;

  /**
   * The field is typed as HtmlTextView, so the tv_description lookup expects that class. A view of
   * another class under that id fails at the assignment with ClassCastException.
   */
  @NonNull
  public final HtmlTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvFullSchedule;

  @NonNull
  public final TextView tvTitle;

  public ListenHeroRadioCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnListen, @NonNull ConstraintLayout clContent,
      @NonNull MaterialCardView clHeaderStory, @NonNull ShapeableImageView ivImage,
      @NonNull AppCompatImageView ivOptions, @NonNull HtmlTextView tvDescription,
      @NonNull AppCompatTextView tvFullSchedule, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnListen = btnListen;
    this.clContent = clContent;
    this.clHeaderStory = clHeaderStory;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.tvDescription = tvDescription;
    this.tvFullSchedule = tvFullSchedule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenHeroRadioCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item itself is returned. Attaching is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_listen_hero_radio_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenHeroRadioCurrentBinding bind(@NonNull View rootView) {
    int id;
    // Suppose clContent is absent. btn_listen has already been found, id equals ViewIds.clContent
    // at the break, and the message names clContent. The later lookups are never attempted.
    missingId: {
      id = ViewIds.btn_listen;
      MaterialButton btnListen = ViewBindings.findChildViewById(rootView, id);
      if (btnListen == null) {
        break missingId;
      }

      id = ViewIds.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.cl_header_story;
      MaterialCardView clHeaderStory = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderStory == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      HtmlTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_full_schedule;
      AppCompatTextView tvFullSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvFullSchedule == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout fails with ClassCastException
      // rather than the missing-view message.
      return new ListenHeroRadioCurrentBinding((ConstraintLayout) rootView, btnListen, clContent,
          clHeaderStory, ivImage, ivOptions, tvDescription, tvFullSchedule, tvTitle);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
