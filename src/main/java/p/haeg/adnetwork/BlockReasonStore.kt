package p.haeg.adnetwork

import android.net.Uri
import org.json.JSONObject

/**
 * Matches an ad's URLs against the block list (BlockListConfig.domains: reversed domain ->
 * version, e.g. "moc.elpmaxe" -> "1"). A host matches when it or one of its parent domains is
 * listed; the listed version decides the action (BlockListMatch.computeState).
 */
class BlockReasonStore {

    /**
     * The match of one URL: listed gives a match carrying the list's version, anything else a
     * non-match (state VERIFIED).
     */
    fun matchUrl(url: String?): BlockListMatch {
        val host = url?.let { runSafely { Uri.parse(if (it.startsWith("//")) "https:$it" else it).host } }
            ?.lowercase()
        if (host.isNullOrEmpty()) return BlockListMatch(false)
        val domains = ConfigRegistry.blockListConfig.domains
        var domain: String = host
        while (true) {
            val reversed = domain.reversed()
            if (domains.has(reversed)) {
                return BlockListMatch(true, url, domain, domains.opt(reversed)?.toString(), true)
            }
            val dot = domain.indexOf('.')
            if (dot < 0 || domain.indexOf('.', dot + 1) < 0) break
            domain = domain.substring(dot + 1)
        }
        return BlockListMatch(false, url, host, null, false)
    }

    /** The first matching URL found in the content's text, or a non-match. */
    fun matchContent(content: Any?): BlockListMatch =
        findMatches(content).firstOrNull() ?: BlockListMatch(false)

    /** The matches of every URL found in the data's text (a JSON object, a string, any object). */
    fun findMatches(data: Any?): MutableSet<BlockListMatch> {
        val text = when (data) {
            null -> return mutableSetOf()
            is JSONObject -> data.toString().replace("\\/", "/")
            else -> data.toString()
        }
        return URL_PATTERN.findAll(text).map { matchUrl(it.value) }.filter { it.isMatch }.toMutableSet()
    }

    /** Nothing is cached between matches. */
    fun clear() {}

    companion object {
        private val URL_PATTERN = Regex("(?:https?:)?//[A-Za-z0-9.-]+[^\\s\"'<>]*")
    }
}
