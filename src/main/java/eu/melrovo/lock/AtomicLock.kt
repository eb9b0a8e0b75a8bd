/*
 * Spin lock on one atomic flag: a caller takes it by switching the flag from false to true,
 * retrying after a one-millisecond pause, and releases it with unlock.
 */
package eu.melrovo.lock

import eu.melrovo.personal.SleepMillis
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

class AtomicLock()
{
  val DelayMillis = 1L
  
  private val _lock      = AtomicBoolean( false)
  val         isLocked : Boolean get() = true == _lock.get()

  fun unlock()
  {
    _lock.set( false)
  }
  
  suspend fun wait4lockAsync()
  {
    // compareAndSet lets one caller win; the others suspend rather than block the thread between
    // tries.
    while( false == _lock.compareAndSet( false, true))
    {
      delay( DelayMillis)
    }
  }

  fun wait4lock()
  {
    while( false == _lock.compareAndSet( false, true))
    {
      SleepMillis( DelayMillis)
    }
  }
}
