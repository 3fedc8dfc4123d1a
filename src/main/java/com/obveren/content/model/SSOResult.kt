/*
 * Pairs an SSO auth status with optional string-resource title and description ids and a mutable
 * free-text message.
 */
package com.obveren.content.model

import androidx.annotation.StringRes
import com.valnedor.mobilesso.MCMobileSSOAuthStatus

data class SSOResult(val mcMobileSSOAuthStatus: MCMobileSSOAuthStatus?, @StringRes val title: Int? = null, @StringRes val description: Int? = null, var message: String = "")
