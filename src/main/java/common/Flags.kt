package common

/**
 * The CMS sends on/off settings as the strings "1" and "0"; true only for "1".
 */
fun String?.isOne(): Boolean = this == "1"
