/*
 * Enumerates the states and outcomes an SSO session can report: initialisation and authentication,
 * provider-specific failures, sign-up and sign-in results, password reset and change results, and
 * user-existence checks, ending with a plain Error.
 */
package com.valnedor.mobilesso;

public enum MCMobileSSOAuthStatus {

    Unknown,
    Initialising,
    Initialised,
    Authenticated,
    SessionEnded,
    Expired,

    NotInitialised,
    FaceBookLoginCancelled,
    ErrorFacebook,
    ErrorFacebookNoEmailPermissions,
    ErrorFacebookTokenExpired,
    ErrorGoogle,
    ErrorGoogleOneTapClosedDialog,
    ErrorApple,
    ErrorTokenMigration,
    ErrorTokenRenew,

    ErrorSignup,
    ErrorSignin,
    SuccessAutoSignin,

    ConnectUserExists,
    ConnectUserNotExists,
    ErrorWebView,

    ForgetPasswordEmailSent,
    ForgetPasswordError,
    ChangePasswordSuccess,
    ChangePasswordError,

    UserExists,
    UserDoesNotExists,

    Error;

    /**
     * Returns a fresh array of all 29 constants in declaration order, the same as values().
     * Because the list is written out by hand, a new constant must also be added here, or callers
     * iterating this array will miss it.
     */
    public static MCMobileSSOAuthStatus[] allStatuses() {
        return new MCMobileSSOAuthStatus[]{
                Unknown,
                Initialising,
                Initialised,
                Authenticated,
                SessionEnded,
                Expired,

                NotInitialised,
                FaceBookLoginCancelled,
                ErrorFacebook,
                ErrorFacebookNoEmailPermissions,
                ErrorFacebookTokenExpired,
                ErrorGoogle,
                ErrorGoogleOneTapClosedDialog,
                ErrorApple,
                ErrorTokenMigration,
                ErrorTokenRenew,

                ErrorSignup,
                ErrorSignin,
                SuccessAutoSignin,

                ConnectUserExists,
                ConnectUserNotExists,
                ErrorWebView,

                ForgetPasswordEmailSent,
                ForgetPasswordError,

                ChangePasswordSuccess,
                ChangePasswordError,

                UserExists,
                UserDoesNotExists,

                Error
        };
    }
}
