/*
 * Holds references to fifteen views of a carousel layout from
 * LayoutIds.item_video_direction_carousel_with_fs_container: nested containers, a feature card,
 * icons, an image, two RecyclerViews, a TimeInfoView and three text views. inflate creates the
 * ConstraintLayout root unattached, optionally adds it to the parent, and passes it to bind. bind
 * checks fourteen child ids in a fixed order and casts each to its field type. Only when all are
 * present does it cast the root and build the binding. The first absent child ends bind with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class VideoCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialCardView featureCard;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Declared as plain View, so any view class at the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView optionsIcon;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RecyclerView carousel;

  @NonNull
  public final RecyclerView secondaryCarousel;

  @NonNull
  public final TimeInfoView timeInfo;

  @NonNull
  public final TextView brief;

  /**
   * Typed as AppCompatTextView, so the view at tv_category must be that class or a subclass; a
   * plain TextView there would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final TextView title;

  /**
   * Assigns all fifteen references unchecked. Both carousel and secondaryCarousel are
   * RecyclerViews, so swapping them in a call would compile and still store the wrong lists.
   */
  public VideoCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull MaterialCardView featureCard,
      @NonNull ConstraintLayout topLayout, @NonNull View divider,
      @NonNull AppCompatImageView playIcon, @NonNull ShapeableImageView image,
      @NonNull AppCompatImageView optionsIcon, @NonNull RelativeLayout imageLayout,
      @NonNull RecyclerView carousel, @NonNull RecyclerView secondaryCarousel,
      @NonNull TimeInfoView timeInfo, @NonNull TextView brief,
      @NonNull AppCompatTextView category, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.featureCard = featureCard;
    this.topLayout = topLayout;
    this.divider = divider;
    this.playIcon = playIcon;
    this.image = image;
    this.optionsIcon = optionsIcon;
    this.imageLayout = imageLayout;
    this.carousel = carousel;
    this.secondaryCarousel = secondaryCarousel;
    this.timeInfo = timeInfo;
    this.brief = brief;
    this.category = category;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; letting the inflater attach would return the parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(LayoutIds.item_video_direction_carousel_with_fs_container, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the fourteen lookups, so the break leaves it at the first missing
    // view; for example, with clContent, cl_feature and cl_top present but no divider, the message
    // names divider.
    missingId: {
      id = ViewIds.clContent;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.cl_feature;
      // The view at cl_feature must be a MaterialCardView, or the cast throws ClassCastException.
      MaterialCardView featureCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (featureCard == null) {
        break missingId;
      }

      id = ViewIds.cl_top;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.ic_play;
      AppCompatImageView playIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView optionsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionsIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_image;
      RelativeLayout imageLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_carousel;
      RecyclerView carousel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      // The two RecyclerViews are found by separate ids, rv_carousel and rv_carousel_secondary,
      // and both are required.
      id = ViewIds.rv_carousel_secondary;
      RecyclerView secondaryCarousel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryCarousel == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView timeInfo = (TimeInfoView) ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_brief;
      TextView brief = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      AppCompatTextView category = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new VideoCarouselBinding((ConstraintLayout) rootView, content, featureCard, topLayout,
          divider, playIcon, image, optionsIcon, imageLayout, carousel, secondaryCarousel,
          timeInfo, brief, category, title);
    }
    // getResourceName gives the full resource name used in the message, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
