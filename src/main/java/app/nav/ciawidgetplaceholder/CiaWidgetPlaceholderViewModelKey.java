/*
 * Keeps the view model's fully qualified class name as a mutable static string.
 */
package app.nav.ciawidgetplaceholder;

public abstract class CiaWidgetPlaceholderViewModelKey {
    public static String viewModelClassName = "com.obveren.ui.main.cia_widget_placeholder.CiaWidgetPlaceholderViewModel";
}
