/*
 * Holds the string resource id whose text StartupManager compares against metadata values to find
 * initializers.
 */
package startup;

public abstract class StartupIds {
    public static int androidx_startup = 2131951714;
}
