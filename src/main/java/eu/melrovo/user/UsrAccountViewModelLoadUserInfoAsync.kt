/*
 * Fetches one user's info through an encrypted request and response, then publishes the result
 * into the view model's `_usrInfo` delivery slot. The request is turned into JSON, encrypted, and
 * posted. The answer's error field is checked before its payload is decrypted and decoded. Success
 * and failure both end by handing `_usrInfo` a new delivery value against the caller's
 * `deliveryData`.
 */
package eu.melrovo.user

import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.PewmReq1
import eu.melrovo.cipher.UsrInfoMitsu
import eu.melrovo.cipher.UsrInfo_Answer
import eu.melrovo.cipher.UsrInfo_Req
import eu.melrovo.personal.PewmHttpException

import java.util.concurrent.atomic.AtomicReference

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Failed_to_load_data_from_server
import valtalix.composeapp.generated.resources.Loaded_data_from_server

import kotlinx.serialization.json.Json

/**
 * Loads the user info for [usrDbId] from the server and stores the result in `_usrInfo`.
 * If nobody is logged in, only the delivery status is switched to [DeliveryStatus.ERR_DELIVERY].
 */
internal suspend inline fun UsrAccountViewModel.loadUserInfoAsync(usrEnv: UsrPewmEnv, deliveryData: MutableReference.DeliveryData<UsrInfoMitsu?>, thisStartLoading: DeliveryStatus, usrDbId:Int) {
    try {
        if(!usrEnv.isUsrLogged) {
            this._usrInfo.tryExchangeStatus(deliveryData, DeliveryStatus.ERR_DELIVERY, thisStartLoading)
            return
        }
        val req = UsrInfo_Req(usrDbId)
        // A logged-in user is expected to have a client here; a null throws and ends in the catch
        // below.
        val pewmClient = usrEnv.pewmClient!!
        val url = pewmClient.usrLoged.urlMainApi_2
        val httpClient = pewmClient.pewmHttpClient
        val cipher = pewmClient.pewmCipher

        // the request is sent encrypted; encryptToBase64 fills outputRef with the second part of the request
        val reqJson = Json.encodeToString(UsrInfo_Req.serializer(), req)
        val outputRef = AtomicReference<String?>(null)
        val encrypted = cipher.encryptToBase64(reqJson, outputRef)
        // If encryptToBase64 left outputRef empty, the `!!` throws before anything is sent.
        val pewmReq = PewmReq1(encrypted, outputRef.get()!!, cipher.pubKeyBase64())

        val answerJson = httpClient.postPewm(url, pewmReq.toJSON())
        val answer = Json.decodeFromString(PewmAnswer1.serializer(), answerJson)
        // Any error code other than NONE stops the load before decryption.
        if(answer.err != null && PewmHttpErr.NONE != answer.err) {
            throw PewmHttpException(answer.err!!, answer.msg)
        }

        val decrypted = cipher.decryptFromBase64(answer.msg, answer.param)
        val usrInfo = Json.decodeFromString(UsrInfo_Answer.serializer(), decrypted).usrInfo

        val deliveredData = MutableReference.DeliveryData<UsrInfoMitsu?>(usrInfo, DeliveryStatus.READY)
        // The new value carries READY status and is exchanged against the `deliveryData` the
        // caller passed in.
        this._usrInfo.tryExchangeValue(deliveryData, deliveredData)
        usrEnv.addEvent_Info(Res.string.Loaded_data_from_server)

    } catch (e: Throwable) {
        // Throwable covers the HTTP error, the `!!` checks, JSON decoding failures and coroutine
        // cancellation alike. Each one is logged and then reported as a null value with
        // ERR_DELIVERY.
        usrEnv.addEvent_Err(Res.string.Failed_to_load_data_from_server, e)
        this._usrInfo.tryExchangeValue(deliveryData, MutableReference.DeliveryData(null, DeliveryStatus.ERR_DELIVERY))
    }

}
