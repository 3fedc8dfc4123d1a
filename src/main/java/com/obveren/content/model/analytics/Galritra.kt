/*
 * Holds three non-null fields that Gson fills from the JSON keys ClientID, AudienceClientID and
 * seg.
 */
package com.obveren.content.model.analytics

import com.google.gson.annotations.SerializedName

data class Galritra(
    @SerializedName("ClientID") var clientID: String,
    @SerializedName("AudienceClientID") var audienceClientID: String,
    @SerializedName("seg") var seg: List<String>,
)
