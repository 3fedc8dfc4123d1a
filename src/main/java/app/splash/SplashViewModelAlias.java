package app.splash;

/**
 * A helper class with the ViewModel class name.
 */
public abstract class SplashViewModelAlias {

    /**
     * Same string as SplashViewModelName, but held in a separate mutable field.
     */
    public static String viewModelClassName = "ha.k";
}
