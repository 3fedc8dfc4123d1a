/*
 * Binds a pagination bar with a LinearLayout root to typed fields. The bar holds five numbered
 * page TextViews, two more-pages TextViews, and previous and next image buttons. bind works only
 * on an existing tree: it looks up all nine children by id in a fixed order and throws on the
 * first one missing. The fields are final, so a binding always points at the views found at bind
 * time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class PaginationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The five index views are separate fields, not an array. Code that handles every page slot must
   * name each of them.
   */
  @NonNull
  public final TextView btnPageIndex1;

  @NonNull
  public final TextView btnPageIndex2;

  @NonNull
  public final TextView btnPageIndex3;

  @NonNull
  public final TextView btnPageIndex4;

  @NonNull
  public final TextView btnPageIndex5;

  @NonNull
  public final TextView btnPageMoreNext;

  @NonNull
  public final TextView btnPageMorePrev;

  @NonNull
  public final AppCompatImageView btnPageNext;

  @NonNull
  public final AppCompatImageView btnPagePrev;

  public PaginationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPageIndex1,
      @NonNull TextView btnPageIndex2, @NonNull TextView btnPageIndex3,
      @NonNull TextView btnPageIndex4, @NonNull TextView btnPageIndex5,
      @NonNull TextView btnPageMoreNext, @NonNull TextView btnPageMorePrev,
      @NonNull AppCompatImageView btnPageNext, @NonNull AppCompatImageView btnPagePrev) {
    this.rootView = rootView;
    this.btnPageIndex1 = btnPageIndex1;
    this.btnPageIndex2 = btnPageIndex2;
    this.btnPageIndex3 = btnPageIndex3;
    this.btnPageIndex4 = btnPageIndex4;
    this.btnPageIndex5 = btnPageIndex5;
    this.btnPageMoreNext = btnPageMoreNext;
    this.btnPageMorePrev = btnPageMorePrev;
    this.btnPageNext = btnPageNext;
    this.btnPagePrev = btnPagePrev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides error precedence. If btn_page_index3 and btn_page_next are both missing, the
      // message names btn_page_index3.
      id = ViewIds.btn_page_index1;
      TextView btnPageIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPageIndex1 == null) {
        break missingId;
      }

      id = ViewIds.btn_page_index2;
      TextView btnPageIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPageIndex2 == null) {
        break missingId;
      }

      id = ViewIds.btn_page_index3;
      TextView btnPageIndex3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPageIndex3 == null) {
        break missingId;
      }

      id = ViewIds.btn_page_index4;
      TextView btnPageIndex4 = ViewBindings.findChildViewById(rootView, id);
      if (btnPageIndex4 == null) {
        break missingId;
      }

      id = ViewIds.btn_page_index5;
      TextView btnPageIndex5 = ViewBindings.findChildViewById(rootView, id);
      if (btnPageIndex5 == null) {
        break missingId;
      }

      // The more-next and more-prev views are TextViews, while next and prev below are
      // AppCompatImageViews. Swapping these types in the layout throws ClassCastException at
      // assignment.
      id = ViewIds.btn_page_more_next;
      TextView btnPageMoreNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPageMoreNext == null) {
        break missingId;
      }

      id = ViewIds.btn_page_more_prev;
      TextView btnPageMorePrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPageMorePrev == null) {
        break missingId;
      }

      id = ViewIds.btn_page_next;
      AppCompatImageView btnPageNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPageNext == null) {
        break missingId;
      }

      id = ViewIds.btn_page_prev;
      AppCompatImageView btnPagePrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPagePrev == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed. A root of another
      // type throws here.
      return new PaginationBinding((LinearLayout) rootView, btnPageIndex1, btnPageIndex2,
          btnPageIndex3, btnPageIndex4, btnPageIndex5, btnPageMoreNext, btnPageMorePrev,
          btnPageNext, btnPagePrev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
