package obvivo;

public abstract class ObviVoViewModelRef {
    /**
     * Same class name as ObviVoViewModelKey; keep both in step if the class moves.
     */
    public static String viewModelClassName = "com.obveren.ui.main.tab.menu.listen.listing.program.ObviVoViewModel";
}
