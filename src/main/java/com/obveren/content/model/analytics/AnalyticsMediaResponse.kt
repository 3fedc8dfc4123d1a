/*
 * Holds one media item's analytics metadata as Gson reads it from JSON. Each property is bound by
 * @SerializedName to a dotted mcs.aep key, so the JSON key and the Kotlin name are set
 * independently. Every property is a nullable String that defaults to null, and no value is parsed
 * or checked here.
 */
package com.obveren.content.model.analytics

import com.google.gson.annotations.SerializedName

/**
 * Renaming a property leaves its JSON key unchanged, because only the annotation string decides
 * matching. Every parameter has a default, so Kotlin also emits a no-argument constructor, and
 * absent keys stay null. Durations and dates stay raw strings.
 */
data class AnalyticsMediaResponse(
    @SerializedName("mcs.aep.mediatitle")
    var mediaTitle:String? = null,
    @SerializedName("mcs.aep.mediaid")
    var mediaId:String? = null,
    @SerializedName("mcs.aep.mediaurl")
    var mediaUrl:String? = null,
    @SerializedName("mcs.aep.mediatype")
    var mediaType:String? = null,
    @SerializedName("mcs.aep.mediapublishdate")
    var mediaPublishDate:String? = null,
    @SerializedName("mcs.aep.mediacontenttype")
    var mediaContentType:String? = null,
    @SerializedName("mcs.aep.mediacategory")
    var mediaCategory:String? = null,
    @SerializedName("mcs.aep.mediaseriesname")
    var mediaSeriesName:String? = null,
    @SerializedName("mcs.aep.mediareferenceid")
    var mediaReferenceId:String? = null,
    @SerializedName("mcs.aep.masrefid")
    var massRefId:String? = null,
    @SerializedName("mcs.aep.mediaplayer")
    var mediaPlayer:String? = null,
    @SerializedName("mcs.aep.mediaduration")
    var mediaDuration:String? = null,
    @SerializedName("mcs.aep.mediasource")
    var mediaSource:String? = null,
    @SerializedName("mcs.aep.audiotype")
    var audioType:String? = null,
    @SerializedName("mcs.aep.videotype")
    var videoType:String? = null,
    @SerializedName("mcs.aep.mediainfo")
    var mediaInfo:String? = null,
    @SerializedName("mcs.aep.mediaclassification")
    var mediaclassification:String? = null,
    @SerializedName("mcs.aep.mediachannel")
    var mediachannel:String? = null,
    @SerializedName("mcs.aep.cmsid")
    var cmsid:String? = null,
    @SerializedName("mcs.aep.product")
    var product:String? = null,
    @SerializedName("mcs.aep.mediarights")
    var mediarights:String? = null,
    @SerializedName("mcs.aep.cmvideokeywords")
    var cmVideoKeywords:String? = null,
)
