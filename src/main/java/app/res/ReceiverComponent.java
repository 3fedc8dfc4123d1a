package app.res;

import com.obveren.di.AirshipReceiverEntryPoint;
import com.obveren.di.FullScreenEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Implements ApplicationInjector, the type BaseApplication casts its component to.
 * FragmentGetContextFixEntryPoint is what Hilt fragments ask the application component for.
 */
public abstract class ReceiverComponent implements ApplicationInjector, AirshipReceiverEntryPoint, FullScreenEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
