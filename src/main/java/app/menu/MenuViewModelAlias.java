/*
 * Holds the fully qualified MenuViewModel class name in a mutable static field.
 */
package app.menu;

public abstract class MenuViewModelAlias {

    public static String viewModelClassName = "com.obveren.ui.main.tab.menu.MenuViewModel";
}
