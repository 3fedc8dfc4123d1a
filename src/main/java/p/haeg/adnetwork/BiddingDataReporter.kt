package p.haeg.adnetwork

/**
 * For Bigo ads mediated by MAX: MAX's bid response for the ad's format is put on the params
 * (mediatedObject, isPaused telling that one is there) before the ad object is looked up, as the
 * Bigo interstitial lookup does it.
 */
internal object BiddingDataReporter {

    fun reportBiddingData(adNetworkParams: AdNetworkParams) {
        MaxBidHelper.getBidResponseForFormat(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData.format
        ).let { customData ->
            adNetworkParams.isPaused = customData != null
            adNetworkParams.mediatedObject = customData
        }
    }
}
