/*
 * Splits one chunk of uploaded CSV bytes into lines, turns each non-empty line into a license
 * request, and posts the requests in batches of at most 100. Atomic counters for bytes consumed
 * and licenses read are shared across chunks. Once the offset reaches the image size, the model's
 * license report is replaced with null and status NONE. A failure logs an error, adds a user event
 * and calls closeUpload with true.
 */
package eu.melrovo.user

import eu.melrovo.cipher.NewLicense_Req
import eu.melrovo.cipher.NewLicenses_Req
import eu.melrovo.personal.IFileReader
import eu.melrovo.personal.PewmLog
import eu.melrovo.personal.toInt
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.atomics.incrementAndFetch

internal class LicenseCsvChunkReader(
    private val  rdBytes: ByteArray,
    private val  csvFile: IFileReader,
    private val  usrEnv: UsrPewmEnv,
    private val  closeUpload: (Boolean)->Unit,
    private val  fileOffset: AtomicInteger,
    private val  currImgSize: Int,
    private val  model: UsrReportModel,
    private val  postReq: (NewLicenses_Req) -> Unit,
    private val  readLicenseCount: AtomicInteger)
{
    fun run() {
        // The offset is advanced before parsing, so the chunk counts as consumed even if parsing
        // throws, and the completion check below still sees it.
        fileOffset.addAndGet(rdBytes.size)
        try {
            // j marks the start of the pending line and i the scan position, so a line is the
            // bytes from j up to i.
            var i = 0
            var j = 0
            val licList = mutableListOf<NewLicense_Req>()
            fun postLicenses() {
                if (licList.size > 0) {
                    val licenses = NewLicenses_Req(licList.toTypedArray())
                    licList.clear()
                    postReq(licenses)
                }
            }
            fun addLicenseToArr() {
                // Skips empty spans, such as a chunk that begins with an end-of-line byte.
                if (j < i) {
                    val licInfo = NewLicenseFromCSV(rdBytes.decodeToString(j, i))
                    if (licInfo != null) {
                        licList.add(licInfo)
                        readLicenseCount.incrementAndGet()
                    }
                }
            }
            var k = 0
            while (i < rdBytes.size) {
                // k runs past the end-of-line bytes starting at i, if any
                k = i
                do {
                    val eol = rdBytes[k].isEOL()
                    k += eol.toInt()
                } while (true == eol && k < rdBytes.size)
                // An end-of-line run starts at i. For "ab\r\nc" at i=2, k becomes 4, "ab" is added
                // and j moves to 4, the start of "c".
                if (k != i) {
                    addLicenseToArr()
                    if (licList.size >= 100)
                        postLicenses()
                    j = k
                }
                i++
            }
            // last line without a trailing end of line
            if (k != i) {
                addLicenseToArr()
            }

            if ( licList.size != 0 )
                postLicenses()
        }
        catch ( x: Throwable ) {
            PewmLog.ERR("Failed to read file '${csvFile.fileName}', ${x.message}")
            usrEnv.addEvent_Txt("\u041e\u0448\u0431\u0438\u043a\u0430 \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438 \u0444\u0430\u0439\u043b\u0430 '${csvFile.fileName}', ${x.message}")
            closeUpload(true)
        }

        // Runs after a failure too.
        if (fileOffset.get() >= currImgSize) {
            model._licenseReport.replace(null, DeliveryStatus.NONE)
        }
    }
}
