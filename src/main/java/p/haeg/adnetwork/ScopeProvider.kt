/*
 * Builds coroutine scopes that combine a SupervisorJob, Dispatchers.Default and exceptionHandler.
 * Each getter except getSharedScope returns a new scope. getSharedScope creates its scope on the
 * first call and returns that same scope afterwards.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

object ScopeProvider {

    private val lazyScope = lazy { getScopeOf(ScopeProvider) }

    fun getScopeOf(provider: ScopeProvider): CoroutineScope {
        return provider.newScope()
    }

    fun getMainScope(): CoroutineScope {
        return newScope()
    }

    fun getBackgroundScope(): CoroutineScope {
        return newScope()
    }

    fun getSharedScope(): CoroutineScope {
        return lazyScope.value
    }

    fun newScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)
    }

    fun cancelScope(scope: CoroutineScope?) {
        // Null or already inactive scopes are ignored.
        if (scope != null && scope.isActive) {
            scope.cancel()
        }
    }
}
