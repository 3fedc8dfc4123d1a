/*
 * Wraps an already inflated article layout, exposing share, time and title text views and a
 * WebView for the body. Only bind is offered, so the caller inflates the layout itself and passes
 * its root. bind looks up the four children in a fixed order and throws a NullPointerException
 * naming the first that is absent, or returns a binding holding all of them.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArticleContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tvShare;

    public final TextView tvTime;

    public final TextView tvTitle;

    public final WebView wvContent;

    public ArticleContentBinding(ConstraintLayout rootView, TextView tvShare, TextView tvTime,
            TextView tvTitle, WebView wvContent) {
        this.rootView = rootView;
        this.tvShare = tvShare;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.wvContent = wvContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ArticleContentBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run tv_share, tv_time, tv_title, wv_content; with tv_time and wv_content both
        // missing, the message names tv_time because the block exits at the first failure.
        missingId: {
            id = ViewIds.tv_share;
            TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = ViewIds.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.wv_content;
            // Any view under wv_content must be a WebView or a subclass of it, or the cast throws
            // ClassCastException before the null check runs.
            WebView wvContent = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (wvContent == null) {
                break missingId;
            }

            // The root is cast only once every child is found, so a wrong root type shows up as
            // ClassCastException, not as a missing-view message.
            return new ArticleContentBinding((ConstraintLayout) rootView, tvShare, tvTime, tvTitle,
                    wvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
