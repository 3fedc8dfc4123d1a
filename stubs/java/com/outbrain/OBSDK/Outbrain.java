// Stand-in for com.outbrain.OBSDK.Outbrain (Outbrain SDK, not served): no recommendation service is reached;
// every fetch answers with an empty response.
package com.outbrain.OBSDK;

import android.content.Context;
import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import outbrain.OutbrainClient;

public class Outbrain {
    public static void register(Context context, String partnerKey) {
        OutbrainClient.getInstance().initialize(context, partnerKey);
    }

    public static void fetchRecommendations(OBRequest request, RecommendationsListener listener) {
        OutbrainClient.getInstance().fetchRecommendations(request, listener);
    }

    public static String getUrl(OBRecommendation recommendation) {
        return OutbrainClient.getInstance().getUrl(recommendation);
    }
}
