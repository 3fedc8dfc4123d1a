/*
 * Holds the fully qualified CredentialsViewModel class name as a mutable static string.
 */
package app.registration;

public abstract class CredentialsViewModelClassName {
    public static String viewModelClassName = "com.obveren.ui.authentication.registration.CredentialsViewModel";
}
