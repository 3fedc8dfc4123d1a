/*
 * Turns native ad objects into JSON by reading their text fields and the URLs of their images. A
 * NativeAd gets the base fields plus its creative type, any other NativeAdBase gets the base
 * fields, and any other object gives null. The second convert skips the ad and returns stored data
 * when that data is already a JSONObject.
 */
package p.haeg.adnetwork;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdJsonSerializer2 implements AdJsonConverter {

    @Override
    public JSONObject convert(Object adObject) throws JSONException {
        // NativeAd is tested first because it is also a NativeAdBase, and the reverse order would
        // drop creativeType.
        if (adObject instanceof NativeAd) {
            return serializeNativeAd((NativeAd) adObject);
        } else if (adObject instanceof NativeAdBase) {
            return serializeNativeAdBase((NativeAdBase) adObject);
        }
        return null;
    }

    public final JSONObject serializeNativeAd(NativeAd nativeAd) throws JSONException {
        JSONObject jsonObject = serializeNativeAdBase(nativeAd); // Reuse the common fields serialization
        jsonObject.put("creativeType", nativeAd.getAdCreativeType());
        return jsonObject;
    }

    public final JSONObject serializeNativeAdBase(NativeAdBase nativeAdBase) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Missing images give null, and org.json's put with a null value leaves the key out, so
        // absent fields do not appear in the output.
        jsonObject.put("icon", nativeAdBase.getAdIcon() != null ? nativeAdBase.getAdIcon().getUrl() : null);
        jsonObject.put("advertiser", nativeAdBase.getAdvertiserName());
        jsonObject.put("body", nativeAdBase.getAdBodyText());
        jsonObject.put("untrimmedBodyText", nativeAdBase.getAdUntrimmedBodyText());
        jsonObject.put("callToActionText", nativeAdBase.getAdCallToAction());
        jsonObject.put("headline", nativeAdBase.getAdHeadline());
        jsonObject.put("starRating", nativeAdBase.getAdStarRating());
        jsonObject.put("choicesIcon", nativeAdBase.getAdChoicesIcon() != null ? nativeAdBase.getAdChoicesIcon().getUrl() : null);
        jsonObject.put("choicesImageUrl", nativeAdBase.getAdChoicesImageUrl());
        jsonObject.put("choicesLinkUrl", nativeAdBase.getAdChoicesLinkUrl());
        jsonObject.put("choicesText", nativeAdBase.getAdChoicesText());
        jsonObject.put("coverImage", nativeAdBase.getAdCoverImage() != null ? nativeAdBase.getAdCoverImage().getUrl() : null);
        jsonObject.put("linkDescription", nativeAdBase.getAdLinkDescription());
        jsonObject.put("socialContext", nativeAdBase.getAdSocialContext());
        jsonObject.put("translation", nativeAdBase.getAdTranslation());
        jsonObject.put("promotedTranslation", nativeAdBase.getPromotedTranslation());
        jsonObject.put("sponsoredTranslation", nativeAdBase.getSponsoredTranslation());
        return jsonObject;
    }

    @Override
    public JSONObject convert(Object adObj, AdData2 adData) {
        // adData must be non-null; data of any other type gives null.
        return adData.getData() instanceof JSONObject ? (JSONObject) adData.getData() : null;
    }
}
