/*
 * Maps each filter kind to the Int code that ColFilter stores in filterType.
 */
package eu.melrovo.cipher

enum class ColFilterType(val type: Int) {
    STRING_SEARCH(0),
    INT_ID(1)
}
