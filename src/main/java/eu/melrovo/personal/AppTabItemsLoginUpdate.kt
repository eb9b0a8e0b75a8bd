/*
 * Copies the admin and user login flags from the app environment into the two Compose states.
 */
package eu.melrovo.personal

import androidx.compose.runtime.MutableState

internal suspend fun appTabItemsLoginUpdate(
    rmbIsAdminLogged: MutableState<Boolean>,
    app: PewmApp,
    rmbIsUsrLogged: MutableState<Boolean>
) {
    rmbIsAdminLogged.value = app.usrPewmEnv.isAdminLogged
    rmbIsUsrLogged.value = app.usrPewmEnv.isUsrLogged
}
