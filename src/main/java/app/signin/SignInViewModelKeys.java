/*
 * Holds a sign-in view model class name assembled by string concatenation.
 */
package app.signin;

public abstract class SignInViewModelKeys {

    public static String className = "com." + "obveren" + ".ui.authentication.sign_in.SignInViewModel";
}
