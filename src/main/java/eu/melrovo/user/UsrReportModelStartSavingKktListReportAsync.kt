/*
 * Loads the KKT list report from the server, optionally filtered by serial number, and publishes
 * the result into _kktListReport. A JSON request is posted through the user's client, and the
 * server's err field is checked. The payload is then decrypted and decoded, and the report is
 * stored as READY. Any exception instead stores null with ERR_DELIVERY, and each exchange passes
 * the caller's deliveryData.
 */
package eu.melrovo.user

import eu.melrovo.cipher.ColFilter
import eu.melrovo.cipher.PewmAnswer1
import eu.melrovo.cipher.PewmHttpErr
import eu.melrovo.cipher.REPORT_KKTlist_COL_Sn_0
import eu.melrovo.cipher.UpdateKktReportReq
import eu.melrovo.cipher.UsrKKTlistReportAnswer
import eu.melrovo.cipher.UsrReportReq
import eu.melrovo.cipher.UsrReportType
import eu.melrovo.personal.PewmHttpException

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Failed_to_load_data_from_server
import valtalix.composeapp.generated.resources.Loaded_data_from_server

import kotlinx.serialization.json.Json

suspend fun UsrReportModel.startSavingKktListReportAsync(usrEnv: UsrPewmEnv
                                                                , deliveryData: MutableReference.DeliveryData<UsrKKTlistReportEditable?>
                                                                , thisStartLoading: DeliveryStatus
                                                                , filterSN: String?
) {

    try {
        if (!usrEnv.isUsrLogged) {
            // When no user is logged in, no request is sent; only the status is exchanged, using
            // READY and thisStartLoading.
            _kktListReport.tryExchangeStatus(deliveryData, DeliveryStatus.READY, thisStartLoading,)
            return
        }

        // A null or empty filterSN means no filter; for example "123" gives one text-search filter
        // on the serial-number column.
        val filters: Array<ColFilter>? = if (filterSN.isNullOrEmpty()) null
        else
            arrayOf(
                ColFilter.FromTxtSearch(REPORT_KKTlist_COL_Sn_0, filterSN))

        // getSn4Update comes from the current data, and is null when nothing is loaded yet.
        val req = UpdateKktReportReq(UsrReportReq(UsrReportType.KKT_LIST, filters), deliveryData.data?.getSn4Update())

        // main request

        val pewmClient = usrEnv.pewmClient!!

        val reqJson = Json.encodeToString(UpdateKktReportReq.serializer(), req)

        // If pewmClient was null, the !! above has already thrown into the catch block.
        var answerStr : String = with(pewmClient){
            pewmHttpClient.postPewm(
                usrLoged.urlMainApi_2,
                pewmCipher,
                reqJson)
        }

        val answer = Json.decodeFromString(PewmAnswer1.serializer(), answerStr)

        // the server reports failures through the err field
        if (answer.err != null && PewmHttpErr.NONE != answer.err) {
            // A non-NONE err makes msg an error text rather than ciphertext, so decryption is
            // skipped.
            throw PewmHttpException(answer.err!!, answer.msg)
        }

        val thisDecrypted = pewmClient.pewmCipher.decryptFromBase64(answer.msg, answer.param)

        val answerObj = Json.decodeFromString(UsrKKTlistReportAnswer.serializer(), thisDecrypted)
        val newVal = UsrKKTlistReportEditable(answerObj)

        val newDelivDat = MutableReference.DeliveryData<UsrKKTlistReportEditable?>(
            newVal,
            DeliveryStatus.READY)

        _kktListReport.tryExchangeValue(deliveryData, newDelivDat)

        usrEnv.addEvent_Info(Res.string.Loaded_data_from_server)
    } catch (e: Throwable) {

        // Logs the error with its exception, then stores a null report marked ERR_DELIVERY.
        usrEnv.addEvent_Err(Res.string.Failed_to_load_data_from_server, e)

        val newDelivDat = MutableReference.DeliveryData<UsrKKTlistReportEditable?>(
            null,
            DeliveryStatus.ERR_DELIVERY)

        _kktListReport.tryExchangeValue(deliveryData, newDelivDat)
    }
}
