/*
 * Wraps a mutable boolean that callers can combine across several steps, with setters returning
 * the same instance so calls can be chained.
 */
package eu.melrovo.personal

data class BoolResult(private var bResult:Boolean = true) {
    fun isTrue(): Boolean {
        return bResult
    }
    fun setFalse(): BoolResult {
        bResult = false
        return this
    }
    fun setTrue() {
        bResult = true
    }
    fun applyFalse(other_: BoolResult): BoolResult {
        return applyFalse(other_.bResult)
    }
    /**
     * One-way combine: a false input clears the flag, but a true input never sets it back.
     */
    fun applyFalse(other_: Boolean): BoolResult {
        if (!other_) bResult = false
        return this
    }
}
