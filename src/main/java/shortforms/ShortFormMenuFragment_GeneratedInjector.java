package shortforms;

import com.obveren.ui.main.short_forms.ShortFormMenuFragment;

/**
 * What Hilt_ShortFormMenuFragment asks of its fragment component.
 */
public interface ShortFormMenuFragment_GeneratedInjector {
    void injectShortFormMenuFragment(ShortFormMenuFragment fragment);
}
