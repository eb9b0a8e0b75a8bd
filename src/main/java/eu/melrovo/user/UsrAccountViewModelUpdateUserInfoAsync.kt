/*
 * Sends an edited user profile to the server and stores the profile the server returns. The
 * request is serialized to JSON, encrypted with the client's cipher, wrapped together with its IV
 * and public key, and posted. The reply is checked for an error code, then decrypted and decoded.
 * Both success and failure update _usrInfo and post an event on env.
 */
package eu.melrovo.user

import eu.melrovo.personal.postPewmHttpAnswerHeaders
import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.PewmReq1
import eu.melrovo.cipher.UsrInfoMitsu
import eu.melrovo.cipher.UsrInfo_UpdateAnswer
import eu.melrovo.cipher.UsrInfo_UpdateReq
import eu.melrovo.personal.PewmHttpException

import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url

import java.util.concurrent.atomic.AtomicReference

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Failed_to_update_data_on_server
import valtalix.composeapp.generated.resources.Updated_data_on_server

import kotlinx.serialization.json.Json

/**
 * Failures do not escape: any Throwable, including a null pewmClient, is caught below and turned
 * into an error event plus ERR_DELIVERY.
 */
suspend fun UsrAccountViewModel.updateUserInfoAsync(env: UsrPewmEnv,
                                                    delivery : MutableReference.DeliveryData<UsrInfoMitsu?>,
                                                    thisStartLoading: DeliveryStatus,
                                                    newUsrInfo: UsrInfoMitsu) {
    try {
        // When no user is logged in, no request is sent and no event is posted; only the status is
        // exchanged.
        if (!env.isUsrLogged) {
            _usrInfo.tryExchangeStatus(delivery, DeliveryStatus.ERR_DELIVERY, thisStartLoading)
            return
        }

        val req = UsrInfo_UpdateReq(newUsrInfo)

        // encrypt
        val pewmClient = env.pewmClient!!
        val url = pewmClient.usrLoged.urlMainApi_2
        val client = pewmClient.pewmHttpClient
        val cipher = pewmClient.pewmCipher

        val jsonReq = Json.encodeToString(UsrInfo_UpdateReq.serializer(), req)
        // encryptToBase64 fills this reference with the IV it used, and that IV is read back to
        // travel with the ciphertext in PewmReq1.
        val iv = AtomicReference<String?>(null)
        val encryptedContent = cipher.encryptToBase64(jsonReq, iv)
        val encryptedParams = PewmReq1(encryptedContent, iv.get()!!, cipher.pubKeyBase64()).toJSON()

        // request
        val answerTxt = client
            ._httpClient.preparePost {
                url(url)
                // required headers will be added by function below
                headers { postPewmHttpAnswerHeaders() }
                setBody(encryptedParams)
            }
            .execute()
            .body<String>()

        val res = Json.decodeFromString(PewmAnswer1.serializer(), answerTxt)
        val err = res.err
        // A null err and NONE both count as success; any other code raises PewmHttpException
        // carrying res.msg, which the catch turns into an error event.
        if (err != null && err != PewmHttpErr.NONE) {
            throw PewmHttpException(err, res.msg)
        }

        // decrypt
        val jsonRes = cipher.decryptFromBase64(res.msg, res.param)
        val ans = Json.decodeFromString(UsrInfo_UpdateAnswer.serializer(), jsonRes)

        // The stored value is the server's actualUsrInfo, not newUsrInfo, and it is marked READY.
        _usrInfo.tryExchangeValue(delivery, MutableReference.DeliveryData(ans.actualUsrInfo, DeliveryStatus.READY))
        env.addEvent_Info(Res.string.Updated_data_on_server)
    }
    catch (err: Throwable) {
        env.addEvent_Err(Res.string.Failed_to_update_data_on_server, err)
        // This passes the same arguments as the not-logged-in exit, so both failure paths make the
        // same status exchange.
        _usrInfo.tryExchangeStatus(delivery, DeliveryStatus.ERR_DELIVERY, thisStartLoading)
    }
}
