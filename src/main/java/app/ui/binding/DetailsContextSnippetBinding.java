/*
 * Binds an expandable snippet card: a toggle, a material card, a web view inside a layout-callback
 * container, a gradient overlay, three guidelines, an HTML body view and two title text views, all
 * under a ConstraintLayout root. inflate builds the view from its layout resource and then
 * delegates to bind. bind requires all eleven children and throws naming the first one missing.
 * Any failed bind call throws before a binding exists, so a caller either gets every field set to
 * a found view or gets an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.BeritaWebView;
import com.obveren.ui.custom_view.LayoutCallbackHtmlTextView;
import com.obveren.ui.custom_view.LayoutCallbackLinearLayout;
import com.google.android.material.card.MaterialCardView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DetailsContextSnippetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ToggleButton btToggleExpand;
    public final MaterialCardView cardView;
    public final BeritaWebView contextSnippetWebview;
    public final LayoutCallbackLinearLayout contextSnippetWebviewContainer;
    public final View gradient;
    public final Guideline guidelineCenter;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final LayoutCallbackHtmlTextView tvBody;
    public final TextView tvTitle;
    public final TextView tvTitleWebview;

    public DetailsContextSnippetBinding(ConstraintLayout root, ToggleButton btToggleExpand, MaterialCardView cardView, BeritaWebView contextSnippetWebview, LayoutCallbackLinearLayout contextSnippetWebviewContainer, View gradient, Guideline guidelineCenter, Guideline guidelineEnd, Guideline guidelineStart, LayoutCallbackHtmlTextView tvBody, TextView tvTitle, TextView tvTitleWebview) {
        this.root = root;
        this.btToggleExpand = btToggleExpand;
        this.cardView = cardView;
        this.contextSnippetWebview = contextSnippetWebview;
        this.contextSnippetWebviewContainer = contextSnippetWebviewContainer;
        this.gradient = gradient;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.tvBody = tvBody;
        this.tvTitle = tvTitle;
        this.tvTitleWebview = tvTitleWebview;
    }

    @Override
    public ConstraintLayout getRoot() { return root; }

    /**
     * Each lookup keeps its id in its own local, id2 through id11, rather than overwriting id.
     * When a lookup returns null, the matching else branch copies that local back into id, so the
     * single throw at the end names the failing view. If the first lookup fails, no copy is needed
     * because id already holds bt_toggle_expand.
     */
    public static DetailsContextSnippetBinding bind(View view) {
        int id = ViewIds.bt_toggle_expand;
        ToggleButton btToggleExpand = ViewBindings.findChildViewById(view, id);
        if (btToggleExpand != null) {
            int id2 = ViewIds.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(view, id2);
            if (cardView != null) {
                int id3 = ViewIds.context_snippet_webview;
                BeritaWebView contextSnippetWebview = ViewBindings.findChildViewById(view, id3);
                if (contextSnippetWebview != null) {
                    int id4 = ViewIds.context_snippet_webview_container;
                    LayoutCallbackLinearLayout container = ViewBindings.findChildViewById(view, id4);
                    if (container != null) {
                        int id5 = ViewIds.gradient;
                        View gradient = ViewBindings.findChildViewById(view, id5);
                        if (gradient != null) {
                            int id6 = ViewIds.guideline_center;
                            Guideline guideCenter = ViewBindings.findChildViewById(view, id6);
                            if (guideCenter != null) {
                                int id7 = ViewIds.guideline_end;
                                Guideline guideEnd = ViewBindings.findChildViewById(view, id7);
                                if (guideEnd != null) {
                                    int id8 = ViewIds.guideline_start;
                                    Guideline guideStart = ViewBindings.findChildViewById(view, id8);
                                    if (guideStart != null) {
                                        int id9 = ViewIds.tv_body;
                                        LayoutCallbackHtmlTextView tvBody = ViewBindings.findChildViewById(view, id9);
                                        if (tvBody != null) {
                                            int id10 = ViewIds.tv_title;
                                            TextView tvTitle = ViewBindings.findChildViewById(view, id10);
                                            if (tvTitle != null) {
                                                int id11 = ViewIds.tv_title_webview;
                                                TextView tvTitleWebview = ViewBindings.findChildViewById(view, id11);
                                                if (tvTitleWebview != null) {
                                                    // The cast happens only after every child is found.
                                                    // A root of any other type fails here with
                                                    // ClassCastException.
                                                    return new DetailsContextSnippetBinding(
                                                            (ConstraintLayout) view, btToggleExpand, cardView,
                                                            contextSnippetWebview, container, gradient,
                                                            guideCenter, guideEnd, guideStart, tvBody,
                                                            tvTitle, tvTitleWebview);
                                                }
                                                // Reached only when tvTitleWebview, the last child
                                                // checked, is the one missing. Every other view was
                                                // found.
                                                id = id11;
                                            } else {
                                                // tvTitle missing. Earlier children were all found,
                                                // and tvTitleWebview was never looked up.
                                                id = id10;
                                            }
                                        } else {
                                            // tvBody missing.
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                // cardView missing after the toggle was found, so none of the remaining children
                // were looked up.
                id = id2;
            }
        }
        // This is the exit for all eleven failures. The message is the fixed prefix joined with
        // the resource name of the id chosen above.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * The layout is inflated against parent with attach false, so the inflater can use the parent
     * for layout parameters without attaching the view. Attaching, if requested, is done
     * separately by addView.
     */
    public static DetailsContextSnippetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(LayoutIds.item_details_context_snippet, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException. The view is attached before bind runs, so a bind failure leaves it
        // attached to parent.
        if (attachToParent) parent.addView(v);
        return bind(v);
    }
}
