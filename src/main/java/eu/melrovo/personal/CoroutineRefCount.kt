/*
 * Counts references with atomics and keeps a flag that says whether any are still held.
 */
package eu.melrovo.personal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class CoroutineRefCount : IRefCount
{
    private val coroutineRefCount = AtomicInteger(0);
    private val inProgress = AtomicBoolean(false)

    override fun refCount(): Int { return coroutineRefCount.get(); }
    fun addRef() {
        coroutineRefCount.incrementAndGet()
        // After each change the flag is recomputed from the count, so it is true while the count
        // is above zero.
        updateInProgress()
    }

    fun releaseRef() {
        coroutineRefCount.decrementAndGet()
        updateInProgress()
    }

    fun updateInProgress() {
        inProgress.set(coroutineRefCount.get() > 0) }
    }
