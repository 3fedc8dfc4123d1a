/*
 * Holds the fully qualified SoldaViaViewModel class name in a mutable static field.
 */
package app.soldavia;

public abstract class SoldaViaViewModelName {

    public static String viewModelClassName = "com.obveren.ui.main.author_landing.SoldaViaViewModel";
}
