/*
 * Binds the featured latest news item layout to typed fields. inflate creates the tree detached,
 * optionally adds it to the parent, and passes it to bind. bind first fetches four container views
 * that may be absent, then checks the required children in order inside a labeled block, with
 * tv_brief as a fifth optional lookup in the middle. The root itself serves as both rootView and
 * contentRoot, so those two fields hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.HtmlTextView;
import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FeaturedLatestNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null when the inflated layout lacks clBottomContainer; the same holds for the next three
   * container fields and for tvBrief.
   */
  @Nullable
  public final ConstraintLayout clBottomContainer;

  @Nullable
  public final ConstraintLayout clContent;

  @Nullable
  public final MaterialCardView clContentHeader;

  @Nullable
  public final MaterialCardView clHeaderStory;

  @NonNull
  public final AppCompatImageView icPlay;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final RecyclerView rvThumbnailStories;

  @NonNull
  public final RecyclerView rvTopStories;

  @NonNull
  public final TimeInfoView timeInfoView;

  @Nullable
  public final HtmlTextView tvBrief;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvTitle;

  public FeaturedLatestNewsBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout clBottomContainer, @Nullable ConstraintLayout clContent,
      @Nullable MaterialCardView clContentHeader, @Nullable MaterialCardView clHeaderStory,
      @NonNull AppCompatImageView icPlay, @NonNull ConstraintLayout contentRoot,
      @NonNull ShapeableImageView ivImage, @NonNull AppCompatImageView ivOptions,
      @NonNull RecyclerView rvThumbnailStories, @NonNull RecyclerView rvTopStories,
      @NonNull TimeInfoView timeInfoView, @Nullable HtmlTextView tvBrief,
      @NonNull TextView tvCategory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottomContainer = clBottomContainer;
    this.clContent = clContent;
    this.clContentHeader = clContentHeader;
    this.clHeaderStory = clHeaderStory;
    this.icPlay = icPlay;
    this.contentRoot = contentRoot;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.rvThumbnailStories = rvThumbnailStories;
    this.rvTopStories = rvTopStories;
    this.timeInfoView = timeInfoView;
    this.tvBrief = tvBrief;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedLatestNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is not added during inflation; the explicit addView below
    // adds it only when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_featured_latest_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedLatestNewsBinding bind(@NonNull View rootView) {
    // Optional children: may be absent in some layout variants.
    ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, ViewIds.clBottomContainer);
    ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, ViewIds.clContent);
    MaterialCardView clContentHeader = ViewBindings.findChildViewById(rootView, ViewIds.clContent_header);
    MaterialCardView clHeaderStory = ViewBindings.findChildViewById(rootView, ViewIds.cl_header_story);

    // A missing required child breaks out with its id for the error below.
    int id;
    // The optional lookups above sit outside this block and never set id, so only required
    // children can be named in the message; the first missing one, in field order, is reported.
    missingId: {
      id = ViewIds.ic_play;
      AppCompatImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      // Casting here, after ic_play is found, means a non-ConstraintLayout root only fails once
      // ic_play exists; if ic_play is missing, the NullPointerException comes first.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = ViewIds.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = ViewIds.rv_thumbnail_stories;
      RecyclerView rvThumbnailStories = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbnailStories == null) {
        break missingId;
      }

      id = ViewIds.rv_top_stories;
      RecyclerView rvTopStories = ViewBindings.findChildViewById(rootView, id);
      if (rvTopStories == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoView == null) {
        break missingId;
      }

      // tv_brief is looked up without touching id or breaking, so a null result passes straight
      // into the binding; id still names time_info_view until tv_category reassigns it.
      HtmlTextView tvBrief = ViewBindings.findChildViewById(rootView, ViewIds.tv_brief);

      id = ViewIds.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // contentRoot appears twice, once as the root and once as the contentRoot field, so getRoot
      // and contentRoot return the same view.
      return new FeaturedLatestNewsBinding(contentRoot, clBottomContainer, clContent,
          clContentHeader, clHeaderStory, icPlay, contentRoot, ivImage, ivOptions, rvThumbnailStories,
          rvTopStories, timeInfoView, tvBrief, tvCategory, tvTitle);
    }
    // If, say, rv_top_stories is missing, every earlier required child was found, and this turns
    // the rv_top_stories id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
