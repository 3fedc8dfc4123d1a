package app.menu;

/**
 * A helper class with the ViewModel class name.
 */
public abstract class MenuViewModelName {

    /**
     * Not final, so any assignment changes the value for every reader.
     */
    public static String viewModelClassName = "com.obveren.ui.main.tab.menu.MenuViewModel";
}
