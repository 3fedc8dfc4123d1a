// Stand-in for com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener (Outbrain SDK, not served).
package com.outbrain.OBSDK.FetchRecommendations;

import recommendations.RecommendationsCallback;

public interface RecommendationsListener extends RecommendationsCallback {
}
