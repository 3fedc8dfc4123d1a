/*
 * Callback interface that receives an SSO authentication status together with a username.
 */
package com.valnedor.mobilesso;

public interface AuthStatusListener {
    void onAuthStatus(MCMobileSSOAuthStatus status, String username);
}
