package eu.melrovo.lock

import java.util.concurrent.atomic.AtomicReference

/**
 * Doubly linked node whose value and links are each read and set atomically, one field at a time.
 */
class SeqPos<T>(val_: T, prev_: SeqPos<T>?, next_: SeqPos<T>?)
{
  private val _val  = AtomicReference( val_)
  private val _prev = AtomicReference( prev_)
  private val _next = AtomicReference( next_)
  
  fun getValue() = _val.get()
  
  fun getPrev() = _prev.get()
  fun getNext() = _next.get()
  
  fun setPrev( prev_: SeqPos<T>?) = _prev.set( prev_)
  fun setNext( next_: SeqPos<T>?) = _next.set( next_)
  
  fun setVal( newVal_: T) = _val.set( newVal_)
  
  /**
   * Drops both links; the neighbours keep their own links to this node.
   */
  fun release()
  {
    setPrev( null)
    setNext( null)
  }
}
