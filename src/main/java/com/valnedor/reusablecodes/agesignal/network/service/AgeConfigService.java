package com.valnedor.reusablecodes.agesignal.network.service;

import com.valnedor.reusablecodes.agesignal.model.AgeSignalData;
import com.valnedor.reusablecodes.agesignal.repository.AgeConfig;

import coroutines.Continuation2;

import kotlin.Pair;

/**
 * Service to fetch configuration and age signal data.
 */
public interface AgeConfigService {

    /**
     * Fetches the age configuration.
     */
    Object fetchAgeConfig(Continuation2<? super AgeConfig> continuation);

    /**
     * Fetches fake age signal data.
     * Delivers a pair of the fake age signal data and an integer code.
     */
    Object fetchFakeAgeSignalData(Continuation2<? super Pair<AgeSignalData, Integer>> continuation);

}
