package app.res;

import com.obveren.di.AirshipReceiverEntryPoint;
import com.obveren.di.FullScreenEntryPoint;

import dj.a_2;

/**
 * Implements ApplicationInjector, the type BaseApplication casts its component to. Here a_2.a_3
 * resolves to dj.a_2.a_3.
 */
public abstract class ReceiverComponent implements ApplicationInjector, AirshipReceiverEntryPoint, FullScreenEntryPoint, a_2.a_3, hj.b_2.b_3, jj.a_2 {
}
