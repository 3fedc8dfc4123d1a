/*
 * Binds a layout whose only view is an HtmlTextView root, storing it as both rootField and
 * htmlText. There is no inflate here, so callers create the view and pass it to bind.
 */
package app.ui.binding;

import android.view.View;

import com.obveren.ui.custom_view.HtmlTextView;

import androidx.viewbinding.ViewBinding;

public final class HtmlTextItemBinding implements ViewBinding {
    public final HtmlTextView rootField;

    public final HtmlTextView htmlText;

    public HtmlTextItemBinding(HtmlTextView rootView, HtmlTextView htmlText) {
        this.rootField = rootView;
        this.htmlText = htmlText;
    }


    public static HtmlTextItemBinding bind( View rootView) {

        // Needed because casting null would not fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        HtmlTextView htmlText = (HtmlTextView) rootView;

        return new HtmlTextItemBinding((HtmlTextView) rootView, htmlText);
    }


    @Override
    public HtmlTextView getRoot() {
        return rootField;
    }
}
