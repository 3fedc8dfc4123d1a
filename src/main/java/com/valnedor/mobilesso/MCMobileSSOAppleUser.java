/*
 * Gson model that nests an MCMobileSSOAppleName under "name" beside "email". Both fields start
 * non-null, so absent keys leave the defaults in place.
 */
package com.valnedor.mobilesso;

import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class MCMobileSSOAppleUser {
    @SerializedName("name")
    private MCMobileSSOAppleName _name = new MCMobileSSOAppleName();
    @SerializedName("email")
    private String _email = "";
}
