package com.valnedor.reusablecodes.agesignal.network.manager;

import com.google.android.gms.tasks.Task;
import com.valnedor.reusablecodes.agesignal.model.AgeSignalData;

/**
 * Abstraction for retrieving age signal data used by the library.
 */
public interface AgeSignalManager {

    Task<AgeSignalData> checkAgeSignals();

}
