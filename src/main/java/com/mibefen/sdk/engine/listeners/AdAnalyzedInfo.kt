package com.mibefen.sdk.engine.listeners

import com.mibefen.sdk.engine.diagnostic.AHAdAnalyzedResult

/** The result of analysing one ad. */
class AdAnalyzedInfo(var result: AHAdAnalyzedResult) : AdInfoBase()
