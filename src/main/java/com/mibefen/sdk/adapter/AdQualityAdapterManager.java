package com.mibefen.sdk.adapter;

import android.view.ViewGroup;

import com.mibefen.sdk.engine.adformat.AdFormat;

import java.util.List;

import p.haeg.adnetwork.AdCoreInterface;
import p.haeg.adnetwork.AdRegistry;

/**
 * Keeps the ads watched for an app that uses the SDK as direct mediation (through its mediation
 * adapters). Nothing in this app's code registers such an adapter, so mediation stays not
 * integrated and the SDK watches ads through its own registry.
 */
public class AdQualityAdapterManager {

    private boolean mediationIntegrated = false;

    public final AdRegistry<AdCoreInterface> directMediationAdReferences = new AdRegistry<>();

    public boolean isMediationIntegrated() {
        return mediationIntegrated;
    }

    public AdRegistry<AdCoreInterface> getDirectMediationAdReferences() {
        return directMediationAdReferences;
    }

    public void removeAd(AdFormat adFormat, Object ad) {
        directMediationAdReferences.remove(adFormat, ad);
    }

    public void removeBannerViews(List<ViewGroup> views) {
        directMediationAdReferences.removeViews(views);
    }

    public void removeAllViews() {
        directMediationAdReferences.clearViews();
    }
}
