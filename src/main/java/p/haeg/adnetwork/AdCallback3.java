package p.haeg.adnetwork;

/**
 * Hands back what a player adapter found out about an ad's player.
 */
public interface AdCallback3 {
    void onResult(PlayerInfo info);
}
