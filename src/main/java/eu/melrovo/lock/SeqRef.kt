/*
 * Pairs a position with the hash code of the sequence it was made for.
 */
package eu.melrovo.lock

class SeqRef<T : Any>( seq_: PewmSeq<T>)
{
  var ref: SeqPos<T>? = null
  private val _seqHashCode     = seq_.hashCode()
  
  fun getSeqHashCode() = _seqHashCode
}
