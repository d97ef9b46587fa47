/*
 * Matches videos lasting 30 minutes (1800000 ms) or longer.
 */
package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanVideo
import java.util.concurrent.TimeUnit

val ThirtyPlusMinutesFilter: (ScanVideo) -> Boolean = {
    it.duration >= TimeUnit.MINUTES.toMillis(30)
}
