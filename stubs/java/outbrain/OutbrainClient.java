// Stand-in for the Outbrain SDK's client (not served) behind outbrain.OutbrainSdkHelper: keeps the partner key,
// reaches no service, and answers every fetch with an empty response.
package outbrain;

import android.content.Context;
import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import java.util.ArrayList;
import java.util.UUID;
import recommendations.RecommendationsCallback;

public class OutbrainClient {
    private static final OutbrainClient INSTANCE = new OutbrainClient();

    private String partnerKey;
    private final String trackingId = UUID.randomUUID().toString();

    public static OutbrainClient getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String partnerKey) {
        this.partnerKey = partnerKey;
    }

    public void fetchRecommendations(OBRequest request, RecommendationsCallback callback) {
        callback.onOutbrainRecommendationsSuccess(new OBRecommendationsResponse(new ArrayList<>()));
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getUrl(OBRecommendation recommendation) {
        return recommendation.getUrl();
    }
}
