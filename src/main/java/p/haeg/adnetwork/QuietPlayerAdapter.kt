/*
 * When ads should be muted, finds an object on the loaded ad reflectively by the name "setIsQuiet"
 * and calls its first "setIsQuiet" method with true.
 */
package p.haeg.adnetwork

class QuietPlayerAdapter(playerParams: PlayerParams) : PlayerExtractor(playerParams), AdCallback2 {

    override fun onAdLoaded(anyAdObject: Any?, callback: AdCallback3) {
        if (AdMuteHelper.shouldMuteAds() && anyAdObject != null) {
            val player = ReflectionHelper.invokeMethod(
                "setIsQuiet",
                anyAdObject, 4
            )

            // Any exception from the call is swallowed, so a failed mute leaves the ad as it is.
            if (player != null) {
                try {
                    player.javaClass.methods
                        .filter { it.name == "setIsQuiet" }
                        .getOrNull(0)
                        ?.run {
                            invoke(player, true)
                        }
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun destroy() {
        release()
    }
}
