/*
 * Matches videos lasting from 5 minutes (300000 ms) up to, but not including, 30 minutes.
 */
package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanVideo
import java.util.concurrent.TimeUnit

val FiveToThirtyMinutesFilter: (ScanVideo) -> Boolean = {
    it.duration >= TimeUnit.MINUTES.toMillis(5) && it.duration < TimeUnit.MINUTES.toMillis(30)
}
