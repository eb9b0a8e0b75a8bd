package eu.melrovo.user

import eu.melrovo.cipher.FwListReportAnswer
import eu.melrovo.cipher.UsrReportReq
import eu.melrovo.cipher.UsrReportType
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Failed_to_load_data_from_server
import valtalix.composeapp.generated.resources.Loaded_data_from_server

/**
 * Loads one firewall list report into model._fwListReport; deliveryData is the snapshot the
 * exchange is conditioned on, so a report changed meanwhile is not overwritten.
 */
class UsrReportModelFwLoader (
    private val usrEnv: UsrPewmEnv,
    private val model: UsrReportModel,
    private val deliveryData: MutableReference.DeliveryData<FwlistReportEditable?>,
    private val thisStartLoading: DeliveryStatus
) {

    // Fetches the firewall list report; when no user is logged in only the delivery status is switched
    suspend fun load() {
        try {
            if(!usrEnv.isUsrLogged) {
                // Not logged in: only the status flips to READY, and only if it is still
                // thisStartLoading; no request is sent.
                model._fwListReport.tryExchangeStatus(deliveryData, DeliveryStatus.READY, thisStartLoading)
                return
            }

            val answer: FwListReportAnswer = usrEnv.usrRequestPewmAnswer(
                UsrReportReq(UsrReportType.FW_LIST)
            )

            model._fwListReport.tryExchangeValue(deliveryData, MutableReference.DeliveryData<FwlistReportEditable?>(
                FwlistReportEditable(answer), DeliveryStatus.READY))

            usrEnv.addEvent_Info(Res.string.Loaded_data_from_server)
        }
        catch (e: Throwable){
            usrEnv.addEvent_Err(Res.string.Failed_to_load_data_from_server, e)
            model._fwListReport.tryExchangeValue(deliveryData, MutableReference.DeliveryData(null,
                DeliveryStatus.ERR_DELIVERY
            ))
        }
    }
}
