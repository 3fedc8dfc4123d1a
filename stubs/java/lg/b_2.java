// Stand-in for the renamed com.outbrain.OBSDK.Outbrain the app names lg.b_2 (Outbrain SDK, not served).
package lg;

import com.outbrain.OBSDK.Outbrain;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;

public class b_2 {
    /** fetchRecommendations(request, listener) */
    public static void b(OBRequest request, RecommendationsListener listener) {
        Outbrain.fetchRecommendations(request, listener);
    }
}
