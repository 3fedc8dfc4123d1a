/*
 * Same string as ConsentsViewModelClassName, kept in a separate field; reassigning one leaves the
 * other unchanged.
 */
package app.registration;

public abstract class ConsentsViewModelKey {
    public static String viewModelClassName = "com.obveren.ui.authentication.registration.ConsentsViewModel";
}
