/*
 * Node of a doubly linked chain whose value and links sit in atomic references, so each single get
 * or set is atomic; release drops both links.
 */
package eu.melrovo.lock

import java.util.concurrent.atomic.AtomicReference

class SeqPos<T>(val_: T, prev_: SeqPos<T>?, next_: SeqPos<T>?)
{
  private val _val  = AtomicReference( val_)
  private val _prev = AtomicReference( prev_)
  private val _next = AtomicReference( next_)
  
  var value: T
    get() = _val.get()
    set( newVal_) = _val.set( newVal_)
  
  var prev: SeqPos<T>?
    get() = _prev.get()
    set( prev_) = _prev.set( prev_)
  var next: SeqPos<T>?
    get() = _next.get()
    set( next_) = _next.set( next_)
  
  fun release()
  {
    prev = null
    next = null
  }
}
