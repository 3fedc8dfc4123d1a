/*
 * Holds the fully qualified sign-in view model class name as one literal.
 */
package app.signin;

public abstract class SignInViewModelNames {

    public static String className = "com.obveren.ui.authentication.sign_in.SignInViewModel";
}
