/*
 * Saves the pending equipment report edits, meaning the added and removed serial numbers, to the
 * server and stores the server's answer as the new equipment report. The request is serialized to
 * JSON, encrypted, posted, checked for an error code, then decrypted and parsed. A successful save
 * replaces the entry with a READY report, and any thrown failure replaces it with a null
 * ERR_DELIVERY entry.
 */
package eu.melrovo.user

import eu.melrovo.cipher.IPewmAesCipher
import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.PewmReq1
import eu.melrovo.cipher.UpdateEquipmentReportReq
import eu.melrovo.cipher.UsrReportAnswer
import eu.melrovo.cipher.UsrReportReq
import eu.melrovo.cipher.UsrReportType
import eu.melrovo.personal.PewmClientCipher
import eu.melrovo.personal.PewmHttpClient
import eu.melrovo.personal.PewmHttpException

import java.util.concurrent.atomic.AtomicReference

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Failed_to_load_data_from_server
import valtalix.composeapp.generated.resources.Loaded_data_from_server

import kotlinx.serialization.json.Json

/**
 * Each exchange below is given deliveryData as the entry it replaces.
 */
internal suspend fun UsrReportModel.savingEquipmentReport(usrEnv: UsrPewmEnv, deliveryData: MutableReference.DeliveryData<EquipmentReportEditable?>, thisStartLoading: DeliveryStatus) {
    try {
        if (!usrEnv.isUsrLogged) {
            // Without a login nothing is sent. The status goes from thisStartLoading to READY, so
            // a pending save does not stay in the loading state.
            _equipmentReport.tryExchangeStatus(deliveryData, DeliveryStatus.READY, thisStartLoading)
            return
        }

        // The serial number arrays are copied into arrays of nullable String. A null report or a
        // null list sends null for that field.
        val req =
            UpdateEquipmentReportReq(UsrReportReq(UsrReportType.EQUIPMENT), deliveryData.data?.addedSNs?.let { arrayOf<String?>(*it) }, deliveryData.data?.removedSNs?.let { arrayOf<String?>(*it) })

        val pewmClient: PewmClientCipher = usrEnv.pewmClient!!
        val url = pewmClient.usrLoged.urlMainApi_2
        val httpClient: PewmHttpClient = pewmClient.pewmHttpClient
        val cipher: IPewmAesCipher = pewmClient.pewmCipher

        // The request is encrypted; the encrypted key is returned through keyRef
        val reqJson = Json.encodeToString(UpdateEquipmentReportReq.serializer(), req)
        val keyRef = AtomicReference<String?>(null)
        val encrypted = cipher.encryptToBase64(reqJson, keyRef)
        // encryptToBase64 must fill keyRef. If it does not, the !! throws and the catch records an
        // error.
        val pewmReq = PewmReq1(encrypted, keyRef.get()!!, cipher.pubKeyBase64())

        val answerText = httpClient.postPewm(url, pewmReq.toJSON())
        val pewmAnswer = Json.decodeFromString(PewmAnswer1.serializer(), answerText)
        // A missing err or NONE counts as success. Any other code is thrown as a
        // PewmHttpException.
        if (pewmAnswer.err != null && PewmHttpErr.NONE != pewmAnswer.err) {
            throw PewmHttpException(pewmAnswer.err!!, pewmAnswer.msg)
        }

        val decrypted = cipher.decryptFromBase64(pewmAnswer.msg, pewmAnswer.param)
        val ans = Json.decodeFromString(UsrReportAnswer.serializer(), decrypted)

        _equipmentReport.tryExchangeValue(deliveryData, MutableReference.DeliveryData(
            EquipmentReportEditable(ans), DeliveryStatus.READY
        ))

        // The answer is stored even when it carries errMsg. Only the posted event differs.
        if(ans.errMsg.isNullOrEmpty()) {
            usrEnv.addEvent_Info(Res.string.Loaded_data_from_server)
        }
        else {
            usrEnv.addEvent_Err(Res.string.Failed_to_load_data_from_server, ans.errMsg ?: "")
        }

    } catch (ex: Throwable) {
        // Failures from a missing client, the network, decryption or parsing all end here.
        usrEnv.addEvent_Err(Res.string.Failed_to_load_data_from_server, ex)
        _equipmentReport.tryExchangeValue(
            deliveryData,
            MutableReference.DeliveryData(null, DeliveryStatus.ERR_DELIVERY)
        )
    }
}
