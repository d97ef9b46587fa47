/*
 * Singleton function object that pairs any two values, nulls included, into a Kotlin Pair.
 */
package app.pair

object PairFactory : (Any?, Any?) -> Pair<Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Pair<Any?, Any?> = first to second
}
