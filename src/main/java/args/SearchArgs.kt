package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The search result screen's navigation argument: the searched keyword under "keyword" (as
 * SearchFragmentDirections.openSearchResult puts it).
 */
class SearchArgs(val keyword: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchArgs {
            bundle.classLoader = SearchArgs::class.java.classLoader
            val keyword = bundle.getString("keyword")
                ?: throw IllegalArgumentException("Required argument \"keyword\" is missing and does not have an android:defaultValue")
            return SearchArgs(keyword)
        }
    }
}
