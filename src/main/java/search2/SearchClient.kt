/*
 * SearchClient implements several interfaces by delegation, each to an object built from one
 * shared transport, with the transport and transport.x() covering two more. Its own code builds a
 * SearchIndex through SearchIndexFactory, forwards C0 to the transport and closes the transport.
 */
package search2

import com.algolia.search.configuration.CallType
import com.algolia.search.model.IndexName
import com.algolia.search.transport.internal.Transport
import k5.d_2
import k5.g_2
import k5.h_2
import l5.n_2

class SearchClient(val transport: Transport): e5.a_2, h_2 by l5.p_2.a(transport),
    k5.a_2 by l5.b_2.a(transport),
    g_2 by n_2.a(transport),
    d_2 by l5.h_2.a(transport), g5.a_2 by transport, g5.d_2 by transport.x() {

    /**
     * Each call returns a new SearchIndex that shares this client's transport.
     */
    override fun D(indexName: IndexName): e5.c_2 {
        return SearchIndexFactory.create(transport, indexName)
    }
    override fun C0(
        searchConfiguration: y5.a_2?,
        callType: CallType
    ): Long = transport.C0(searchConfiguration, callType)

    /**
     * Closing the client closes the transport that every index made by D also uses.
     */
    override fun close() {
        transport.close()
    }
}
