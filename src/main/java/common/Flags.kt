package common

import com.obveren.util.isEnabledFlag

/**
 * The CMS sends on/off settings as the strings "1" and "0"; the rule is com.obveren.util.isEnabledFlag.
 */
fun String?.isOne(): Boolean = isEnabledFlag(this)
