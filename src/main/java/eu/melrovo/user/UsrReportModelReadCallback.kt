package eu.melrovo.user

import eu.melrovo.cipher.NewLicenses_Req
import eu.melrovo.personal.IFileReader
import java.util.concurrent.atomic.AtomicInteger

/**
 * Adapts a byte-chunk callback to LicenseCsvChunkReader, binding the upload state so each
 * chunk read from the reader goes to the model with the same counters and callbacks.
 */
class UsrReportModelReadCallback(
    private val  model: UsrReportModel,
    private val  reader: IFileReader,
    private val  env: UsrPewmEnv,
    private val  closeUpload: (Boolean)->Unit,
    private val  fileOffset: AtomicInteger,
    private val  currImgSize: Int,
    private val  postReq: (NewLicenses_Req) -> Unit,
    private val  readLicenseCount: AtomicInteger) : (ByteArray) -> Any? {
    override operator fun invoke(p1: ByteArray) : Any? = LicenseCsvChunkReader(
        p1,
        reader,
        env,
        closeUpload,
        fileOffset,
        currImgSize,
        model,
        postReq,
        readLicenseCount).run()
}
