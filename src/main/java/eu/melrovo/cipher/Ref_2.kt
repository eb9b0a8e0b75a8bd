/*
 * Mutable holder for a value; reset swaps in a new value and returns the same holder for chaining.
 */
package eu.melrovo.cipher

class Ref_2<T>(var v2: T) {
    fun reset(newVal_: T): Ref_2<T> {
        v2 = newVal_
        return this
    }
}
