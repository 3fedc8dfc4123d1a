/*
 * Gson model mapping first_name and last_name to fields that start as empty strings, so keys
 * missing from the JSON stay empty rather than null.
 */
package com.valnedor.mobilesso;

import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class MCMobileSSOAppleName {
    @SerializedName("first_name")
    private String _firstName = "";
    @SerializedName("last_name")
    private String _lastName = "";
}
