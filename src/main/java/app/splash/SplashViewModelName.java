package app.splash;

/**
 * A helper class with the ViewModel class name.
 */
public abstract class SplashViewModelName {

    /**
     * Not final, so any assignment changes the value for every reader.
     */
    public static String viewModelClassName = "ha.k";
}
