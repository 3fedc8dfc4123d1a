/*
 * Binds a banner layout with nineteen required child views and two optional Guidelines. The
 * children include dividers, a card, several nested ConstraintLayouts, icons, images, a gradient
 * view and countdown, live and title text. inflate builds LayoutIds.item_live_stream_banner,
 * optionally adds it to parent, and passes the root to bind. bind resolves the required children
 * one by one in a fixed order and breaks to a shared error path on the first miss. There it throws
 * a NullPointerException with that id's resource name. The two Guidelines are looked up without
 * that check and are stored as null when they are absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveStreamBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clLiveIndicator;

  @NonNull
  public final ConstraintLayout clLiveTvDetails;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ShapeableImageView ivBgLines;

  @NonNull
  public final ImageView countdownClockIcon;

  @NonNull
  public final ConstraintLayout endIconLayout;

  /**
   * Null when the layout has no guideline_end, so callers must check it before use.
   */
  @Nullable
  public final Guideline endGuideline;

  @NonNull
  public final ConstraintLayout liveContentParent;

  @NonNull
  public final ShapeableImageView liveImage;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final ImageView soundwaveIcon;

  @NonNull
  public final ConstraintLayout startIconLayout;

  /**
   * Same rule as endGuideline: null when guideline_start is absent.
   */
  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View gradientView;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order mirrors the lookup order in bind. It includes two adjacent Guidelines, several
   * ConstraintLayouts and four plain View or TextView slots of the same type. Arguments are
   * matched only by position, so a misordered call still compiles but binds the wrong views.
   */
  public LiveStreamBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout bannerLayout, @NonNull ConstraintLayout clLiveIndicator,
      @NonNull ConstraintLayout clLiveTvDetails, @NonNull ConstraintLayout clText,
      @Nullable Guideline endGuideline, @Nullable Guideline startGuideline,
      @NonNull ImageView countdownClockIcon, @NonNull ConstraintLayout endIconLayout,
      @NonNull ImageView soundwaveIcon, @NonNull ConstraintLayout startIconLayout,
      @NonNull ShapeableImageView ivBgLines, @NonNull ConstraintLayout liveContentParent,
      @NonNull ShapeableImageView liveImage, @NonNull View topDivider, @NonNull TextView countdownText,
      @NonNull TextView liveText, @NonNull TextView titleText, @NonNull View gradientView) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.cardView = cardView;
    this.bannerLayout = bannerLayout;
    this.clLiveIndicator = clLiveIndicator;
    this.clLiveTvDetails = clLiveTvDetails;
    this.clText = clText;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.countdownClockIcon = countdownClockIcon;
    this.endIconLayout = endIconLayout;
    this.soundwaveIcon = soundwaveIcon;
    this.startIconLayout = startIconLayout;
    this.ivBgLines = ivBgLines;
    this.liveContentParent = liveContentParent;
    this.liveImage = liveImage;
    this.topDivider = topDivider;
    this.countdownText = countdownText;
    this.liveText = liveText;
    this.titleText = titleText;
    this.gradientView = gradientView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the banner root rather than parent, which is what
    // bind needs. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_live_stream_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamBannerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Twenty-one lookups run in order, and only the first missing required view is reported. A
    // layout missing both cl_text and v_gradient fails on cl_text.
    missingId: {
      id = ViewIds.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.cl_banner;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_live_indicator;
      ConstraintLayout clLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clLiveIndicator == null) {
        break missingId;
      }

      id = ViewIds.cl_live_tv_details;
      ConstraintLayout clLiveTvDetails = ViewBindings.findChildViewById(rootView, id);
      if (clLiveTvDetails == null) {
        break missingId;
      }

      id = ViewIds.cl_text;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      // Optional views, may be null.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, ViewIds.guideline_end);
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, ViewIds.guideline_start);

      // The two Guideline lookups above never write id. A missing guideline therefore can never
      // trigger the error path, and id still holds cl_text until this line replaces it.
      id = ViewIds.ic_countdown_clock;
      ImageView countdownClockIcon = ViewBindings.findChildViewById(rootView, id);
      if (countdownClockIcon == null) {
        break missingId;
      }

      id = ViewIds.ic_end;
      ConstraintLayout endIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (endIconLayout == null) {
        break missingId;
      }

      id = ViewIds.ic_soundwave;
      ImageView soundwaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundwaveIcon == null) {
        break missingId;
      }

      id = ViewIds.ic_start;
      ConstraintLayout startIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (startIconLayout == null) {
        break missingId;
      }

      id = ViewIds.ivBgLines;
      ShapeableImageView ivBgLines = ViewBindings.findChildViewById(rootView, id);
      if (ivBgLines == null) {
        break missingId;
      }

      id = ViewIds.live_content_parent;
      ConstraintLayout liveContentParent = ViewBindings.findChildViewById(rootView, id);
      if (liveContentParent == null) {
        break missingId;
      }

      id = ViewIds.live_image;
      ShapeableImageView liveImage = ViewBindings.findChildViewById(rootView, id);
      if (liveImage == null) {
        break missingId;
      }

      id = ViewIds.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.txt_countdown_timer;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = ViewIds.txt_live;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = ViewIds.txt_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.v_gradient;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      // Twenty-one positional arguments follow the root. The guidelines are passed as found, which
      // may be null, while every other argument is non-null by now.
      return new LiveStreamBannerBinding((ConstraintLayout) rootView, bottomDivider, cardView,
          bannerLayout, clLiveIndicator, clLiveTvDetails, clText, endGuideline, startGuideline,
          countdownClockIcon, endIconLayout, soundwaveIcon, startIconLayout, ivBgLines,
          liveContentParent, liveImage, topDivider, countdownText, liveText, titleText, gradientView
      );
    }
    // getResourceName resolves id to its package:type/entry name, such as one ending in
    // id/txt_live when the live text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
