package app.ui

/**
 * Page path of an article url for the analytics and page-view calls: the site-relative path
 * (see toRelativeUrl), "" for a null url.
 */
fun getUrlPath(url: String?): String = toRelativeUrl(url, "berita")

/**
 * Keyword or targeting text in the form the ad server takes: trimmed, each run of white space one
 * "_" (so "cat singapore" gives "cat_singapore").
 */
fun toCategoryTag(text: String): String = text.trim().replace(Regex("\\s+"), "_")

@JvmName("toCategoryTagOf")
fun String.toCategoryTag(): String = toCategoryTag(this)
