package com.mibefen.sdk.engine

/** Why MibeFen.initialize did not complete, with a text for people. */
enum class InitializationFailureReason(val readableHumanReason: String) {
    MISSING_API_KEY("The API key is missing"),
    CONFIG_FAILED("The SDK configuration could not be loaded"),
    SDK_INACTIVE("The SDK is inactive or out of quota");
}
