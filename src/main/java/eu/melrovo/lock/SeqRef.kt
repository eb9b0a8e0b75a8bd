package eu.melrovo.lock

/**
 * Cursor into a sequence, tagged with that sequence's hashCode at construction so it can be
 * compared later.
 */
class SeqRef<T>( seq_: PewmSeq<T>)
{
  private var _ref: SeqPos<T>? = null
  private val _seqHashCode     = seq_.hashCode()
  
  fun getRef() = _ref
  fun getSeqHashCode() = _seqHashCode
  
  /**
   * Returns this so calls can be chained.
   */
  fun setRef( newRef_: SeqPos<T>?): SeqRef<T>
  {
    _ref = newRef_
    return this
  }
}
