package sortfilter;

public abstract class AlgoliaViewModelTag {
    /**
     * Same value as AlgoliaViewModelClassName; change both together.
     */
    public static String viewModelClassName = "com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilterViewModel";
}
