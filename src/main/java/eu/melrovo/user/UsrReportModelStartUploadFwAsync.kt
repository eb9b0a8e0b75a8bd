/*
 * Starts a firmware image upload: it builds a request with the version, CRC32 and image size,
 * encrypts it, posts it, and decrypts the answer. An accepted answer stores the upload ID in
 * currUploadID. After that, the file is read through the caller's thisOnRead and thisOnStop
 * callbacks. Any thrown failure logs an error event and calls thisCloseUpload(true).
 */
package eu.melrovo.user

import eu.melrovo.cipher.MitsuImgUploadFW_Answer
import eu.melrovo.cipher.MitsuImgUploadFW_Req
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.PewmReq1
import eu.melrovo.personal.IFileReader
import eu.melrovo.personal.PewmHttpException

import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Ref

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal suspend fun usrReportModelStartUploadFwAsync(
    usrEnv: UsrPewmEnv, fwVer: String, fileCRC32: UInt, currImgSize: Int, binFile: IFileReader,
    thisCloseUpload: (onErr: Boolean) -> Unit,
    currUploadID: Ref.ObjectRef<Int?>,
    thisOnRead: (data: ByteArray) -> Unit,
    thisOnStop: (onErr: Boolean) -> Unit
): Any {
    return try {
        // The request carries an empty byte array, so no image bytes go out with this call.
        val req = MitsuImgUploadFW_Req(fwVer, fileCRC32, currImgSize, 0, ByteArray(0), null)

        val pewmClient = usrEnv.pewmClient!!
        val urlMainApi_2 = pewmClient.usrLoged.urlMainApi_2
        val httpClient = pewmClient.pewmHttpClient
        val cipher = pewmClient.pewmCipher

        val reqJson = Json.encodeToString<MitsuImgUploadFW_Req>(req)
        // encryptToBase64 stores its second output in outRef
        val outRef = AtomicReference<String?>(null)
        val param = cipher.encryptToBase64(reqJson, outRef)
        // The second output must have been set by encryptToBase64; if it is null, the assertion
        // throws and the catch handles it.
        val cryptPewmReq = PewmReq1(param, outRef.get()!!, cipher.pubKeyBase64())

        val pewmAnswer = httpClient.postPewm(urlMainApi_2, cryptPewmReq)

        // A null err, or NONE, counts as success; any other code throws.
        if (pewmAnswer.err != null && PewmHttpErr.NONE != pewmAnswer.err)
            throw PewmHttpException(pewmAnswer.err!!, pewmAnswer.msg)

        val answerJson = cipher.decryptFromBase64(pewmAnswer.msg, pewmAnswer.param)

        val answer = Json.decodeFromString<MitsuImgUploadFW_Answer>(answerJson)
        if (!answer.uploadedResult) {
            usrEnv.addEvent_Err("\u041e\u0448\u0438\u0431\u043a\u0430 \u0441\u0435\u0440\u0432\u0435\u0440\u0430 \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438 \u0444\u0430\u0439\u043b\u0430 '${binFile.fileName}', ${answer.usrMsg}")
            thisCloseUpload(true)
        } else {
            currUploadID.element = answer.uploadID
        }
        // The value returned here, or Unit from the catch, becomes the function's Any result.
        binFile.readAsByteArrayAsync(thisOnRead, thisOnStop)
    } catch (ex: Throwable) {
        // Every Throwable lands here, including the null assertions and the PewmHttpException
        // above.
        usrEnv.addEvent_Err("\u041e\u0448\u0438\u0431\u043a\u0430 \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438 \u0444\u0430\u0439\u043b\u0430 '${binFile.fileName}', ${ex.message}")
        thisCloseUpload(true)
    }

}
