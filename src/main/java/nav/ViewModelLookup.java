/*
 * Declares one lookup that returns a ViewModelStore for a string id.
 */
package nav;

import androidx.lifecycle.ViewModelStore;

public interface ViewModelLookup
{
    ViewModelStore getViewModel(String id);
}
