/*
 * Mutable grid scroll position: the first visible item and its offset, both defaulting to zero.
 */
package eu.melrovo.personal

data class GridScrollData(
    var firstVisibleItemIndex:Int = 0,
    var firstVisibleItemScrollOffset:Int = 0
)
