/*
 * Provides trace, which runs a block inside a named trace section through TraceCompat and returns
 * the block's value; being inline, the block can return from its caller.
 */
package app.support

import androidx.core.os.TraceCompat

/**
 * The finally block ends the section even if block throws or returns early, so begin and end calls
 * stay paired.
 */
inline fun <T> trace(sectionName: String, block: () -> T): T {
    TraceCompat.beginSection(sectionName)
    try {
        return block()
    } finally {
        TraceCompat.endSection()
    }
}
