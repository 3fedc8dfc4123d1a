/*
 * Static helpers that share no state. They check whether a WebView is available by trying two
 * provider packages and then CookieManager. They also test a string for padded Base64 shape,
 * compare dotted numeric version strings, and build a store-listing URL.
 */
package p.haeg.adnetwork

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.CookieManager
import kotlin.math.min

internal object AppUtils {

    /**
     * A failed lookup, a missing package or a null applicationInfo all give false.
     */
    private fun isPackageEnabled(context: Context, packageName: String): Boolean =
        runCatching {
            // API 33 and later need the PackageInfoFlags overload, and older levels take plain int
            // flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            else
                context.packageManager.getPackageInfo(packageName, 0)
        }.getOrNull()?.applicationInfo?.enabled ?: false

    fun isBase64(str: String?): Boolean {
        // Padded Base64 always has a length that is a multiple of 4. An empty string passes this
        // test but then fails the regex, whose final group is required.
        if (str == null || str.length % 4 != 0) return false
        // E.g. "abcd" and "ab==" match, but "a=bc" does not.
        val base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)\$"
        return base64Pattern.toRegex().matches(str)
    }

    fun isWebViewAvailable(context: Context): Boolean {
        return if (isPackageEnabled(context, "com.google.android.webview") || isPackageEnabled(
                context,
                "com.android.webview"
            )
        ) {
            true
        } else {
            // If neither package is enabled, any exception from getting CookieManager makes the
            // result false.
            runCatching {
                CookieManager.getInstance()
            }.isSuccess
        }
    }

    /**
     * E.g. "1.10" vs "1.9" gives 1 since 10 > 9. "1.2" vs "1.2.0" gives -1 because the shared
     * parts match and the longer list wins.
     */
    fun compareVersions(firstVersion: String, secondVersion: String): Int {
        // If versions are strictly equal, we don't have to compare rest substrings.
        if (firstVersion == secondVersion) {
            return 0
        }
        val firstVersionComponents = firstVersion.split(".")
        val secondVersionComponents = secondVersion.split(".")

        val minComponentsCount = min(firstVersionComponents.size, secondVersionComponents.size)

        for (i in 0 until minComponentsCount) {
            // A non-numeric or empty component, as in "1.0-beta" or "1..2", throws
            // NumberFormatException here, uncaught.
            val firstComponent = firstVersionComponents[i].toInt()
            val secondComponent = secondVersionComponents[i].toInt()

            if (firstComponent > secondComponent) {
                return 1
            } else if (firstComponent < secondComponent) {
                return -1
            }
        }

        // All shared components are equal, so the version with more components is greater.
        if (firstVersionComponents.size > secondVersionComponents.size) {
            return 1
        } else if (firstVersionComponents.size < secondVersionComponents.size) {
            return -1
        }

        return 0
    }

    fun getPlayStoreUrl(packageName: String?): String {
        return "https://play.google.com/store/apps/details?id=$packageName"
    }

}
