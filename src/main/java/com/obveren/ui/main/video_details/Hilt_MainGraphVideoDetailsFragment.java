package com.obveren.ui.main.video_details;

import app.content.MainGraphVideoDetailsBinder;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated base of MainGraphVideoDetailsFragment: the main-graph copy is bound into the
 * component (MainGraphVideoDetailsBinder) in place of the plain screen, once, on its first attach.
 */
public abstract class Hilt_MainGraphVideoDetailsFragment extends VideoDetailsFragment {
  private boolean mainGraphInjected = false;

  @Override
  public void inject() {
    if (!mainGraphInjected) {
      mainGraphInjected = true;
      ((MainGraphVideoDetailsBinder) generatedComponent()).bindFragment(
          UnsafeCasts.<MainGraphVideoDetailsFragment>unsafeCast(this));
    }
  }
}
