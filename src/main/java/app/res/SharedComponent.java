package app.res;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Here a_2.a_3 resolves through the import to dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, while dagger.hilt.internal.GeneratedComponent is written out in full.
 */
public abstract class SharedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, a_2.a_3, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
