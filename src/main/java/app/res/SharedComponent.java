package app.res;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * ActivityComponentBuilderEntryPoint comes through the import, while dagger.hilt.internal.GeneratedComponent is written out in full.
 */
public abstract class SharedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
