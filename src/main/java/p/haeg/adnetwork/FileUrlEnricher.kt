package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class FileUrlEnricher(
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main
) : DataEnricher2(coroutineDispatcher), AdDataListener {

    companion object {
        fun logAdData(adData: String?) {
            MibeFenLogger.logConfig("ad data: $adData")
        }

        fun rewriteFileUrls(input: String?): String? {
            return input?.replace(Regex("file:///[\\w\\d./_-]+\\.")) { matchResult ->
                matchResult.value.replace("file:///", "mobile-sdk-file://", ignoreCase = false)
            }
        }
    }

    /**
     * Gives the base enrich one rewrite per creative type: TAG rewrites params.tag and HTML
     * rewrites params.html.
     */
    override fun enrich(params: AdData4, dataEnricherCallback: ResultCallback) {
        enrich(
            params,
            dataEnricherCallback,
            CreativeType.TAG to {
                rewriteFileUrls(params.tag)
            },
            CreativeType.HTML to {
                rewriteFileUrls(params.html)
            }
        )
    }
}

/** The string with its file:/// urls rewritten as FileUrlEnricher does. */
fun String?.handleFileUrls(): String? = FileUrlEnricher.rewriteFileUrls(this)
