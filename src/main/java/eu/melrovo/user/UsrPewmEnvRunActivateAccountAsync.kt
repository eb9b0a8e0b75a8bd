/*
 * Sends an account activation code to the server, records any message the answer carries as an
 * event, and installs the returned user as the client's logged user. Any failure other than
 * cancellation becomes an abort event and opens the log.
 */
package eu.melrovo.user

import androidx.compose.runtime.MutableState

import eu.melrovo.cipher.ActivateAccount_Req
import eu.melrovo.cipher.MsgType
import eu.melrovo.personal.PewmClientCipher
import eu.melrovo.personal.PewmLog

import kotlinx.coroutines.CancellationException

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Aborted_usr_connect

/**
 * A null currPewmClient throws at the `!!` call, and the catch below reports it as an aborted
 * activation.
 */
suspend fun UsrPewmEnv.runActivateAccountAsync(
    currPewmClient: PewmClientCipher?,
    urlApi1: String, activationCode: String,
    outShowLog: MutableState<Boolean>
) {
    try {
        PewmLog.DBG("BEGIN runActivateAccountAsync")
        val req = ActivateAccount_Req(accountActivateCode = activationCode)
        // encrypted request, answer decrypted into the logged user
        val newUsrLoged = currPewmClient!!.doPewmHttpPost2(
            actionReq = req,
            urlApi = urlApi1,
        )
        val err1 = newUsrLoged.msg4usr
        if (err1 != null) {
            // A message is recorded only when its text is non-empty, and only an ERR message opens
            // the log.
            if (!err1.msg.isNullOrEmpty()) {
                if (MsgType.ERR == err1.msgType) {
                    outShowLog.value = true
                }
                this.addEvent(err1)
            }
        }
        // The returned user replaces the logged one even when its message was an error.
        currPewmClient.replaceUsrLoged(newUsrLoged)
        PewmLog.DBG("END runActivateAccountAsync")
    } catch (e: CancellationException) {
        // a cancelled caller is no failed activation
        throw e
    } catch (e: Throwable) {
        PewmLog.WAR("Aborted runActivateAccountAsync, '${e.message}'")
        this.addEvent_Err(Res.string.Aborted_usr_connect, e)
        outShowLog.value = true
    }
}
