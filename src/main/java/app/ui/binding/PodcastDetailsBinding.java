/*
 * Binds a podcast details item with six required child views: a Barrier, a card, a thumbnail
 * image, a media3 PlayerView and two TextViews. inflate builds LayoutIds.item_details_podcast,
 * optionally adds it to parent, and passes the root to bind. bind requires every child and stops
 * at the first one that is missing, throwing a NullPointerException that names its id. All fields
 * are final and non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PodcastDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * The binding only holds this PlayerView. Nothing in this class assigns a player to it or
   * releases one.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  /**
   * The thumbnail parameter sits between cardView and playerView, matching the lookup order. The
   * two TextViews are matched by position alone.
   */
  public PodcastDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialCardView cardView, @NonNull ShapeableImageView thumbnailImage,
      @NonNull PlayerView playerView, @NonNull TextView tvAudioTitle, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardView = cardView;
    this.playerView = playerView;
    this.tvAudioTitle = tvAudioTitle;
    this.tvHeader = tvHeader;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item root for bind. Attaching is done
    // explicitly below, and a null parent must not be combined with attachToParent true.
    View root = inflater.inflate(LayoutIds.item_details_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.barrier;
      // The Barrier counts as a required view. A layout without an element under the barrier id
      // fails binding, even though callers may never read this field.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ViewIds.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_title;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // A non-ConstraintLayout root fails this cast with a ClassCastException once all six
      // children have been found.
      return new PodcastDetailsBinding((ConstraintLayout) rootView, barrier, cardView, thumbnailImage,
          playerView, tvAudioTitle, tvHeader);
    }
    // id names the first lookup that returned null. For example, when player_view is missing, the
    // message ends in id/player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
