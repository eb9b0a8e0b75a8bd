/*
 * Loads the equipment report from the pewm server in a coroutine, optionally narrowed to one
 * serial-number search, and stores the outcome in _equipmentReport. The request is encoded as JSON
 * and encrypted. It is then wrapped in PewmReq1 with the key the cipher produced and the client's
 * public key, and posted. The reply is checked for an error code, then decrypted and decoded.
 * Success and failure both end with tryExchangeValue against the caller's deliveryData.
 */
package eu.melrovo.user

import eu.melrovo.cipher.ColFilter
import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.PewmReq1
import eu.melrovo.cipher.REPORT_EQUIPMENT_COL_Sn_0
import eu.melrovo.cipher.UsrReportAnswer
import eu.melrovo.cipher.UsrReportReq
import eu.melrovo.cipher.UsrReportType
import eu.melrovo.personal.PewmHttpException

import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.util.concurrent.atomic.AtomicReference

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Failed_to_load_data_from_server
import valtalix.composeapp.generated.resources.Loaded_data_from_server

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun UsrReportModel.startLoadingEquipmentReportAsync(
    usrEnv: UsrPewmEnv,
    deliveryData: MutableReference.DeliveryData<EquipmentReportEditable?>,
    thisStartLoading: DeliveryStatus,
    filterSN: String?) {
    // A fresh MainScope is created on each call, so this function returns at once and the work
    // runs on without being tied to any caller scope.
    MainScope().launch {
        try{
            if(!usrEnv.isUsrLogged) {
                // When no user is logged in, the status goes through tryExchangeStatus with READY
                // and thisStartLoading, and nothing is requested or reported.
                _equipmentReport.tryExchangeStatus(deliveryData, DeliveryStatus.READY, thisStartLoading)
                return@launch;
            }
            // A null or empty filterSN sends no filter list, so the whole report is requested.
            val filterList = if(filterSN.isNullOrEmpty()) null else arrayOf<ColFilter>(
                ColFilter.FromTxtSearch(REPORT_EQUIPMENT_COL_Sn_0, filterSN))
            val req = UsrReportReq(UsrReportType.EQUIPMENT, filterList)
            //*****  pewm server call implementation  ****
            val pewmClient = usrEnv.pewmClient!!
            val url = pewmClient.usrLoged.urlMainApi_2
            val httpClient = pewmClient.pewmHttpClient
            val cipher = pewmClient.pewmCipher
            val reqJson = Json.encodeToString(req)
            // filled by encryptToBase64, sent along in PewmReq1
            val keyRef = AtomicReference<String?>(null)
            val reqJsonEnc = cipher.encryptToBase64(reqJson, keyRef)
            // encryptToBase64 must have set keyRef by now; a null here throws and ends in the
            // catch branch.
            val pewmReq = PewmReq1(reqJsonEnc, keyRef.get()!!, cipher.pubKeyBase64())
            val body = pewmReq.toJSON()
            val httpAnswer = httpClient._httpClient.post(url) {
                headers { contentType(ContentType.Application.Json) }
                setBody(body)
            }
            val answValJsonEnc = Json.decodeFromString<PewmAnswer1>(httpAnswer.body<String>())
            // A null err or NONE counts as success; any other code becomes a PewmHttpException
            // carrying msg.
            if (answValJsonEnc.err != null && PewmHttpErr.NONE != answValJsonEnc.err)
                throw PewmHttpException(answValJsonEnc.err!!, answValJsonEnc.msg)
            val answValJson = cipher.decryptFromBase64(answValJsonEnc.msg, answValJsonEnc.param)
            //*************************
            val usrAnswer = Json.decodeFromString<UsrReportAnswer>(answValJson)
            val editable = EquipmentReportEditable(usrAnswer)
            val data = MutableReference.DeliveryData<EquipmentReportEditable?>(editable, DeliveryStatus.READY)
            _equipmentReport.tryExchangeValue(deliveryData, data)
            usrEnv.addEvent_Info(Res.string.Loaded_data_from_server)
        }catch (e: Throwable){
            usrEnv.addEvent_Err(Res.string.Failed_to_load_data_from_server, e)
            val data = MutableReference.DeliveryData<EquipmentReportEditable?>(null, DeliveryStatus.ERR_DELIVERY)
            _equipmentReport.tryExchangeValue(deliveryData, data)
        }
    }
}
