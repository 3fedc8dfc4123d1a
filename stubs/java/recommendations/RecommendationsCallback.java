// Stand-in for the Outbrain SDK's recommendations callback (not served) that outbrain.OutbrainSdkHelper takes.
package recommendations;

import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;

public interface RecommendationsCallback {
    void onOutbrainRecommendationsSuccess(OBRecommendationsResponse response);

    void onOutbrainRecommendationsFailure(Exception ex);
}
