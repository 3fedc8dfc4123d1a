/*
 * Same string as CredentialsViewModelClassName in an independent field; changing one does not
 * change the other.
 */
package app.registration;

public abstract class CredentialsViewModelKey {
    public static String viewModelClassName = "com.obveren.ui.authentication.registration.CredentialsViewModel";
}
