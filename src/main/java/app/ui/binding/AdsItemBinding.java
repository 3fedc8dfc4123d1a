/*
 * Binds the ads list item, whose whole layout is one BeritaAdsView. inflate builds it from
 * LayoutIds.item_ads and passes it to bind, which casts the root and keeps it in both rootField
 * and adsView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obveren.ui.custom_view.BeritaAdsView;

import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class AdsItemBinding implements ViewBinding {
    public final BeritaAdsView rootField;

    public final BeritaAdsView adsView;

    public AdsItemBinding(BeritaAdsView rootView, BeritaAdsView adsView) {
        this.rootField = rootView;
        this.adsView = adsView;
    }


    public static AdsItemBinding bind( View rootView) {

        // Casting null would succeed, so null has to be rejected here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        BeritaAdsView adsView = (BeritaAdsView) rootView;

        return new AdsItemBinding((BeritaAdsView) rootView, adsView);
    }


    public static AdsItemBinding inflate( LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {

        // attachToRoot stays false so that the inflated view, not the parent, is returned and
        // bound.
        View root = inflater.inflate(LayoutIds.item_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public BeritaAdsView getRoot() {
        return rootField;
    }
}
