/*
 * Gson model whose app_updates field holds the update info, null when absent.
 */
package com.obveren.content.model

import com.google.gson.annotations.SerializedName

data class AppVersion(@SerializedName("app_updates") val appInfo: AppInfo? = null)
