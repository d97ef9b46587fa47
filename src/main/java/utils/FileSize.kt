package utils

import app.contacts.CommonUtils

/**
 * Size in bytes as readable text, e.g. 1536 gives "1.5 KB".
 */
fun Long.formatFileSize(): String = CommonUtils.formatFileSize(this)
