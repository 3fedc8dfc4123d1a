/*
 * Holds a LinearLayout section made of a RecyclerView list and a TextView heading. inflate builds
 * the layout and hands it to bind, which looks up the list first and the heading second and
 * returns a binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailsRelatedStoryListBinding implements ViewBinding {
    public final LinearLayout root;

    public final RecyclerView relatedStoryList;

    public final TextView sectionName;

    public ItemDetailsRelatedStoryListBinding(LinearLayout root, RecyclerView relatedStoryList,
            TextView sectionName) {
        this.root = root;
        this.relatedStoryList = relatedStoryList;
        this.sectionName = sectionName;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemDetailsRelatedStoryListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new view rather than parent, so the
        // binding's root is always the inflated section; attaching happens through addView only
        // when requested.
        View root = inflater.inflate(LayoutIds.item_details_related_story_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailsRelatedStoryListBinding bind(View rootView) {
        // id tracks the current lookup: if the list is found but the heading is not, id equals
        // tv_section_name when the labeled block exits, so the message names that view.
        int id;
        missingId: {
            id = ViewIds.rv_related_story;
            RecyclerView relatedStoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (relatedStoryList != null) {
                id = ViewIds.tv_section_name;
                TextView sectionName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (sectionName != null) {
                    // rootView must itself be a LinearLayout, or this cast throws
                    // ClassCastException after both lookups have succeeded.
                    return new ItemDetailsRelatedStoryListBinding((LinearLayout) rootView,
                            relatedStoryList, sectionName);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
