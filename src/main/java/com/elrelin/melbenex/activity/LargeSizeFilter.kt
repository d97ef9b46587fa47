package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanModel
import app.contacts.AppConstants

/**
 * SIZE_500_KB and up. A length of exactly Long.MAX_VALUE is excluded.
 */
val LargeSizeFilter: (ScanModel) -> Boolean = { it.length >= AppConstants.SIZE_500_KB && it.length < Long.MAX_VALUE }
