/*
 * Wraps a lambda as a Runnable, so run simply invokes it.
 */
package app.support

class PostAtTimeRunnable(
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        action()
    }
}
