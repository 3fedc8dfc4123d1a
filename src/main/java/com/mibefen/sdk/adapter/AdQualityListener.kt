package com.mibefen.sdk.adapter

/**
 * The listener a publisher gives with an asynchronous ad-quality verification
 * (AdQualityVerifier.verifyAdAsync); the adapters hand it on with the ad.
 */
interface AdQualityListener
