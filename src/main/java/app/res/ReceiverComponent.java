package app.res;

import com.obveren.di.AirshipReceiverEntryPoint;
import com.obveren.di.FullScreenEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Implements ApplicationInjector, the type BaseApplication casts its component to. Here a_2.a_3
 * resolves to dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint.
 */
public abstract class ReceiverComponent implements ApplicationInjector, AirshipReceiverEntryPoint, FullScreenEntryPoint, a_2.a_3, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
