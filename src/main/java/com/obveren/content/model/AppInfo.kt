/*
 * Maps the update-info JSON object's version and message fields through Gson.
 */
package com.obveren.content.model

import com.google.gson.annotations.SerializedName

data class AppInfo(@SerializedName("android_version") val version: String?, @SerializedName("message") val message: String?)
