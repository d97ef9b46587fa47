/*
 * launchStore opens the calling app's own listing, while launchStoreForApp opens the listing of
 * any package id. A market: link is tried first and the web page second.
 */
package rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the store page of an app: the store app when one is installed, the store's web page
 * otherwise.
 */
object StoreLauncher {

    fun launchStore(context: Context) {
        launchStoreForApp(context, context.packageName)
    }

    fun launchStoreForApp(context: Context, appId: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
        // NEW_TASK lets this start from a non-activity context, such as the application context,
        // which would otherwise throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val web = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appId")
            )
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(web)
            } catch (e2: ActivityNotFoundException) {
                // If no browser is available either, the trace is printed and nothing opens; the
                // caller receives no signal.
                e2.printStackTrace()
            }
        }
    }
}
