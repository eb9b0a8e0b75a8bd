/*
 * Sends one batch of license requests to the main API as JSON encrypted by the client's cipher,
 * then decrypts and decodes the reply into per-serial results. Serials that succeeded are gathered
 * into one text event, and each failure gets its own error event. Any exception ends up as a
 * single failure event. In every case the batch size is added to the processed counter, and the
 * job whose addition reaches the read count closes out the report.
 */
package eu.melrovo.user

import eu.melrovo.cipher.NewLicenses_Answer
import eu.melrovo.cipher.NewLicenses_Req
import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.PewmReq1
import eu.melrovo.personal.IFileReader
import eu.melrovo.personal.PewmHttpException

import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class LicenseGenerationJob(
    private val processedLicenseCount: AtomicInteger,
    private val request: NewLicenses_Req,
    private val usrEnv: UsrPewmEnv,
    private val csvFile: IFileReader,
    private val readLicenseCount: AtomicInteger,
    private val model: UsrReportModel
) {
    suspend fun run() {
        try {
            // A missing client throws here; the catch logs it as a failure, and the finally block
            // still counts the batch.
            val pewmClient = usrEnv.pewmClient!!
            val url = pewmClient.usrLoged.urlMainApi_2
            val httpClient = pewmClient.pewmHttpClient
            val cipher = pewmClient.pewmCipher

            // The encrypted request travels with the cipher's extra parameter and public key
            val requestJson = Json.encodeToString(request)
            // The cipher's extra parameter comes back through this reference, and the !! below
            // requires encryptToBase64 to have set it.
            val cipherParam = AtomicReference<String?>(null)
            val encrypted = cipher.encryptToBase64(requestJson, cipherParam)
            val pewmReq = PewmReq1(encrypted, cipherParam.get()!!, cipher.pubKeyBase64())

            val requestBody = pewmReq.toJSON()
            val httpAnswer = httpClient._httpClient.post(url) {
                headers {
                    contentType(ContentType.Application.Json)
                }
                setBody(requestBody)
            }
            val answerJson: String = httpAnswer.body()
            val pewmAnswer = Json.decodeFromString<PewmAnswer1>(answerJson)
            // An err of null or NONE both mean success; any other code becomes a PewmHttpException
            // carrying msg and goes to the catch below.
            if (pewmAnswer.err != null && PewmHttpErr.NONE != pewmAnswer.err) {
                throw PewmHttpException(pewmAnswer.err!!, pewmAnswer.msg)
            }
            // The reply's msg is decrypted with the param sent alongside it in the same answer.
            val decrypted = cipher.decryptFromBase64(pewmAnswer.msg, pewmAnswer.param)
            val answer = Json.decodeFromString<NewLicenses_Answer>(decrypted)

            // If results A and C succeed and B fails, sb ends as "A, C" and B gets one error
            // event.
            val sb = StringBuilder()
            answer.newLicenseResult.forEach { r ->
                if (r.result) {
                    if (sb.isNotEmpty()) sb.append(", ")
                    sb.append(r.mitsuSN)
                } else {
                    usrEnv.addEvent_Err("Ошбика генерации лицензии для SN: ${r.mitsuSN}, ${r.usrMsg} из файла '${csvFile.fileName}'")
                }
            }
            // When no result succeeded, or the list is empty, no success event is added.
            if (sb.isNotEmpty()) {
                usrEnv.addEvent_Txt("Созданы лицензии для SN: ${sb}, из файла '${csvFile.fileName}'")
            }
        } catch (e: Throwable) {
            // Catching Throwable also covers serialization and HTTP failures; e.message may be
            // null and then prints as "null".
            usrEnv.addEvent_Txt("Ошбика генерации лицензий из файла '${csvFile.fileName}', ${e.message}")
        } finally {
            // The batch is counted when it ends, after success or failure, so only the job whose
            // batch makes the processed count reach the read count reports completion and resets
            // the report; with jobs sharing both counters, an earlier finisher sees a smaller count
            // and skips this.
            if (processedLicenseCount.addAndGet(request.newLicenses.size) >= readLicenseCount.get()) {
                // The interpolation reads the counter again, so the total shown can include
                // batches added by other jobs after the check.
                usrEnv.addEvent_Txt("Завершена обработка ${processedLicenseCount} лицензий из файла '${csvFile.fileName}'")
                model._licenseReport.replace(null, DeliveryStatus.NONE)
            }
        }
    }
}
