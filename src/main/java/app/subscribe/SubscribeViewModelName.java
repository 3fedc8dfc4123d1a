/*
 * Holds a fully qualified view-model class name in a non-final static field.
 */
package app.subscribe;

public abstract class SubscribeViewModelName {
    public static String className = "com.obveren.ui.main.subscribe.SubscribeViewModel";
}
