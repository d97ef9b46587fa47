package app.extensions

/**
 * An empty filter list keeps nothing; otherwise an item stays if any filter accepts it.
 */
fun <T> List<T>.filterMatching(filters: List<(T) -> Boolean>) = filter { t -> filters.isNotEmpty() && filters.any { it(t) } }

/** Add item to the list if it is not in it, remove it if it was */
fun <T> MutableList<T>.toggleItem(item: T) {
    if (contains(item)) remove(item) else add(item)
}

/** Add item to the list if it is not in it, remove it if it was unless there is only one item */
fun <T> MutableList<T>.toggleKeepOne(item: T) {
    if (contains(item)) {
        if (size > 1) remove(item)
    } else {
        add(item)
    }
}
