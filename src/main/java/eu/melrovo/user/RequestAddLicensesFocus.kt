/*
 * Suspending call that moves focus to the component this FocusRequester is attached to.
 */
package eu.melrovo.user

import androidx.compose.ui.focus.FocusRequester

internal suspend fun requestAddLicensesFocus(addLicensesFocuser: FocusRequester) {
    addLicensesFocuser.requestFocus()

}
