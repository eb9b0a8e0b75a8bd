/*
 * Changes the logged-in user's password by hashing the old and new values, posting them to the
 * server, and then reporting the outcome both as a delivery status on the view model's user info
 * and as a user-visible event.
 */
package eu.melrovo.user

import eu.melrovo.cipher.Password_ChangeAnswer
import eu.melrovo.cipher.Password_ChangeReq
import eu.melrovo.cipher.UsrInfoMitsu
import eu.melrovo.personal.CalcMD5_async

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Failed_to_update_data_on_server
import valtalix.composeapp.generated.resources.Updated_data_on_server

suspend fun updateUserPasswordAsync(usrEnv: UsrPewmEnv,
                                    model: UsrAccountViewModel,
                                    deliveryData: MutableReference.DeliveryData<UsrInfoMitsu?>,
                                    thisStartLoading: DeliveryStatus,
                                    passwordInfo: Password_ChangeReq) {
    try {
        if (!usrEnv.isUsrLogged) {
            // When no user is logged in, no request is sent and the delivery is marked
            // ERR_DELIVERY.
            model._usrInfo.tryExchangeStatus(deliveryData, DeliveryStatus.ERR_DELIVERY, thisStartLoading)
            usrEnv.addEvent_Err(Res.string.Failed_to_update_data_on_server)
            return
        }
        // Both fields are run through CalcMD5_async before sending, so the server receives hashes
        // of whatever the caller put there.
        val requestInfo = passwordInfo.copy(
            oldPassMD5 = CalcMD5_async(passwordInfo.oldPassMD5),
            newPassMD5 = CalcMD5_async(passwordInfo.newPassMD5),
        )
        // The answer is ignored, and the call returning without an exception counts as success.
        // The !! throws on a null client, which the catch reports as a failure.
        usrEnv.pewmClient!!.execTransactionPostJSON_async2<Password_ChangeReq, Password_ChangeAnswer>(requestInfo)
        model._usrInfo.tryExchangeStatus(deliveryData, DeliveryStatus.READY, thisStartLoading)
        usrEnv.addEvent_Info(Res.string.Updated_data_on_server)
    } catch (ex: Throwable) {
        // Errors from hashing, a missing client or the post all end here and are reported with the
        // exception.
        usrEnv.addEvent_Err(Res.string.Failed_to_update_data_on_server, ex)
        model._usrInfo.tryExchangeStatus(deliveryData, DeliveryStatus.ERR_DELIVERY, thisStartLoading)
    }
}
