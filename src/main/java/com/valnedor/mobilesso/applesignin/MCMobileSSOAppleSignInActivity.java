package com.valnedor.mobilesso.applesignin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.valnedor.mobilesso.MCMobileSSOAppleSignInResult;

import java.util.UUID;

import app.res.StringIds;

/**
 * Signs in with Apple in a WebView that AppleSignInHelper starts for a result: it opens Apple's
 * authorization page for the app's service id (apple_client_id) and redirect (apple_redirect_uri)
 * with a form-post response. When the page posts to the redirect, AppleSignInWebViewClient runs
 * the form parser and AppleSignInFormBridge hands back the fields; the activity then finishes with
 * RESULT_OK and "appleSignInResult", or with RESULT_CANCELED and "appleSignInError" when the page
 * fails to load. Back cancels without an error.
 */
public class MCMobileSSOAppleSignInActivity extends Activity {
    private static final String AUTHORIZE_URL = "https://appleid.apple.com/auth/authorize";

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String redirectUri = getString(StringIds.apple_redirect_uri);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new AppleSignInFormBridge(this::finishWithResult), "APPLEJS");
        webView.setWebViewClient(new AppleSignInWebViewClient(redirectUri, "appleid.apple.com", this::finishWithError));
        setContentView(webView);
        webView.loadUrl(Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("client_id", getString(StringIds.apple_client_id))
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("response_type", "code id_token")
                .appendQueryParameter("scope", "name email")
                .appendQueryParameter("response_mode", "form_post")
                .appendQueryParameter("state", UUID.randomUUID().toString())
                .build().toString());
    }

    private void finishWithResult(MCMobileSSOAppleSignInResult result) {
        runOnUiThread(() -> {
            setResult(RESULT_OK, new Intent().putExtra("appleSignInResult", result));
            finish();
        });
    }

    private void finishWithError(String description) {
        setResult(RESULT_CANCELED, new Intent().putExtra("appleSignInError", description));
        finish();
    }
}
