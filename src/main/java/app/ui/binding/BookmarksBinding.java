/*
 * Binds a bookmarks screen's view tree, whose root is a LinearLayout, to typed fields in a single
 * pass. bind looks up each child by id in a fixed order inside the labeled block missingId. The
 * first required view it cannot find breaks out of the block, and the id last written to id is
 * turned into its resource name for a NullPointerException. Two children are bound in turn through
 * BackToTopBinding and NameHeaderBinding, so their own lookups run inside this call.
 * ivBookmarkEmpty is the only view allowed to be absent, and it stays null when it is.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class BookmarksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a sub-binding, not a view. The child comes from the font_resizer id, and
   * BackToTopBinding.bind resolves that child's own contents.
   */
  @NonNull
  public final BackToTopBinding mitaVik;

  /**
   * Nullable because bind never checks it. A layout without iv_bookmark_empty still binds, so
   * callers must null-check this field before using it.
   */
  @Nullable
  public final AppCompatImageView ivBookmarkEmpty;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RecyclerView rvBookmarked;

  @NonNull
  public final NestedScrollView scrollViewEmpty;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NameHeaderBinding toolbar;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvNotSure;

  @NonNull
  public final TextView tvTitle;

  public BookmarksBinding(@NonNull LinearLayout rootView, @NonNull BackToTopBinding mitaVik,
      @Nullable AppCompatImageView ivBookmarkEmpty, @NonNull AppCompatImageView ivIcon,
      @NonNull RecyclerView rvBookmarked, @NonNull NestedScrollView scrollViewEmpty,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull NameHeaderBinding toolbar,
      @NonNull TextView tvInstruction, @NonNull TextView tvNotSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mitaVik = mitaVik;
    this.ivBookmarkEmpty = ivBookmarkEmpty;
    this.ivIcon = ivIcon;
    this.rvBookmarked = rvBookmarked;
    this.scrollViewEmpty = scrollViewEmpty;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvInstruction = tvInstruction;
    this.tvNotSure = tvNotSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarksBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, and the error path after the block reads it. Each
    // required step sets it before searching so the message names the right view.
    int id;
    missingId: {
      id = ViewIds.font_resizer;
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      // Bound straight away. Any exception from BackToTopBinding.bind leaves this method before
      // the later ids are checked.
      BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

      // Not required: may be null.
      AppCompatImageView ivBookmarkEmpty =
          ViewBindings.findChildViewById(rootView, ViewIds.iv_bookmark_empty);

      id = ViewIds.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.rv_bookmarked;
      RecyclerView rvBookmarked = ViewBindings.findChildViewById(rootView, id);
      if (rvBookmarked == null) {
        break missingId;
      }

      id = ViewIds.scroll_view_empty;
      NestedScrollView scrollViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewEmpty == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      NameHeaderBinding binding_toolbar = NameHeaderBinding.bind(toolbar);

      id = ViewIds.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = ViewIds.tv_not_sure;
      TextView tvNotSure = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSure == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once every required view is found. If bind is given a root of another type,
      // the cast to LinearLayout throws ClassCastException.
      return new BookmarksBinding((LinearLayout) rootView, binding_mitaVik, ivBookmarkEmpty,
          ivIcon, rvBookmarked, scrollViewEmpty, swipeRefreshLayout, binding_toolbar,
          tvInstruction, tvNotSure, tvTitle);
    }
    // Reached only through a break. Because the optional lookup never writes id, id still names
    // the missing view. For example, if iv_icon is absent, id equals ViewIds.iv_icon here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
