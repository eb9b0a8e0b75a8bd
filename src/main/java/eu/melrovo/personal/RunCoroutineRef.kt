/*
 * Runs one suspending block on GlobalScope under a time limit and holds a reference on the shared
 * CoroutineRefCount while it may run. The constructor adds the reference first and then starts the
 * job. close releases it at most once, and the job's finally block calls close, so the count drops
 * when the block finishes, throws, times out or is cancelled. A caught error is kept in exitErr
 * and logged.
 */
package eu.melrovo.personal

import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

@Suppress("LocalVariableName")
class RunCoroutineRef<T> (ioCoroutineRefCount: CoroutineRefCount,
                          maxRunMillis: Long,
                          context_: CoroutineContext = EmptyCoroutineContext, runBlock: suspend()->T):
    Closeable {

    var currJob: Deferred<Unit>? = null
    val closedAtomic = AtomicBoolean(false)
    val coroutineRefCount = ioCoroutineRefCount
    private var _exitErr: Throwable? = null
    val exitErr: Throwable?
        get() = _exitErr

    init {
        coroutineRefCount.addRef()
        runAsync(context_, maxRunMillis, runBlock)
    }

    override fun close(){

        // getAndSet returns the old flag, so only the first caller releases; calls from finally
        // and from runAsync stay no-ops.
        if( true == closedAtomic.getAndSet(true) ) {
            return
        }

        coroutineRefCount.releaseRef()
    }

    fun isProcessing(): Boolean{
        return null != currJob && true == currJob?.isActive
    }

    private fun runAsync(context_: CoroutineContext, maxRunMillis: Long, runBlock: suspend ()->T):RunCoroutineRef<T> {
        currJob?.cancel(CancellationException("RunCoroutineRef.runAsync.msg", Exception("RunCoroutineRef.runAsync")))

        currJob = GlobalScope.async(context_) {
            try {
                // A non-positive maxRunMillis makes withTimeout throw at once, so that error lands
                // in exitErr.
                withTimeout(maxRunMillis) {
                    runBlock()
                }
            }
            catch(err: Throwable)
            {
                _exitErr = err
                PewmLog.ERR("Async call", err)
            }
            finally { //Release the reference even if the job was cancelled
                close()
            }
        }

        // If the job has already ended here, close is called at once; the atomic flag stops a
        // second release.
        if( null != currJob && false == currJob?.isActive ) {
            close()
        }

        return this
    }
}
