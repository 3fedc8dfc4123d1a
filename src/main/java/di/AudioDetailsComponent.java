package di;

import com.obveren.ui.main.details.audio.AudioDetailsFragment;

/**
 * What Hilt_AudioDetailsFragment asks of its fragment component.
 */
public interface AudioDetailsComponent {
    void injectAudioDetailsFragment(AudioDetailsFragment fragment);
}
