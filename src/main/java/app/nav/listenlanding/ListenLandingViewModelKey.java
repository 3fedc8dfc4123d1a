/*
 * Keeps the view model's fully qualified class name as a mutable static string.
 */
package app.nav.listenlanding;

public abstract class ListenLandingViewModelKey {
    public static String viewModelClassName = "com.obveren.ui.main.tab.menu.listen.ListenLandingViewModel";
}
