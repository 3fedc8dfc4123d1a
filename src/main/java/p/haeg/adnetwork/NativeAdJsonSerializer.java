/*
 * Turns Google Mobile Ads native ads into flat JSON. A NativeAd yields its text fields, icon URI
 * and image URIs, and a custom-format ad yields per-asset text and image entries. Any other object
 * gives null. The two-argument convert instead returns data already held in AdData2 when it is a
 * JSONObject.
 */
package p.haeg.adnetwork;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdJsonSerializer implements AdJsonConverter {

    @Override
    public JSONObject convert(Object instance) throws JSONException {
        if (instance instanceof NativeAd) {
            return nativeAdToJson((NativeAd) instance);
        } else if (instance instanceof NativeCustomFormatAd) {
            return customFormatAdToJson((NativeCustomFormatAd) instance);
        }
        return null;
    }

    public final JSONObject nativeAdToJson(NativeAd nativeAd) throws JSONException {
        JSONObject obj = new JSONObject();
        // org.json's put with a null value leaves the key out, so absent fields such as a missing
        // icon or star rating add no key.
        obj.put("icon", nativeAd.getIcon() != null ? nativeAd.getIcon().getUri() : null);
        obj.put("advertiser", nativeAd.getAdvertiser());
        obj.put("body", nativeAd.getBody());
        obj.put("callToActionText", nativeAd.getCallToAction());
        obj.put("headline", nativeAd.getHeadline());
        obj.put("price", nativeAd.getPrice());
        obj.put("starRating", nativeAd.getStarRating());
        obj.put("store", nativeAd.getStore());
        List<NativeAd.Image> images = nativeAd.getImages();
        if (images != null) {
            // Images are keyed by their index as a string; two images give keys "0" and "1" with
            // their URIs.
            for (int i = 0; i < images.size(); i++) {
                obj.put(String.valueOf(i), images.get(i).getUri());
            }
        }
        return obj;
    }

    public final JSONObject customFormatAdToJson(NativeCustomFormatAd nativeCustomFormatAd) throws JSONException {
        JSONObject obj = new JSONObject();
        List<String> assetNames = nativeCustomFormatAd.getAvailableAssetNames();
        for (int i = 0; i < assetNames.size(); i++) {
            // Each asset name yields "<name>_text", plus "<name>_image" only when it has an image;
            // an asset "logo" with an image adds both keys.
            obj.put(assetNames.get(i) + "_text", nativeCustomFormatAd.getText(assetNames.get(i)));
            NativeAd.Image image = nativeCustomFormatAd.getImage(assetNames.get(i));
            if (image != null) {
                obj.put(assetNames.get(i) + "_image", image.getUri());
            }
        }
        return obj;
    }

    @Override
    public JSONObject convert(Object ad, AdData2 data) {
        // Returns null when the held data is not a JSONObject, with no attempt to convert it.
        return (data.getData() instanceof JSONObject) ? (JSONObject) data.getData() : null;
    }
}
