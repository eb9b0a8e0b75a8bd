/*
 * Logs a user out by closing the client cipher and recording an info event on success, or an error
 * event when the close fails or throws.
 */
package eu.melrovo.user

import eu.melrovo.personal.PewmClientCipher
import eu.melrovo.personal.PewmLog
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Disconnected_user
import valtalix.composeapp.generated.resources.Incomplete_user_disconnection

suspend fun UsrPewmEnv.runUsrLogoutAsync(cipher: PewmClientCipher, usrUName: String)
{
    PewmLog.DBG("BEGIN runUsrLogoutAsync")

    try {
        val closeResult = cipher.closeAsync()
        // A non-OK result does not throw, so it is reported here as an incomplete disconnection.
        if (closeResult.isOK()) {
            addEvent_Info(
                Res.string.Disconnected_user,
                usrUName
            )
        } else {
            addEvent_Err(
                Res.string.Incomplete_user_disconnection,
                usrUName
            )
        }
    }
    catch (ex: Throwable) {
        PewmLog.ERR(
            "Failed runUsrLogoutAsync, ${ex.message}"
        )

        // This error event carries the exception rather than the user name.
        addEvent_Err(
            Res.string.Incomplete_user_disconnection,
            ex
        )
    }

    // Reached on every path, because the catch keeps exceptions from propagating.
    PewmLog.DBG("END runUsrLogoutAsync")
}
