package obvivo;

public abstract class ObviVoViewModelKey {
    /**
     * Same class name as ObviVoViewModelRef; keep both in step if the class moves.
     */
    public static String viewModelClassName = "com.obveren.ui.main.tab.menu.listen.listing.program.ObviVoViewModel";
}
