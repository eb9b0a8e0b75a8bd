/*
 * Mutable holder for a nullable value; reset clears it and returns the same holder for chaining.
 */
package eu.melrovo.cipher

class Ref_1<T>(var v1: T? = null) {
    fun reset(): Ref_1<T> {
        v1 = null
        return this
    }
}
