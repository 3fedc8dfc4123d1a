package com.mibefen.sdk.engine.listeners

/** An AHListener that also wants the result of each analysis. */
interface AHAnalyze : AHListener {
    fun onAdAnalyzed(adAnalyzedInfo: AdAnalyzedInfo)
}
