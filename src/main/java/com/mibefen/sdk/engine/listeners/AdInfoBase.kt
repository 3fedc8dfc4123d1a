package com.mibefen.sdk.engine.listeners

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/** The ad an info object is about. */
open class AdInfoBase {
    var view: Any? = null
    var adFormat: AdFormat? = null
    var unitId: String? = null
    var adNetwork: AdSdk? = null
}
