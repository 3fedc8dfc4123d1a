/*
 * Models the reward summary inside a reply, mapping snake_case JSON keys to Kotlin properties
 * through Gson annotations. Totals arrive as nullable Double or Int, while the web, iOS and
 * Android groups each carry five string values for profile points, cashback, transactions, survey
 * and coupons. Every property defaults to null, so a key missing from the JSON leaves its property
 * null.
 */
package com.obveren.account.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only rewardPoints is a var, so it alone can be reassigned after parsing; data-class equality and
 * copy still cover all nineteen properties.
 */
data class UserReward(
    @Expose
    @SerializedName("reward_points")
    var rewardPoints: Double? = null,
    @Expose
    @SerializedName("cashback_earned")
    val cashbackEarned: Double? = null,
    @Expose
    @SerializedName("coupon_count")
    val couponCount: Int? = null,
    @Expose
    @SerializedName("survey_count")
    val surveyCount: Int? = null,
    @Expose
    @SerializedName("web_profile_points")
    val webProfilePoints: String? = null,
    @Expose
    @SerializedName("web_profile_cashback")
    val webProfileCashback: String? = null,
    @Expose
    @SerializedName("web_profile_transactions")
    val webProfileTransactions: String? = null,
    @Expose
    @SerializedName("web_survey")
    val webSurvey: String? = null,
    @Expose
    @SerializedName("web_coupons")
    val webCoupons: String? = null,
    @Expose
    @SerializedName("ios_profile_points")
    val iosProfilePoints: String? = null,
    @Expose
    @SerializedName("ios_profile_cashback")
    val iosProfileCashback: String? = null,
    @Expose
    @SerializedName("ios_profile_transactions")
    val iosProfileTransactions: String? = null,
    @Expose
    @SerializedName("ios_survey")
    val iosSurvey: String? = null,
    @Expose
    @SerializedName("ios_coupons")
    val iosCoupons: String? = null,
    @Expose
    @SerializedName("android_profile_points")
    val androidProfilePoints: String? = null,
    @Expose
    @SerializedName("android_profile_cashback")
    val androidProfileCashback: String? = null,
    @Expose
    @SerializedName("android_profile_transactions")
    val androidProfileTransactions: String? = null,
    @Expose
    @SerializedName("android_survey")
    val androidSurvey: String? = null,
    @Expose
    @SerializedName("android_coupons")
    val androidCoupons: String? = null
    )
