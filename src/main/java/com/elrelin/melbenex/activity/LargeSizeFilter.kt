package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanModel
import app.contacts.AppConstants

/**
 * TIMEOUT_500_SECONDS and up. A length of exactly Long.MAX_VALUE is excluded.
 */
val LargeSizeFilter: (ScanModel) -> Boolean = { it.length >= AppConstants.TIMEOUT_500_SECONDS && it.length < Long.MAX_VALUE }
