package p.haeg.adnetwork

/**
 * The kind of creative an ad response names in its "contentType": typeId is that value.
 */
enum class MarkupType(val typeId: String) {
    JSON("json"),
    MRAID_HTML("mraid_html"),
    MRAID_HTML_ENCODED("mraid_html_encoded"),
    MRAID_HTML_URL("mraid_html_url"),
    MRAID_HTML_VIDEO("mraid_html_video"),
    VAST("vast"),
    VAST_ENCODED("vast_encoded"),
    UNKNOWN("")
}
