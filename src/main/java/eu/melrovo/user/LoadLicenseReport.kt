/*
 * Loads a license report from the server for a logged-in user, optionally filtered by a
 * serial-number string. The filter is serialized to JSON, encrypted with the client's cipher,
 * wrapped in PewmReq1 with the key and the cipher's public key, and POSTed as JSON. The reply is
 * decoded, checked for an error code, decrypted and handed to exchangeLicenseReport. With no user
 * logged in, only the status is exchanged, passing READY and thisStartLoading.
 */
package eu.melrovo.user

import eu.melrovo.cipher.IPewmAesCipher
import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.PewmReq1
import eu.melrovo.cipher.UsrLicenseReportAnswer
import eu.melrovo.cipher.UsrReportReq
import eu.melrovo.personal.PewmHttpClient
import eu.melrovo.personal.PewmHttpException
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import java.util.concurrent.atomic.AtomicReference
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Failed_to_load_data_from_server
import kotlinx.serialization.json.Json

internal suspend fun UsrReportModel.loadLicenseReport(
    usrEnv: UsrPewmEnv,
    deliveryData: MutableReference.DeliveryData<LicenseReportEditable?>,
    thisStartLoading: DeliveryStatus,
    filterSN: String?
) {
    try {
        if (!usrEnv.isUsrLogged) {
            _licenseReport.tryExchangeStatus(
                deliveryData, DeliveryStatus.READY, thisStartLoading
            )
            return
        }

        val filter = LicenseReportEditable.CreateLicenseReportReq(filterSN)
        val urlApi2: String
        val httpClient: PewmHttpClient
        val cipher: IPewmAesCipher
        val answer: UsrLicenseReportAnswer
        // A null pewmClient throws here and ends in the catch below, so delivery becomes
        // ERR_DELIVERY.
        usrEnv.pewmClient!!.apply {
            urlApi2 = this.usrLoged.urlMainApi_2
            httpClient = this.pewmHttpClient
            cipher = this.pewmCipher
            val reqJson = Json.encodeToString(UsrReportReq.serializer(), filter)
            // encryptToBase64 fills keyRef alongside the returned ciphertext
            val keyRef = AtomicReference<String?>(null)
            val encrypted = cipher.encryptToBase64(reqJson, keyRef)
            // If encryptToBase64 leaves keyRef empty, this assertion throws and the load fails
            // through the catch.
            val pewmReq = PewmReq1(encrypted, keyRef.get()!!, cipher.pubKeyBase64())
            val body = pewmReq.toJSON()
            val response: HttpResponse = httpClient._httpClient.post(urlApi2) {
                headers {
                    append(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                }
                setBody(body)
            }
            val pewmAnswer = Json.decodeFromString(PewmAnswer1.serializer(), response.body<String>())
            // Both a missing err and PewmHttpErr.NONE count as success; any other code aborts
            // before decryption.
            if (pewmAnswer.err != null && PewmHttpErr.NONE != pewmAnswer.err) {
                throw PewmHttpException(pewmAnswer.err!!, pewmAnswer.msg)
            }
            // The reply's param is passed as the second decryption argument, alongside the
            // ciphertext in msg.
            val answerJson = cipher.decryptFromBase64(pewmAnswer.msg, pewmAnswer.param)
            answer = Json.decodeFromString(UsrLicenseReportAnswer.serializer(), answerJson)
        }

        exchangeLicenseReport(usrEnv, deliveryData, answer)
    } catch (e: Throwable) {
        usrEnv.addEvent_Err(Res.string.Failed_to_load_data_from_server, e)
        _licenseReport.tryExchangeValue(
            deliveryData,
            MutableReference.DeliveryData<LicenseReportEditable?>(null, DeliveryStatus.ERR_DELIVERY)
        )
    }
}
