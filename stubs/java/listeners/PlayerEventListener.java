// Stand-in for the android-youtube-player library's player listener (not served; its package is named
// "listeners" here): the view calls onReady once the player can take a video.
package listeners;

import player.VideoPlayer;

public abstract class PlayerEventListener {
    public void onReady(VideoPlayer youTubePlayer) {
    }
}
