/*
 * Holds typed references to the views of a layout whose root is a LinearLayout, so callers reach
 * each view through a field instead of repeated id lookups. The static bind method looks up every
 * required id below the given root in a fixed order. It wraps two of the found views in their own
 * binding classes and passes everything to the constructor. When an id cannot be found it throws a
 * NullPointerException naming the first absent one, so no instance is ever built with a field left
 * unset. getRoot hands back the same root that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class AllVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etSearch;

  /**
   * Not a plain view but a binding built by BackToTopBinding.bind over the child with id
   * font_resizer; that child's own views are reached through it.
   */
  @NonNull
  public final BackToTopBinding mitaVik;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearchProgramme;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final TextView labelSort;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by looking up a
   * child id.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvAllVideo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Binding built by HeaderBarBinding2.bind over the child with id toolbar, not the raw view.
   */
  @NonNull
  public final HeaderBarBinding2 toolbar;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvPagingInfo;

  @NonNull
  public final TextView tvSortOption;

  @NonNull
  public final TextView tvTitle;

  /**
   * Filled from the child with id v_input_background, so the field name and the id differ.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final View vSort;

  public AllVideoBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull EditText etSearch, @NonNull BackToTopBinding mitaVik,
      @NonNull Guideline glCenter, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatImageView ivSearchProgramme, @NonNull AppCompatImageView ivSort,
      @NonNull TextView labelSort, @NonNull LinearLayout llContainer,
      @NonNull RecyclerView rvAllVideo, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull HeaderBarBinding2 toolbar, @NonNull TextView tvNoResult,
      @NonNull TextView tvPagingInfo, @NonNull TextView tvSortOption, @NonNull TextView tvTitle,
      @NonNull View viewBackground, @NonNull View vSort) {
    this.rootView = rootView;
    this.divider = divider;
    this.etSearch = etSearch;
    this.mitaVik = mitaVik;
    this.glCenter = glCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivClear = ivClear;
    this.ivSearchProgramme = ivSearchProgramme;
    this.ivSort = ivSort;
    this.labelSort = labelSort;
    this.llContainer = llContainer;
    this.rvAllVideo = rvAllVideo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvNoResult = tvNoResult;
    this.tvPagingInfo = tvPagingInfo;
    this.tvSortOption = tvSortOption;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
    this.vSort = vSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup must succeed before the constructor runs; ids are checked in the order shown, so
   * when several are absent only the earliest appears in the message.
   */
  @NonNull
  public static AllVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = ViewIds.divider;
      // findChildViewById searches below the root and yields null when no descendant has the id;
      // each null check below relies on that.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ViewIds.font_resizer;
      View font_resizer = ViewBindings.findChildViewById(rootView, id);
      if (font_resizer == null) {
        break missingId;
      }
      // Runs only after the null check above, so BackToTopBinding.bind always receives a view that
      // was found.
      BackToTopBinding mitaVik = BackToTopBinding.bind(font_resizer);

      id = ViewIds.glCenter;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = ViewIds.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewIds.iv_search_programme;
      AppCompatImageView ivSearchProgramme = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchProgramme == null) {
        break missingId;
      }

      id = ViewIds.iv_sort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = ViewIds.label_sort;
      TextView labelSort = ViewBindings.findChildViewById(rootView, id);
      if (labelSort == null) {
        break missingId;
      }

      // A cast of the root itself, not a lookup; a root that is not a LinearLayout throws
      // ClassCastException here, after the lookups before it have already passed.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = ViewIds.rv_all_video;
      RecyclerView rvAllVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvAllVideo == null) {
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
      // Same pattern as font_resizer: the raw view is found and checked first, then wrapped; the
      // local name differs from the toolbar field it ends up in.
      HeaderBarBinding2 binding_toolbar = HeaderBarBinding2.bind(toolbar);

      id = ViewIds.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = ViewIds.tv_paging_info;
      TextView tvPagingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPagingInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_sort_option;
      TextView tvSortOption = ViewBindings.findChildViewById(rootView, id);
      if (tvSortOption == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_input_background;
      View vInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (vInputBackground == null) {
        break missingId;
      }

      id = ViewIds.v_sort;
      View vSort = ViewBindings.findChildViewById(rootView, id);
      if (vSort == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and llContainer refer to one
      // LinearLayout.
      return new AllVideoBinding((LinearLayout) rootView, divider, etSearch, mitaVik, glCenter,
          guidelineEnd, guidelineStart, ivClear, ivSearchProgramme, ivSort, labelSort, llContainer,
          rvAllVideo, swipeRefreshLayout, binding_toolbar, tvNoResult, tvPagingInfo, tvSortOption,
          tvTitle, vInputBackground, vSort);
    }
    // Reached only through a break, with id holding the last value assigned. getResourceName turns
    // it into a readable package:id/name form for the message; for example, it gives
    // package:id/tv_title when only tv_title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
