/*
 * Uploads one already-read slice of a firmware image in consecutive blocks, each tagged with
 * version, CRC32, total size, absolute offset and upload ID. Accepted blocks add to the shared
 * transfer count; a rejection or any thrown error posts an error event and calls
 * thisCloseUpload(true). Once fileOffset reaches the image size, the firmware list report is
 * reset.
 */
package eu.melrovo.user

import eu.melrovo.cipher.MitsuImgUploadFW_Answer
import eu.melrovo.cipher.MitsuImgUploadFW_Req
import eu.melrovo.personal.IFileReader
import eu.melrovo.personal.PewmLog

import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

import kotlinx.serialization.json.Json

// Sends the image in blocks of at most uploadBlockSize16K bytes; the first server or transfer error closes the upload.
internal suspend inline fun UsrReportModel.uploadFwBlocks(
    rdBytes: ByteArray,
    uploadBlockSize16K: Int,
    usrEnv: UsrPewmEnv,
    fwVer: String,
    fileCRC32: UInt,
    currImgSize: Int,
    currFileOffset: Int,
    currUploadID: Ref.ObjectRef<Int?>,
    binFile: IFileReader,
    thisCloseUpload: (Boolean) -> Unit,
    currUploadStatus: UploadStatus,
    fileOffset: AtomicInteger,
) {
    try {
        var aOffset = 0;
        while (aOffset < rdBytes.size) {
            // The last block takes the remainder: 40000 bytes with block size 16384 go out as
            // 16384, 16384 and 7232 at slice offsets 0, 16384 and 32768.
            val chSize = minOf(rdBytes.size - aOffset, uploadBlockSize16K)
            val chBytes = rdBytes.copyOfRange(aOffset, aOffset + chSize)
            // A null client throws here and lands in the catch below, closing the upload.
            val cli = usrEnv.pewmClient!!
            val strAns = cli.reqAndAns(
                url = cli.usrLoged.urlMainApi_2, request = MitsuImgUploadFW_Req(
                    fwVersion = fwVer,
                    imgCRC32 = fileCRC32,
                    imgByteSize = currImgSize,
                    imgByteOffset = (currFileOffset + aOffset),
                    imgBytes = chBytes,
                    uploadID = currUploadID.element
                )
            )
            val ans = Json.decodeFromString<MitsuImgUploadFW_Answer>(strAns)
            // A rejection ends the loop, so no later block of this slice is sent.
            if (!ans.uploadedResult) {
                usrEnv.addEvent_Err("Ошибка сервера при загрузки файла '${binFile.fileName}', ${ans.usrMsg}")
                thisCloseUpload(true)
                break
            }
            currUploadStatus.addTransferedCount(chSize)
            usrEnv.addEvent_Txt("Загрузки файла '${binFile.fileName}', ${ans.usrMsg}")
            aOffset += chBytes.size
        }

    } catch (e: Throwable) {
        PewmLog.ERR("Failed to read file '${binFile.fileName}', ${e.message}")
        usrEnv.addEvent_Txt("Ошбика загрузки файла '${binFile.fileName}', ${e.message}")
        thisCloseUpload(true)
    }
    if (fileOffset.get() >= currImgSize) {
        _fwListReport.replace(null, DeliveryStatus.NONE)
    }
}
