/*
 * OkHttp authenticator that answers an authentication challenge by asking the SSO manager to
 * reload its session. It then blocks until a status callback arrives or ten seconds pass. On
 * success it rebuilds the failed request with a fresh bearer header; otherwise it returns null,
 * which tells OkHttp to stop retrying.
 */
package app.network

import app.ui.buildBearerHeader
import com.valnedor.mobilesso.AuthStatusListener
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import com.valnedor.mobilesso.SsoManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.logging.Logger2
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(private val mcMobileSSO: SsoManager) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {

        return if (refreshToken()) {
            response.request.newBuilder().removeHeader("Authorization")
                .header("User-Agent", "Newsapp-mobileapp-Android/2.3.9-105")
                .addHeader("Authorization", mcMobileSSO.buildBearerHeader()).build()
        } else {
            null
        }
    }

    private fun refreshToken(): Boolean {
        val ref = Ref.BooleanRef()
        val countDownLatch = CountDownLatch(1)
        val ssoUserCallback = SsoAuthCallback(ref, this, countDownLatch)
        try {
            val mcMobileSSO = this.mcMobileSSO
            // Registered before reloadSession, so a status reported during that call still reaches
            // the callback.
            mcMobileSSO.addListener(ssoUserCallback)
            this.mcMobileSSO.reloadSession()
            // The timeout flag is only logged; the result comes from ref.element, which stays
            // false unless an Authenticated status arrived.
            val waiting = countDownLatch.await(10, TimeUnit.SECONDS)
            Logger2.log("Count Down waiting: $waiting")
        } catch (exception: Throwable) {
            exception.printStackTrace()
        } finally {
            // Runs even after a timeout or exception, so the callback is always detached here,
            // whether or not it already removed itself.
            mcMobileSSO.removeListener(ssoUserCallback)
        }
        return ref.element

    }

    class SsoAuthCallback(
        private val ref: Ref.BooleanRef,
        private val authenticator: TokenAuthenticator,
        private val latch: CountDownLatch
    ) : AuthStatusListener {

        override fun onAuthStatus(authStatus: MCMobileSSOAuthStatus, authMessage: String) {
            ref.element = authStatus === MCMobileSSOAuthStatus.Authenticated
            authenticator.mcMobileSSO.removeListener(this)
            latch.countDown()
        }
    }
}
