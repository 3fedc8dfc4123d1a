/*
 * Gives SDK test classes shared logging under one tag, plus a failure flag.
 */
package p.haeg.adnetwork

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
abstract class SdkTestBase {

    /**
     * Set by logError and never reset in this class.
     */
    var failed = false
    var message = ""

    protected fun logError(text: String) {
        // Errors are logged at info level with the error prefix and the current message appended.
        LogInstrumentation.i(DEBUG_TAG, "${DebugTag.ERROR.value}$text $message")
        failed = true
    }

    protected fun logInfo(text: String) {
        LogInstrumentation.i(DEBUG_TAG, text)
    }

    companion object {
        const val DEBUG_TAG = "[ExampleSDKTest]"
    }

}
