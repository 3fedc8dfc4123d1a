package app.ui.sortfilter;

/**
 * Same string as SortFilterViewModelName, held in a separate non-final field.
 */
public abstract class SortFilterViewModelAlias {

    // Fully qualified class name of the filter view model.
    public static String viewModelClassName = "com.obveren.ui.main.sort_filter.FilterViewModel";
}
