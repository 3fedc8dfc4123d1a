/*
 * Binds the main activity layout: a fragment container, a mini player container and two included
 * player layouts, each wrapped in its own binding. The one-argument inflate passes no parent, and
 * the three-argument form lets a caller supply one. Both end in bind, which looks up the children
 * in order and throws, naming the first missing id. The root FrameLayout is exposed twice, as
 * rootView and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fmContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout miniPlayerContainer;

  @NonNull
  public final PodcastPlayerBinding podcastMiniPlayer;

  @NonNull
  public final PlayerControlsBinding radioMiniPlayer;

  public MainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fmContainer, @NonNull FrameLayout container,
      @NonNull FrameLayout miniPlayerContainer, @NonNull PodcastPlayerBinding podcastMiniPlayer,
      @NonNull PlayerControlsBinding radioMiniPlayer) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.container = container;
    this.miniPlayerContainer = miniPlayerContainer;
    this.podcastMiniPlayer = podcastMiniPlayer;
    this.radioMiniPlayer = radioMiniPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes are not applied. Passing false keeps the null parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the returned view as the layout root
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.fm_container;
      FragmentContainerView fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so it is the same object as
      // rootView. The cast throws ClassCastException unless the root is a FrameLayout, and it does
      // so before the remaining lookups run.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.mini_player_container;
      FrameLayout miniPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerContainer == null) {
        break missingId;
      }

      id = ViewIds.podcast_mini_player;
      View podcastMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (podcastMiniPlayer == null) {
        break missingId;
      }
      // The included player view is only wrapped after its null check, and the binding, not the
      // raw view, is what is kept.
      PodcastPlayerBinding binding_podcastMiniPlayer = PodcastPlayerBinding.bind(podcastMiniPlayer);

      id = ViewIds.radio_mini_player;
      View radioMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (radioMiniPlayer == null) {
        break missingId;
      }
      PlayerControlsBinding binding_radioMiniPlayer = PlayerControlsBinding.bind(radioMiniPlayer);

      return new MainActivityBinding((FrameLayout) rootView, fmContainer, container,
          miniPlayerContainer, binding_podcastMiniPlayer, binding_radioMiniPlayer);
    }
    // For example, if the podcast player is present but radio_mini_player is absent, id is
    // ViewIds.radio_mini_player and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
