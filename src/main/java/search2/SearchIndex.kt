/*
 * SearchIndex binds one index name to a transport and implements e5.c_2 only by delegation. Each
 * listed interface is forwarded to an object created from that same transport and index name, so
 * the class adds no behaviour of its own.
 */
package search2

import com.algolia.search.model.IndexName
import com.algolia.search.transport.internal.Transport
import k5.e_2
import k5.f_2
import k5.i_2
import k5.j_2
import k5.k_2
import k5.l_2
import l5.d_2
import l5.r_2
import l5.s_2
import l5.t_2
import l5.v_2

class SearchIndex(
    val transport: Transport,
    val indexName: IndexName
) : e5.c_2,
    j_2 by s_2.a(transport, indexName),
    k_2 by t_2.a(transport, indexName),
    k5.b_2 by d_2.a(transport, indexName),
    e_2 by l5.j_2.a(transport, indexName),
    f_2 by l5.l_2.a(transport, indexName),
    l_2 by v_2.a(transport, indexName),
    i_2 by r_2.a(transport, indexName),
    k5.c_2 by l5.f_2.a(transport, indexName)
