/*
 * Reports the installed Mintegral SDK version for adapter version checks, and treats the SDK as
 * supported only when its configuration class can be loaded.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mbridge.msdk.out.MBConfiguration

internal class MintegralSdkAdapter : AdapterVersionChecker() {

    override val adSdk = AdSdk.MINTEGRAL

    override fun getAdapterVersion(): String = VersionReader.readSdkVersion()

    override fun isVersionSupported(): Boolean = MediationUtils.isClassAvailable("com.mbridge.msdk.out.MBConfiguration")

    companion object VersionReader {

        fun readSdkVersion(): String =
            try {
                val sdkVersion = AdapterManager
                    .getVersionFromField(MBConfiguration::class.java, "SDK_VERSION")
                // Only the second segment survives the split, so "a_b_c" yields "b".
                sdkVersion
                    .takeIf { !it.contains("_") }
                    ?: sdkVersion.split("_")[1] // prefixed version, keep the part after "_"
            } catch (e: Exception) {
                // Any exception from reading or splitting is logged and the version becomes "0".
                MibeFenLogger.logException(e)
                "0"
            }
    }
}
