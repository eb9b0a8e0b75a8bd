/*
 * Holds at most one read grant and releases it on close; unlockRD calls the lock only while this
 * section holds the grant, so repeated close calls release it once.
 */
package eu.melrovo.lock

import java.io.Closeable

class LockSectionRD(lockRD_ : ILockRD): Closeable
{
  private var _isLocked = false
  private val _lockRD   = lockRD_
  val  isLocked         get() = true == _isLocked

  fun wait4lock(): Boolean
  {
    if(true == this.isLocked)
    {
      return true
    }
    _isLocked = _lockRD.wait4lockRD()
    return _isLocked
  }

  fun unlockRD() : Boolean
  {
    if(false == this.isLocked)
    {
      return false
    }
    _isLocked = false
    _lockRD.unlockRD()
    return true
  }

  override fun close()
  {
    this.unlockRD()
  }
}
