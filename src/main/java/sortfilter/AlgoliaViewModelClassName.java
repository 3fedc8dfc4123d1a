package sortfilter;

public abstract class AlgoliaViewModelClassName {
    /**
     * Plain string, so renaming or moving the class does not update it.
     */
    public static String viewModelClassName = "com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilterViewModel";
}
