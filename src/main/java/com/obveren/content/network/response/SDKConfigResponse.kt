/*
 * Maps the SDK config JSON: optional BeritaAndroid settings and a last-update date string.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class SDKConfigResponse(

    @SerializedName("berita_android") val beritaAndroid: BeritaAndroid? = null,

    @SerializedName("lastUpdatedDate") val lastUpdateDate: String? = null
)
