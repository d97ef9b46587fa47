/*
 * Base for mutable sets of map entries, where subclasses decide membership in containsEntry and
 * the final contains delegates to it.
 */
package collect.entry

internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    final override operator fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    override fun remove(element: E): Boolean {
        return super.remove(element)
    }
}
