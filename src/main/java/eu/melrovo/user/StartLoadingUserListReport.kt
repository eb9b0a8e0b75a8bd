/*
 * Fetches a user list report for a search name from the main API through an encrypted JSON
 * exchange and publishes the result into the report model. The request is serialized, encrypted by
 * the client cipher, and posted with the key from encryption and the cipher's public key. The
 * reply envelope is checked for an error code, then decrypted and decoded. Both success and
 * failure go through tryExchangeValue on _userListReport with the given data, and each adds an
 * info or error event on usrEnv.
 */
package eu.melrovo.user

import androidx.compose.runtime.snapshots.Snapshot
import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.PewmReq1
import eu.melrovo.cipher.UsrReportReq
import eu.melrovo.cipher.UsrlistReportAnswer
import eu.melrovo.personal.PewmClientCipher
import eu.melrovo.personal.PewmHttpClient
import eu.melrovo.personal.PewmHttpException

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

import java.util.concurrent.atomic.AtomicReference

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Failed_to_load_data_from_server
import valtalix.composeapp.generated.resources.Loaded_data_from_server

import kotlinx.serialization.json.Json

suspend fun startLoadingUserListReport(
    data: MutableReference.DeliveryData<UsrListReportEditable?>,
    usrEnv: UsrPewmEnv,
    userReportModel: UsrReportModel,
    shResultSt: DeliveryStatus,
    searchName :String
) {
    try {
        // Without a logged-in user no request is sent; only the status is exchanged, with READY
        // and shResultSt passed as given.
        if (!usrEnv.isUsrLogged) {
            userReportModel._userListReport.tryExchangeStatus(
                data,
                DeliveryStatus.READY,
                shResultSt
            )
            return
        }
        val req = UsrListReportEditable.CreateUsrListReportReq(searchName)
        val pewmClient: PewmClientCipher = usrEnv.pewmClient!!
        val urlMainApi_2: String = pewmClient.usrLoged.urlMainApi_2
        val pewmHttpClient: PewmHttpClient = pewmClient.pewmHttpClient
        val cipher = pewmClient.pewmCipher
        val reqJson = Json.encodeToString(UsrReportReq.serializer(), req)
        // receives the second value produced by encryptToBase64, sent along in the request
        val keyRef = AtomicReference<String?>(null)
        val encrypted = cipher.encryptToBase64(reqJson, keyRef)
        // The !! relies on encryptToBase64 having filled keyRef; if it stays null, the exception
        // is handled by the catch below.
        val pewmReq = PewmReq1(encrypted, keyRef.get()!!, cipher.pubKeyBase64())
        val body = pewmReq.toJSON()
        val response = pewmHttpClient._httpClient.post {
            this.url(urlMainApi_2)
            this.headers {
                contentType(ContentType.Application.Json)
            }
            setBody(body)
        }
        // The raw body is read as a String and then decoded into the envelope.
        val answerBody = response.call.bodyNullable(typeInfo<String>()) as String
        val pewmAnswer = Json.decodeFromString(PewmAnswer1.serializer(), answerBody)


        // A null err and NONE both count as success; any other code is thrown so the catch reports
        // it.
        if (pewmAnswer.err!=null && PewmHttpErr.NONE!=pewmAnswer.err) {
            throw PewmHttpException(pewmAnswer.err!!, pewmAnswer.msg)
        }
        // The envelope's param is the second input to decryption, next to the encrypted msg.
        val answerJson = cipher.decryptFromBase64(
            pewmAnswer.msg,
            pewmAnswer.param
        )
        val answer = Json.decodeFromString(UsrlistReportAnswer.serializer(), answerJson)
        userReportModel._userListReport.tryExchangeValue(data,
            MutableReference.DeliveryData(
                // made in a snapshot, so a composition that began earlier can still read its states
                Snapshot.withMutableSnapshot { UsrListReportEditable(answer) }, DeliveryStatus.READY
        ))
        usrEnv.addEvent_Info(Res.string.Loaded_data_from_server)
    } catch (ex: Throwable) {
        usrEnv.addEvent_Err(Res.string.Failed_to_load_data_from_server, ex)
        userReportModel._userListReport.tryExchangeValue(data,
            MutableReference.DeliveryData<UsrListReportEditable?>(null, DeliveryStatus.ERR_DELIVERY)
        )
    }
}
