/*
 * Gives field access to the item_inbox layout, rooted at a LinearLayout, whose children include an
 * image, a title, a TimeInfoView, a radio button and a tick image. inflate creates the layout and
 * calls bind. bind checks eight ids in a fixed order and throws a NullPointerException naming the
 * first one absent. itemInbox and rootView are filled from the same root LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class InboxItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Assigned from the root itself in bind, not from a child id, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout itemInbox;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ConstraintLayout layoutInboxItem;

  @NonNull
  public final ConstraintLayout layoutTick;

  @NonNull
  public final RadioButton radSelected;

  @NonNull
  public final ImageView tickView;

  @NonNull
  public final TimeInfoView timeInfoView;

  @NonNull
  public final TextView tvTitle;

  public InboxItemBinding(@NonNull LinearLayout rootView, @NonNull Guideline guidelineTop,
      @NonNull LinearLayout itemInbox, @NonNull ShapeableImageView ivImage,
      @NonNull ConstraintLayout layoutInboxItem, @NonNull ConstraintLayout layoutTick,
      @NonNull RadioButton radSelected, @NonNull ImageView tickView,
      @NonNull TimeInfoView timeInfoView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineTop = guidelineTop;
    this.itemInbox = itemInbox;
    this.ivImage = ivImage;
    this.layoutInboxItem = layoutInboxItem;
    this.layoutTick = layoutTick;
    this.radSelected = radSelected;
    this.tickView = tickView;
    this.timeInfoView = timeInfoView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the returned view is the layout's own root, then adds it to parent only
   * on request; parent is still used for layout params.
   */
  @NonNull
  public static InboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = ViewIds.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after guideline_top was found.
      LinearLayout itemInbox = (LinearLayout) rootView;

      id = ViewIds.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.layout_inbox_item;
      ConstraintLayout layoutInboxItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutInboxItem == null) {
        break missingId;
      }

      id = ViewIds.layout_tick;
      ConstraintLayout layoutTick = ViewBindings.findChildViewById(rootView, id);
      if (layoutTick == null) {
        break missingId;
      }

      id = ViewIds.rad_selected;
      RadioButton radSelected = ViewBindings.findChildViewById(rootView, id);
      if (radSelected == null) {
        break missingId;
      }

      id = ViewIds.tick_view;
      ImageView tickView = ViewBindings.findChildViewById(rootView, id);
      if (tickView == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      // findChildViewById is generic, so the found view is cast to the declared TimeInfoView; a
      // view with this id but of another type throws ClassCastException rather than a
      // NullPointerException.
      TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoView == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InboxItemBinding((LinearLayout) rootView, guidelineTop, itemInbox, ivImage,
          layoutInboxItem, layoutTick, radSelected, tickView, timeInfoView, tvTitle);
    }
    // id names the first absent view; for example, it is ViewIds.rad_selected when guideline_top
    // through layout_tick exist but the radio button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
