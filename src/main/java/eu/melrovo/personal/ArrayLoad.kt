/*
 * Couples an array of items with a boolean load status defaulting to false.
 */
package eu.melrovo.personal

data class ArrayLoad<T>(val items: Array<T>, val loadResult:BoolResult = BoolResult(false)) {
    val size: Int get() = items.size
}
