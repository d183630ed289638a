/*
 * Removes, in place, every element that matches the predicate.
 */
package unnamed

object ListHelper {
    fun <T> removeMatching(list: MutableList<T>, predicate: (T) -> Boolean) {
        list.removeAll(predicate)
    }
}
