/*
 * Wraps a notification setting row in a ConstraintLayout that holds a material switch, an image
 * and two text views. bind receives an inflated root and finds the four children in the order
 * cb_notification, iv_image, tv_main_info, tv_sub_info. It throws a NullPointerException naming
 * the first one that is absent, so callers get either a fully filled object or an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.res.ViewIds;

public final class NotificationSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial cbNotification;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvMainInfo;

  @NonNull
  public final TextView tvSubInfo;

  public NotificationSettingBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final SwitchMaterial cbNotification, @NonNull final AppCompatImageView ivImage,
      @NonNull final TextView tvMainInfo, @NonNull final TextView tvSubInfo) {
    this.rootView = rootView;
    this.cbNotification = cbNotification;
    this.ivImage = ivImage;
    this.tvMainInfo = tvMainInfo;
    this.tvSubInfo = tvSubInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingBinding bind(@NonNull final View rootView) {
    int id;
    // A break leaves this block with id set to the missing view's id. For example, if iv_image and
    // tv_sub_info are both absent, only iv_image is named.
    missingId: {
      id = ViewIds.cb_notification;
      // The result is assigned to a SwitchMaterial, so another view class with this id throws
      // ClassCastException here instead of producing the missing-view message.
      final SwitchMaterial cbNotification = ViewBindings.findChildViewById(rootView, id);
      if (cbNotification == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      final AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.tv_main_info;
      final TextView tvMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMainInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_info;
      final TextView tvSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new NotificationSettingBinding((ConstraintLayout) rootView, cbNotification, ivImage,
          tvMainInfo, tvSubInfo);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
