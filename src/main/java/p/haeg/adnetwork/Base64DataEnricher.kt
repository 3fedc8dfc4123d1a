/*
 * Enriches ad data by pairing each creative type, TAG and HTML, with a lambda that calls
 * handleFileUrls on that text and then returns it Base64-decoded when it is valid Base64.
 */
package p.haeg.adnetwork

import android.util.Base64
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.nio.charset.StandardCharsets

class Base64DataEnricher(
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main
) : DataEnricher2(coroutineDispatcher), AdDataListener {

    override fun enrich(
        params: AdData4,
        dataEnricherCallback: ResultCallback
    ) {
        // The pairs are turned into an array and spread into the parent's vararg enrich; each
        // lambda's result is the decoded text, or the text unchanged.
        enrich(
            param = params,
            dataEnricherCallback = dataEnricherCallback,
            *listOf(
                CreativeType.TAG to {
                    params.tag.handleFileUrls()
                    params.tag.decodeBase64()
                },
                CreativeType.HTML to {
                    params.html.handleFileUrls()
                    params.html.decodeBase64()
                }
            ).toTypedArray()
        )
    }

    private fun String?.decodeBase64(): String? {
        this ?: return null
        // Empty text, text that isn't Base64 and text that fails to decode all come back
        // unchanged, so a creative that isn't Base64 passes through as is.
        return if (isNotEmpty() && AppUtils.isBase64(this)) {
            try {
                val base64Data = Base64.decode(this, Base64.DEFAULT)
                // Decoded bytes are read as UTF-8.
                String(base64Data, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.logException()
                this
            }
        } else {
            this
        }
    }

}
