package di;

import com.obveren.ui.main.details.audio.MainGraphAudioDetailsFragment;

/**
 * What Hilt_MainGraphAudioDetailsFragment asks of its fragment component.
 */
public interface MainGraphAudioDetailsComponent {
    void injectMainGraphAudioDetailsFragment(MainGraphAudioDetailsFragment fragment);
}
