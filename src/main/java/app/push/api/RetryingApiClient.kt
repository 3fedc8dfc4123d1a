/*
 * Wraps another ApiClient with a retry limit, ten by default, and its own coroutine scope.
 */
package app.push.api

import ads.AdNetworkClassList

import scopes.ScopeFactory

public class RetryingApiClient(private val client: ApiClient, private val maxRetries: Int = 10) :
    ApiClient {
    private val scope = ScopeFactory.create(AdNetworkClassList.scopeContext())
}
