package app.soldavia;

public abstract class SoldaViaViewModelAlias {

    /**
     * Holds the same string as SoldaViaViewModelName, but the two fields are independent and
     * mutable.
     */
    public static String viewModelClassName = "com.obveren.ui.main.author_landing.SoldaViaViewModel";
}
