// Stand-in for the renamed com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener the app names og.g_2
// (Outbrain SDK, not served).
package og;

import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;

public interface g_2 extends RecommendationsListener {
}
