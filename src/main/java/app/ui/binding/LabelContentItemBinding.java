/*
 * Binds the label content item from LayoutIds.item_label_content, holding an indicator image and a
 * name text found under a ConstraintLayout root. inflate creates the view and attaches it if
 * asked. bind then looks up both IDs in order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabelContentItemBinding implements ViewBinding {
    public final ConstraintLayout rootField;

    public final AppCompatImageView indicator;

    public final TextView nameText;

    public LabelContentItemBinding(ConstraintLayout rootView, AppCompatImageView indicator,
        TextView nameText) {
        this.rootField = rootView;
        this.indicator = indicator;
        this.nameText = nameText;
    }


    public static LabelContentItemBinding bind(View rootView) {

        int id;
        // A failed lookup breaks out of this block with id still set to the ID that was not found,
        // so the message after it names the right view.
        missingId: {
            id = ViewIds.iv_label_indicator;
            AppCompatImageView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = ViewIds.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The cast happens only after both children are found, so a wrong root type surfaces
            // as ClassCastException.
            return new LabelContentItemBinding((ConstraintLayout) rootView, indicator, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    public static LabelContentItemBinding inflate( LayoutInflater inflater,  ViewGroup parent,
         boolean attachToParent) {

        // Not attached by inflate itself, so bind always receives the item root rather than the
        // parent.
        View root = inflater.inflate(LayoutIds.item_label_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public ConstraintLayout getRoot() {
        return rootField;
    }
}
