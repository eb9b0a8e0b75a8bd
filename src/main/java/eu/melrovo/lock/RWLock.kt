/*
 * Reader-writer lock whose grant decisions are made while the inner AtomicLock is held; readers
 * block the thread and writers suspend, each retrying. A read grant needs _lockWr false, and a
 * write grant needs no read grant held. _lastDoneCnt counts read grants since the last write, up
 * to MaxDoneCntRD, so that pending writers are preferred once readers reach that count.
 */
package eu.melrovo.lock

import eu.melrovo.personal.SleepMillis
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay

class RWLock(): ILockWR, ILockRD
{
  private val TryLockDelayMillis = 1L
  // Upper bound of consecutive read grants while writers are pending
  private val MaxDoneCntRD         = 10
  
  private val _lock           = AtomicLock()
  private val _wrRev          = AtomicInteger( 0)
  private val _pendingLockWr  = AtomicInteger( 0)
  private val _pendingLockRd  = AtomicInteger( 0)
  private val _lockWr         = AtomicBoolean( false)
  private val _lockRefCntRD   = AtomicInteger( 0)
  private val _lastDoneCnt    = AtomicInteger( 0)
  
  val pendingLockWR get() = _pendingLockWr.get()
  val pendingLockRD get() = _pendingLockRd.get()
  val isLockWr      get() = true == _lockWr  .get()
  val lockRefCntRD  get() = _lockRefCntRD    .get()
  val lastDoneCnt   get() = _lastDoneCnt     .get()
  val wrRev         get() = _wrRev           .get()
  
  fun newSectionRD() = LockSectionRD( this)
  fun newSectionWR() = LockSectionWR( this)
  
  override fun wait4lockRD(): Boolean
  {
    var doneRD = false
    _pendingLockRd.incrementAndGet()
    do {
      _lock.wait4lock()
      if( 1 > _pendingLockRd.get())
      { _lock.unlock()
        break
      }
      // Readers give way only when a writer is pending and the read count has reached the cap:
      // after a write, ten reads raise the count from -1 to 10, so an eleventh reader sleeps and
      // retries.
      val workingWR = 1 <= _pendingLockWr.get() && MaxDoneCntRD <= _lastDoneCnt.get()
      doneRD = (false == workingWR && false == _lockWr.get())
      if( true == doneRD)                // Wenn kein WR erledigt wird
      if(   0  > _lastDoneCnt.get()) _lastDoneCnt.set( 0)
      if(   true == doneRD) {
        _lockRefCntRD.incrementAndGet()
        _pendingLockRd.decrementAndGet()
        if(MaxDoneCntRD < _lastDoneCnt.incrementAndGet()) {
          _lastDoneCnt.set( MaxDoneCntRD)
        }
      }
      _lock.unlock()
      if( true == workingWR) SleepMillis( TryLockDelayMillis)
    }    while( false == doneRD)
    if( false == doneRD) _pendingLockRd.decrementAndGet()
    return doneRD
  }
  
  override suspend fun wait4lockWR_async(): Boolean
  {
    var doneWR = false
    _pendingLockWr.incrementAndGet()
    _lock.wait4lockAsync()
    do{
      if( 1 > _pendingLockWr.get())
      { _lock.unlock()
        break
      }
      
      // A writer waits while readers are pending and fewer than MaxDoneCntRD reads followed the
      // last write, and also while any read grant is still held.
      val workingRD   = 1 <= _pendingLockRd.get() && MaxDoneCntRD > _lastDoneCnt.get()
      doneWR          = (false == workingRD   &&
                         0    >= _lockRefCntRD.get() &&
                         true == _lockWr.compareAndSet( false, true))
      
      if( true == doneWR)
        if( 0 < _lastDoneCnt.get()) _lastDoneCnt.set( 0)
      
      if( true == doneWR) { _pendingLockWr.decrementAndGet()
                                // -1 marks a fresh write grant; the next read grant resets it to 0
                                // before counting.
                                _lastDoneCnt.set( -1)
                                     _wrRev.incrementAndGet()
      }
      
      _lock.unlock()
      if( true == workingRD) delay( TryLockDelayMillis)
      if( false == doneWR  )  _lock.wait4lockAsync()
    } while( false == doneWR)
    if( false == doneWR) _pendingLockWr.decrementAndGet()
    return doneWR
  }
  
  override fun unlockRD()
  {
    _lockRefCntRD.decrementAndGet()
  }
  
  override fun unlockWR()
  {
    _lockWr.set( false)
  }
  
}
