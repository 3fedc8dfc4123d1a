/*
 * Binds an existing ConstraintLayout search screen made of a divider, an EditText, three image
 * icons, a results RecyclerView and an input background view. There is no inflate method, so the
 * view hierarchy must already exist when bind is called. bind checks the seven children strictly
 * in order and builds the binding only when every one is found; the first missing child ends the
 * chain and is named in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * divider and inputBackground are plain Views stored without a cast, so any View type is
     * accepted under their IDs.
     */
    public final View divider;

    /**
     * Resolved from et_search; a child under that ID that is not an EditText fails with
     * ClassCastException rather than the missing-view message.
     */
    public final EditText searchField;

    public final AppCompatImageView clearButton;

    public final AppCompatImageView closeButton;

    public final AppCompatImageView searchIcon;

    public final RecyclerView resultsList;

    public final View inputBackground;

    public SearchBinding(ConstraintLayout root, View divider, EditText searchField,
            AppCompatImageView clearButton, AppCompatImageView closeButton,
            AppCompatImageView searchIcon, RecyclerView resultsList, View inputBackground) {
        this.root = root;
        this.divider = divider;
        this.searchField = searchField;
        this.clearButton = clearButton;
        this.closeButton = closeButton;
        this.searchIcon = searchIcon;
        this.resultsList = resultsList;
        this.inputBackground = inputBackground;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SearchBinding bind(View rootView) {
        // Seven nested checks share this one variable, and whichever assignment ran last before a
        // null result is the ID reported. Example: first four found, iv_search missing, so id
        // equals iv_search, and rv_search and v_input_background are not searched.
        int id;
        missingId: {
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = ViewIds.et_search;
                EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (etSearch != null) {
                    id = ViewIds.iv_clear;
                    AppCompatImageView ivClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivClear != null) {
                        id = ViewIds.iv_close;
                        AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivClose != null) {
                            id = ViewIds.iv_search;
                            AppCompatImageView ivSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivSearch != null) {
                                id = ViewIds.rv_search;
                                RecyclerView rvSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (rvSearch != null) {
                                    id = ViewIds.v_input_background;
                                    View vInputBackground = ViewBindings.findChildViewById(rootView, id);
                                    if (vInputBackground != null) {
                                        // Reached only with all seven lookups non-null, so every
                                        // field of the returned binding is non-null.
                                        return new SearchBinding((ConstraintLayout) rootView,
                                                divider, etSearch, ivClear, ivClose, ivSearch,
                                                rvSearch, vInputBackground);
                                    }
                                }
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
