/*
 * Builds a new SearchIndex and returns it as e5.c_2; callers use create through the class name
 * because the abstract class has no members.
 */
package search2

import com.algolia.search.model.IndexName
import com.algolia.search.transport.internal.Transport

abstract class SearchIndexFactory {
    companion object {
        fun create(transport: Transport, indexName: IndexName): e5.c_2 =
            SearchIndex(transport, indexName)
    }
}
