/*
 * Same class name as SubscribeViewModelName, in a separate, reassignable static field.
 */
package app.subscribe;

public abstract class SubscribeViewModelTag {
    public static String className = "com.obveren.ui.main.subscribe.SubscribeViewModel";
}
