package listen;

import com.obveren.ui.main.tab.menu.listen.player.MeListenPlayerFragment;

/**
 * What Hilt_MeListenPlayerFragment asks of its fragment component.
 */
public interface MeListenPlayerFragmentInjector {
    void injectMeListenPlayerFragment(MeListenPlayerFragment fragment);
}
