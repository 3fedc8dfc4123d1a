package app.ui.sortfilter;

/**
 * The field is public and not final, so any code can reassign it.
 */
public abstract class SortFilterViewModelName {

    // Fully qualified class name of the filter view model.
    public static String viewModelClassName = "com.obveren.ui.main.sort_filter.FilterViewModel";
}
