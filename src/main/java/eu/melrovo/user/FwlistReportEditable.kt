/*
 * Wraps an FwListReportAnswer with an upload status kept in an AtomicReference; the setter swaps
 * the status atomically and returns the previous one.
 */
package eu.melrovo.user

import eu.melrovo.cipher.FwListReportAnswer
import java.util.concurrent.atomic.AtomicReference

class FwlistReportEditable(
    /** The original answer.
     * */
    val fwListReport: FwListReportAnswer
)
{
    private val _uploadStatus= AtomicReference<UploadStatus?>(null)
    fun getFwUploadStatus(): UploadStatus? =
    this._uploadStatus.get()

    fun setFwUploadStatus(newStatus_: UploadStatus?): UploadStatus? =
    this._uploadStatus.getAndSet(newStatus_)

}
