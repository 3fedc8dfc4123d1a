/*
 * Single shared reporter that logs an error whenever reportMissingPlayerData is called while
 * pendingPlayerData is non-null.
 */
package p.haeg.adnetwork;

public final class PlayerDataReporter extends SdkTestBase
{

    public static final PlayerDataReporter instance = new PlayerDataReporter();
    public static volatile PlayerParams pendingPlayerData;


    public final synchronized void reportMissingPlayerData() {
        if (pendingPlayerData != null) {
            instance.logError("ON_AD_PLAYER_DATA_READY did not happened at all, so couldn't extract even object for player extraction!");
        }
    }

}
