/*
 * Holds at most one write grant; wait4lockAsync suspends until the lock answers, and close
 * releases the grant only if this section still holds it, so a second close does nothing.
 */
package eu.melrovo.lock

import java.io.Closeable

class LockSectionWR(lockWR_ : ILockWR): Closeable
{
  private var _isLocked = false
  private val _lockWR   = lockWR_
  val         isLocked  get() = true == _isLocked

  suspend fun wait4lockAsync(): Boolean
  {
    if(true == this.isLocked)
    {
      return true
    }
    _isLocked = _lockWR.wait4lockWR_async()

    return _isLocked
  }

  fun unlockWR() : Boolean
  {
    if(false == this.isLocked)
    {
      return false
    }
    _isLocked = false
    _lockWR.unlockWR()
    return true
  }

  override fun close()
  {
    this.unlockWR()
  }
}
