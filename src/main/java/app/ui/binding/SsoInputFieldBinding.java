/*
 * Binds an existing ConstraintLayout input row holding an SSOTextInputEditText, a TextInputLayout
 * and three AppCompatTextViews. bind looks up image_view_error, text_input_editText,
 * text_input_layout, text_view_error and text_view_title in that order and returns only when all
 * five are present, otherwise throwing a NullPointerException that names the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import com.obveren.ui.custom_view.SSOTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SsoInputFieldBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Typed as AppCompatTextView; bind casts whatever is found under image_view_error to that
     * type, so any other view type there throws ClassCastException.
     */
    public final AppCompatTextView errorImage;

    /**
     * The cast in bind requires the view under text_input_editText to be an SSOTextInputEditText
     * or a subclass of it.
     */
    public final SSOTextInputEditText inputField;

    public final TextInputLayout inputLayout;

    public final AppCompatTextView errorText;

    public final AppCompatTextView titleText;

    public SsoInputFieldBinding(ConstraintLayout root, AppCompatTextView errorImage,
            SSOTextInputEditText inputField, TextInputLayout inputLayout,
            AppCompatTextView errorText, AppCompatTextView titleText) {
        this.root = root;
        this.errorImage = errorImage;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.errorText = errorText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SsoInputFieldBinding bind(View rootView) {
        // Example trace: error view and edit text found, text_input_layout missing, so id holds
        // text_input_layout at the break, the message names it, and the last two IDs are never
        // searched.
        int id;
        missingId: {
            id = ViewIds.image_view_error;
            AppCompatTextView imageViewError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewError != null) {
                id = ViewIds.text_input_editText;
                SSOTextInputEditText textInputEditText = (SSOTextInputEditText) ViewBindings.findChildViewById(rootView, id);
                if (textInputEditText != null) {
                    id = ViewIds.text_input_layout;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                    if (textInputLayout != null) {
                        id = ViewIds.text_view_error;
                        AppCompatTextView textViewError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (textViewError != null) {
                            id = ViewIds.text_view_title;
                            AppCompatTextView textViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (textViewTitle != null) {
                                // All five children exist; the root is cast to ConstraintLayout
                                // only now.
                                return new SsoInputFieldBinding((ConstraintLayout) rootView,
                                        imageViewError, textInputEditText, textInputLayout,
                                        textViewError, textViewTitle);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
