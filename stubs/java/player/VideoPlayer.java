// Stand-in for the android-youtube-player library's player (not served; its package is named "player"
// here): what the app asks of a ready player.
package player;

public interface VideoPlayer {
    void loadVideo(String videoId, float startSeconds);
}
