/*
 * Wraps a layout whose root is itself the ad view, so there are no children to look up; bind only
 * casts the root and stores it twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obveren.ui.custom_view.BeritaAdsView;

import app.res.LayoutIds;

public final class LeaderAdBinding implements ViewBinding {
  @NonNull
  public final BeritaAdsView rootView;

  @NonNull
  public final BeritaAdsView adsView;

  public LeaderAdBinding(@NonNull BeritaAdsView rootView, @NonNull BeritaAdsView adsView) {
    this.rootView = rootView;
    this.adsView = adsView;
  }

  @Override
  @NonNull
  public BeritaAdsView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_leader_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderAdBinding bind(@NonNull View rootView) {
    // Explicit null check, since the cast below would pass a null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BeritaAdsView adsView = (BeritaAdsView) rootView;

    // rootView and adsView are the same object, so getRoot and adsView are interchangeable.
    return new LeaderAdBinding(adsView, adsView);
  }
}
