/*
 * Receives a broadcast that carries the app the user chose to share to
 * (Intent.EXTRA_CHOSEN_COMPONENT) and passes it on inside the process with a platform label.
 * createIntent builds the explicit intent with the private share action that onReceive checks for.
 * onReceive maps the chosen package through platformsByPackage and resends the same intent through
 * LocalBroadcastManager under a second action, with the label stored under PLATFORM_KEY. Only
 * local receivers registered for that second action see the result.
 */
package com.obveren.short_forms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.UiUtils

class SharedReceiver : BroadcastReceiver() {

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // A null intent or any other action is ignored.
        if (intent?.action == ACTION_SOCIAL_SHARE) {
            val target =
                UiUtils.getComponentNameExtra(intent, Intent.EXTRA_CHOSEN_COMPONENT)

            // The lookup lowercases both sides, so a package "com.WhatsApp" yields "whatsapp",
            // while an unlisted package such as "org.example.app" is passed on unchanged as the
            // label.
            val key = target?.packageName ?: ""
            // Map the chosen app's package to a platform label, falling back to the package name
            val platform = platformsByPackage
                .entries
                .firstOrNull { it.key.lowercase() == key.lowercase() }?.value ?: key

            // With a null context nothing is rebroadcast.
            context?.run {
                // The received intent itself is reused, so its other extras, including the chosen
                // component, travel along with the new action.
                intent.action = ACTION_PLATFORM
                intent.putExtra(PLATFORM_KEY, platform)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }
    }

    companion object {
        private const val ACTION_SOCIAL_SHARE =
            "com.obveren.short_forms.SharedReceiver.action_social_share"
        private const val ACTION_PLATFORM =
            "com.obveren.short_forms.SharedReceiver.action_platform"
        const val PLATFORM_KEY = "target_platform_key"

        /**
         * Returns an explicit intent aimed at this receiver with the one action onReceive acts on.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SharedReceiver::class.java)
                .apply {
                    action = ACTION_SOCIAL_SHARE
                }
        }

        /**
         * Keys are package names, and labels differ in case and style, e.g. "Messenger" and
         * "signal private messenger"; several packages share one label.
         */
        val platformsByPackage = mapOf(
            "com.whatsapp" to "whatsapp",
            "com.whatsapp.w4b" to "whatsapp",
            "com.instagram.barcelona" to "threads",
            "com.instagram.android" to "instagram",
            "com.facebook.katana" to "facebook",
            "com.facebook.lite" to "facebook lite",
            "com.facebook.orca" to "Messenger",
            "com.twitter.android" to "x",
            "com.linkedin.android" to "linkedin",
            "com.google.android.gm" to "gmail",
            "com.google.android.apps.docs" to "google-docs",
            "com.microsoft.teams" to "ms-teams",
            "com.microsoft.office.outlook" to "ms-outlook",
            "com.samsung.android.messaging" to "samsung-messaging",
            "com.samsung.android.app.notes" to "samsung-notes",
            "com.samsung.android.app.sharelive" to "samsung-sharelive",
            "com.slack" to "slack",
            "org.telegram.messenger" to "telegram",
            "com.viber.voip" to "viber",
            "us.zoom.videomeetings" to "zoom",
            "com.imo.android.imoim" to "imo",
            "jp.naver.line.android" to "line",
            "com.tencent.mm" to "wechat",
            "org.thoughtcrime.securesms" to "signal private messenger",
            "com.skype.raider" to "skype",
        )
    }
}
