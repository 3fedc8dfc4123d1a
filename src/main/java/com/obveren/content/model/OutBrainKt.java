/*
 * Turns a serialized recommendation JSON string into its URL, returning an empty string when
 * parsing gives nothing.
 */
package com.obveren.content.model;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.outbrain.OBSDK.FetchRecommendations.OBRecommendationImpl;

import outbrain.OutbrainSdkHelper;

@Instrumented
public final class OutBrainKt {
    public static final String toGetOutBrainUrl(String outBrainString){
        Gson gson = new Gson();
        OBRecommendationImpl obRecommendation = null;
        try {
            // Any parse failure is swallowed and leaves obRecommendation null, and a fresh Gson is
            // created on each call.
            obRecommendation = GsonInstrumentation.fromJson(gson, outBrainString, OBRecommendationImpl.class);
        } catch (Exception ignored){

        }
        // A null result gives an empty string instead of an exception, so callers must check for
        // empty.
        return obRecommendation == null ? "" : OutbrainSdkHelper.getRecommendationUrl(obRecommendation);
    }
}
