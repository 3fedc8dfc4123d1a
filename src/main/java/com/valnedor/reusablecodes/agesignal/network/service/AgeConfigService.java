package com.valnedor.reusablecodes.agesignal.network.service;

import com.valnedor.reusablecodes.agesignal.model.AgeSignalData;
import com.valnedor.reusablecodes.agesignal.repository.AgeConfig;

import kotlin.coroutines.Continuation;

import kotlin.Pair;

/**
 * Service to fetch configuration and age signal data.
 */
public interface AgeConfigService {

    /**
     * Fetches the age configuration.
     */
    Object fetchAgeConfig(Continuation<? super AgeConfig> continuation);

    /**
     * Fetches fake age signal data.
     * Delivers a pair of the fake age signal data and an integer code.
     */
    Object fetchFakeAgeSignalData(Continuation<? super Pair<AgeSignalData, Integer>> continuation);

}
