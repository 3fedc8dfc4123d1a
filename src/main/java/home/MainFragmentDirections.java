package home;

import android.os.Bundle;

import app.res.ViewIds;
import nav.NavArgsSource;

/**
 * Navigation actions from the main fragment.
 */
public abstract class MainFragmentDirections {

  /**
   * Opens the listen player on a radio component; the share URL goes with it. Both arguments are
   * passed as given (MeListenPlayerFragment reads componentId and shareUrl).
   */
  public static ListenPlayerAction openListenPlayer(String componentId, String shareUrl) {
    return new ListenPlayerAction(ViewIds.openMeListenPlayer, componentId, shareUrl);
  }

  public static class ListenPlayerAction implements NavArgsSource {
    private final int destinationId;
    private final String componentId;
    private final String shareUrl;

    public ListenPlayerAction(int destinationId, String componentId, String shareUrl) {
      this.destinationId = destinationId;
      this.componentId = componentId;
      this.shareUrl = shareUrl;
    }

    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putString("componentId", componentId);
      bundle.putString("shareUrl", shareUrl);
      return bundle;
    }

    @Override
    public int getDestinationId() {
      return destinationId;
    }

    public String componentId() {
      return componentId;
    }

    public String shareUrl() {
      return shareUrl;
    }
  }
}
