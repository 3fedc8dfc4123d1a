/*
 * Binds a header row, a LinearLayout root holding one required TextView. inflate inflates the row
 * layout, optionally attaches it, and then calls bind. bind throws naming tv_header if the text
 * view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HeaderSectionBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvHeader;

    public HeaderSectionBinding(LinearLayout root, TextView tvHeader) {
        this.root = root;
        this.tvHeader = tvHeader;
    }

    @Override
    public LinearLayout getRoot() { return root; }

    public static HeaderSectionBinding bind(View view) {
        int id = ViewIds.tv_header;
        TextView tv = ViewBindings.findChildViewById(view, id);
        if (tv != null) {
            // The LinearLayout cast happens only after the header is found. A root of any other
            // type throws ClassCastException here.
            return new HeaderSectionBinding((LinearLayout) view, tv);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static HeaderSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is given to the inflater with attach false. attachToParent decides the
        // addView call, which needs a non-null parent.
        View v = inflater.inflate(LayoutIds.item_header_section, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }
}
