/*
 * Matches videos shorter than 5 minutes (300000 ms), zero duration included.
 */
package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanVideo
import java.util.concurrent.TimeUnit

val ZeroToFiveMinutesFilter: (ScanVideo) -> Boolean = { it.duration < TimeUnit.MINUTES.toMillis(5) }
