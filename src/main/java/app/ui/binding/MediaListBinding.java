/*
 * Binds a media list layout: a RecyclerView, a title text, a divider and an included item layout
 * under a ConstraintLayout root. Only bind is provided, so the root must already be inflated. The
 * included item is not kept as a raw View; it is passed to ArticleCardBinding.bind and stored as
 * that nested binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class MediaListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Found under ViewIds.rv_media, and title under ViewIds.tv_title, so the field names differ from
   * the ids.
   */
  public final RecyclerView mediaList;

  public final TextView title;

  public final View divider;

  public final ArticleCardBinding itemLayout;

  public MediaListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView mediaList,
      @NonNull TextView title, @NonNull View divider, @NonNull ArticleCardBinding itemLayout) {
    this.rootView = rootView;
    this.mediaList = mediaList;
    this.title = title;
    this.divider = divider;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rv_media;
      RecyclerView mediaList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.v_item_layout;
      View itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }
      // Runs only after v_item_layout was found, so the nested bind gets a non-null view; an
      // exception thrown inside it propagates out of this bind instead of the missing-id message
      // below.
      ArticleCardBinding binding_itemLayout = ArticleCardBinding.bind(itemLayout);

      return new MediaListBinding((ConstraintLayout) rootView, mediaList, title, divider,
          binding_itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
