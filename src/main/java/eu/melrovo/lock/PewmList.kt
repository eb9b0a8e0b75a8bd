/*
 * List guarded by its own RWLock: reads take a read grant and return the value at once, while
 * every change runs as a coroutine that first takes a write grant. Changes return a Job, so a
 * caller must join it before relying on the change. wrRev counts the write grants taken, which
 * lets callers notice that the list may have changed.
 */
package eu.melrovo.lock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

class PewmList<T>( cmpItem_: Comparator<in T>)
{
  val _listObj              = mutableListOf<T>()
  val rwLock                = RWLock()
  
  val _cmpItem : Comparator<in T> = cmpItem_
  
  val count get() = _listObj.size
  val wrRev get() = rwLock.wrRev
  
  fun isInx( inx_: Int) = (0 <= inx_ && inx_ < _listObj.size)
  
  fun get( inx_: Int): T?
  {
    var item: T? = null
    // The result is null both for an index out of range and when no read grant is obtained.
    runRd{ item = if( true == isInx( inx_)) _listObj[inx_] else null }
    return item
  }
  
  /**
   * The Unconfined dispatcher starts the block on the calling thread, so the item may already be
   * added when the Job is returned.
   */
  fun appendAsync( newVal_: T): Job = runAsyncWr{ _listObj.add( newVal_)}
  
  fun addFirstAsync( newVal_: T): Job = runAsyncWr{ _listObj.add( 0, newVal_)}

  /**
   * The item goes before the first item that the comparator puts after it, so equal items keep
   * their insertion order.
   */
  fun insertAsync( newVal_: T): Job = runAsyncWr{
    // With items 1, 3, 3, 5 and a new 3, the first index holding a greater item is 3, so the new 3
    // goes after the existing ones; when no item is greater it is appended.
    val inx_ = _listObj.indices.firstOrNull{ 0 < cmpListItem( it, newVal_) } ?: _listObj.size
    _listObj.add( inx_, newVal_)}

  /**
   * An index out of range is ignored, and the Job still completes.
   */
  fun removeAsync( inx_: Int) = runAsyncWr{ if( isInx( inx_)) _listObj.removeAt( inx_)}
  
  private fun cmpListItem( inx0_: Int, expectedItem_: T) = _cmpItem.compare( _listObj[inx0_], expectedItem_)

  // == RD code =================================================================================
  
  private fun runRd( rdBlock_: () -> Unit) = rwLock.newSectionRD().use{ if( true == it.wait4lock()) { rdBlock_(); true} else false}
  
  // == WR code =================================================================================
  
  private fun runAsyncWr( wrBlock_: () -> Unit) = runAsync{ rwLock.newSectionWR().use { if( true == it.wait4lockAsync()) wrBlock_() }}
  
  // == Scopes ==================================================================================
  
  private fun runAsync( block_: suspend CoroutineScope.() -> Unit): Job
       = GlobalScope.async( context   = Dispatchers.Unconfined,
                            block     = block_)
                                
}
