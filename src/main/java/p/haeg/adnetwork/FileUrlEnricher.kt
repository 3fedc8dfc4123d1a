package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class FileUrlEnricher(
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main
) : BaseDataEnricher(coroutineDispatcher), AdContainer {

    companion object {
        fun rewriteFileUrls(input: String?): String? {
            return input?.replace(Regex("file:///[\\w\\d./_-]+\\.")) { matchResult ->
                matchResult.value.replace("file:///", "mobile-sdk-file://", ignoreCase = false)
            }
        }
    }

    override fun enrich(params: AdData4, dataEnricherCallback: ResultCallback) {
        enrich(
            params,
            dataEnricherCallback,
            EnrichmentType.TAG to {
                rewriteFileUrls(params.tag)
            },
            EnrichmentType.HTML to {
                rewriteFileUrls(params.html)
            }
        )
    }
}
