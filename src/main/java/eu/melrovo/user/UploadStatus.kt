package eu.melrovo.user

import java.util.concurrent.atomic.AtomicInteger

/** Upload status base
 * @param uploadName The upload name
 * @param totalByteCount the total bytes to be uploaded
 * @param _transferedByteCount the bytes transfered so far (mutate through method addTransferedCount())
 * */
class UploadStatus (

    val uploadName: String,
    val totalByteCount: Int,
    private val _transferedByteCount: AtomicInteger = AtomicInteger(0)
) {
    /** The current percent done
     * */
    public val percent: Int get() = if (this.totalByteCount <= 0) 0 else (this._transferedByteCount.get() * 100.0f / this.totalByteCount).toInt()

    /** Add the newly uploaded bytes count to the transfered bytes count of this UploadStatus
     * @return The new transfered bytes count
     * */
    public fun addTransferedCount (addedBytes_: Int): Int { return this._transferedByteCount.addAndGet(addedBytes_) }
}
