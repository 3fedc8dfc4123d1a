package app.search.mapping

import app.search.AlgoliaSuggestion
import com.obveren.search.response.SuggestionResponse

object SuggestionMapper {
    /**
     * The highlighted form is the query as Algolia marked it; without one it is the plain query.
     */
    fun toSuggestionItem(response: SuggestionResponse): AlgoliaSuggestion {
        val original = response.query.orEmpty()
        return AlgoliaSuggestion(original, response.highlightResult?.query?.value ?: original)
    }
}
