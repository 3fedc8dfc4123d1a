/*
 * Gson model for Prebid settings: account id, host URL and last-updated date, plus a Berita
 * holding per-key Android values.
 */
package com.obveren.settings.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PrebidDataResponse(
    val berita: Berita,
    @Expose
    @SerializedName("lastUpdatedDate")
    val lastUpdatedDate: String?,
    @Expose
    @SerializedName("prebidaccountid")
    val prebidAccountid: String?,
    @Expose
    @SerializedName("prebidhosturl")
    val prebidHostURL: String?,
)
