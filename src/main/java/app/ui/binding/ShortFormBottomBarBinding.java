/*
 * Binds the short-form action bar. bind looks up the comment, link, mute and share image buttons
 * and then the full-story button, in that order, using R.id constants rather than ViewIds. It
 * hands them to the constructor with the ConstraintLayout root. The first lookup that returns null
 * skips the return, and that view's resource name goes into the NullPointerException message. The
 * binding only holds references and sets no listeners or state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.R;

/**
 * The short-form action bar (item_short_form_bottom_bar) bound from the cl_short_form_bottom_bar
 * include: share, link, mute and comment buttons and the full-story button. Has no inflate method.
 */
public final class ShortFormBottomBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView commentButton;

  @NonNull
  public final AppCompatImageView linkButton;

  @NonNull
  public final AppCompatImageView muteButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final Button btnFullStory;

  /**
   * Parameter order (comment, link, mute, share, full story) matches the lookup order in bind.
   * Swapping two image-view arguments here would still compile but would wire the wrong buttons.
   */
  public ShortFormBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView commentButton, @NonNull AppCompatImageView linkButton,
      @NonNull AppCompatImageView muteButton, @NonNull AppCompatImageView shareButton,
      @NonNull Button btnFullStory) {
    this.rootView = rootView;
    this.commentButton = commentButton;
    this.linkButton = linkButton;
    this.muteButton = muteButton;
    this.shareButton = shareButton;
    this.btnFullStory = btnFullStory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortFormBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block with id unchanged since the failed lookup. The code after
    // the block turns that id into a name.
    missingId: {
      id = R.id.comment_button;
      AppCompatImageView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.link_button;
      AppCompatImageView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.mute_button;
      AppCompatImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.btn_full_story;
      Button btnFullStory = ViewBindings.findChildViewById(rootView, id);
      if (btnFullStory == null) {
        break missingId;
      }

      // This is reached only with all five views found. The root cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new ShortFormBottomBarBinding((ConstraintLayout) rootView, commentButton, linkButton,
          muteButton, shareButton, btnFullStory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
