package com.elrelin.melbenex.model

import java.io.File

/**
 * One file held in a recycle bin folder; type is a FileType.type value.
 */
data class RecycleBinFile(val file: File?, val type: Int?)
