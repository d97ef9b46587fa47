/*
 * Billing's purchase result is written as the ads-disabled flag, so true turns ads off.
 */
package purchase

import android.content.Context
import prefs.AdsPreferences

/** The purchase that billing reported, saved where the splash reads it (ads off on next start). */
object PurchaseState {
    fun setPurchased(context: Context, purchased: Boolean) {
        AdsPreferences.setAdsDisabled(context, purchased)
    }
}
