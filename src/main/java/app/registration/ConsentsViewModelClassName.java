/*
 * Holds the fully qualified ConsentsViewModel class name as a mutable static string.
 */
package app.registration;

public abstract class ConsentsViewModelClassName {
    public static String viewModelClassName = "com.obveren.ui.authentication.registration.ConsentsViewModel";
}
