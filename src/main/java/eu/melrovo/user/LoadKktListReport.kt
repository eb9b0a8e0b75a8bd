/*
 * Loads the KKT list report from the server and stores it in the model's _kktListReport reference.
 * Every write to that reference passes deliveryDataAtSubmit, the data captured when loading was
 * submitted. A success stores the wrapped answer as READY, a failure stores null as ERR_DELIVERY,
 * and each outcome adds an info or error event.
 */
package eu.melrovo.user

import eu.melrovo.cipher.ColFilter
import eu.melrovo.cipher.REPORT_KKTlist_COL_Sn_0
import eu.melrovo.cipher.UsrKKTlistReportAnswer
import eu.melrovo.cipher.UsrReportReq
import eu.melrovo.cipher.UsrReportType

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Failed_to_load_data_from_server
import valtalix.composeapp.generated.resources.Loaded_data_from_server

suspend fun UsrReportModel.loadKktListReport(
    usrEnv: UsrPewmEnv,
    deliveryDataAtSubmit: MutableReference.DeliveryData<UsrKKTlistReportEditable?>,
    thisStartLoading: DeliveryStatus,
    filterSN: String?
) {
    try {
        if (!usrEnv.isUsrLogged) {
            // A logged-out user gets no request and no event: only the status goes from
            // thisStartLoading back to READY.
            _kktListReport.tryExchangeStatus(
                deliveryDataAtSubmit,
                DeliveryStatus.READY,
                thisStartLoading
            )
            return
        }

        // filter by serial number only when one is given
        val req = UsrReportReq(
            UsrReportType.KKT_LIST,
            if (!filterSN.isNullOrEmpty())
                arrayOf(ColFilter.FromTxtSearch(REPORT_KKTlist_COL_Sn_0, filterSN))
            else
                null
        )

        //load
        val answer =
            usrEnv.pewmClient!!.postPewm(req, UsrKKTlistReportAnswer.serializer())
        //make result
        val newData =
            MutableReference.DeliveryData<UsrKKTlistReportEditable?>(
                UsrKKTlistReportEditable(answer),
                DeliveryStatus.READY
            )
        //update result
        _kktListReport.tryExchangeValue(deliveryDataAtSubmit, newData)
        usrEnv.addEvent_Info(Res.string.Loaded_data_from_server)

    } catch (e: Throwable) {
        // Any Throwable ends up here, including cancellation of the suspending call.
        usrEnv.addEvent_Err(Res.string.Failed_to_load_data_from_server, e)
        val newData =
            MutableReference.DeliveryData<UsrKKTlistReportEditable?>(
                null,
                DeliveryStatus.ERR_DELIVERY
            )
        _kktListReport.tryExchangeValue(deliveryDataAtSubmit, newData)
    }
}
