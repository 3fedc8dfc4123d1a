package com.obveren.content.model

import com.obveren.settings.model.TextSize
import com.google.gson.Gson
import com.outbrain.OBSDK.FetchRecommendations.OBRecommendationImpl
import outbrain.OutbrainSdkHelper

/**
 * An Outbrain recommendation stored with a story; url holds the serialised recommendation.
 */
data class OutBrain(
    val title: String,
    val author: String,
    val imageUrl: String,
    val sourceName: String,
    val isPaid: Boolean,
    val isVideo: Boolean,
    val url: String,
    val textSize: TextSize?,
)

/** The click-through url of the serialised recommendation an OutBrain's url holds. */
fun String.toGetOutBrainUrl(): String = OutbrainSdkHelper.getRecommendationUrl(
    Gson().fromJson(this, OBRecommendationImpl::class.java)
)
