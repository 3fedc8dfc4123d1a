/*
 * Binds a LinearLayout-rooted settings screen holding three radio groups, a sample text view and a
 * toolbar wrapped by NameHeaderBinding, resolving each in a fixed order and throwing with the
 * resource name of the first view it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class DisplaySettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup textScaleOptions;

  @NonNull
  public final RadioGroup themeOptions;

  @NonNull
  public final RadioGroup videoAutoplayOptions;

  /**
   * Nested binding over the toolbar view; the toolbar is reachable only through it, not as a field
   * of its own.
   */
  @NonNull
  public final NameHeaderBinding toolbarBinding;

  @NonNull
  public final TextView sampleText;

  public DisplaySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup textScaleOptions, @NonNull RadioGroup themeOptions,
      @NonNull RadioGroup videoAutoplayOptions, @NonNull NameHeaderBinding toolbarBinding,
      @NonNull TextView sampleText) {
    this.rootView = rootView;
    this.textScaleOptions = textScaleOptions;
    this.themeOptions = themeOptions;
    this.videoAutoplayOptions = videoAutoplayOptions;
    this.toolbarBinding = toolbarBinding;
    this.sampleText = sampleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplaySettingsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after the block names the view that was missing.
    int id;
    // Lookups run in declaration order and stop at the first miss, so if both the theme group and
    // the toolbar are absent only rg_theme_options is reported.
    missingId: {
      id = ViewIds.rg_text_scale_options;
      RadioGroup textScaleOptions = ViewBindings.findChildViewById(rootView, id);
      if (textScaleOptions == null) {
        break missingId;
      }

      id = ViewIds.rg_theme_options;
      RadioGroup themeOptions = ViewBindings.findChildViewById(rootView, id);
      if (themeOptions == null) {
        break missingId;
      }

      id = ViewIds.rg_video_autoplay_options;
      RadioGroup videoAutoplayOptions = ViewBindings.findChildViewById(rootView, id);
      if (videoAutoplayOptions == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Done before the tv_sample lookup, so exceptions from NameHeaderBinding.bind propagate
      // ahead of a missing sample text.
      NameHeaderBinding toolbarBinding = NameHeaderBinding.bind(toolbar);

      id = ViewIds.tv_sample;
      TextView sampleText = ViewBindings.findChildViewById(rootView, id);
      if (sampleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new DisplaySettingsBinding((LinearLayout) rootView, textScaleOptions, themeOptions,
          videoAutoplayOptions, toolbarBinding, sampleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
