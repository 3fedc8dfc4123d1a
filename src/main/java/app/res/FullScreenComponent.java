package app.res;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The bare GeneratedComponent is dagger.hilt.internal.GeneratedComponent through the import, the same interface the other components name in full.
 */
public abstract class FullScreenComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
