package shortforms;

import com.obveren.ui.main.short_forms.ShortFormFragment;

/**
 * What Hilt_ShortFormFragment asks of its fragment component.
 */
public interface ShortFormFragment_GeneratedInjector {
    void injectShortFormFragment(ShortFormFragment fragment);
}
