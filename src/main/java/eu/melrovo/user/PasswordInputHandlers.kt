/*
 * Holds the helpers for the user-account screen: reading text state, sizing the layout from its
 * measured width, forwarding edits while refreshing a hint, and validating a password change
 * before it is submitted. Every failed check follows one pattern: the offending field is focused
 * and cleared, then the message goes both to the hint state and to the environment's error events.
 * A change request is built only after every check passes and a current user record is present.
 */
package eu.melrovo.user

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import eu.melrovo.cipher.Password_ChangeReq
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.UsrInfoMitsu
import eu.melrovo.personal.PewmApp
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Cannot_change_password_for_unknown_user
import valtalix.composeapp.generated.resources.Confirm_password_must_be_same
import valtalix.composeapp.generated.resources.New_password_must_be_different

private fun readInput(state: MutableState<String>): String = state.value

/**
 * Sets two layout flags from the measured coordinates; the second flag can only be true when the
 * first is.
 */
private fun onCoordinatesMeasured(
    thresholdState: MutableState<Boolean>,
    app: PewmApp,
    sideMarginDp: Int,
    showAdditionalState: MutableState<Boolean>,
    lc: LayoutCoordinates
) {
    val thresholdDp = app.displayScaleReverse(sideMarginDp).toInt()
    val widthDp = lc.size.width / 2
    // For example, a converted threshold of 150 against a measured width of 400 gives a half-width
    // of 200, so the flag is true.
    val isDoubledSized = thresholdDp < widthDp

    thresholdState.value = isDoubledSized
    // This compares the tripled margin against the full width, not the half-width used above.
    showAdditionalState.value = isDoubledSized && app.displayScaleReverse(sideMarginDp * 3).toInt() < lc.size.width
}

private fun readInputAlt(state: MutableState<String>): String = state.value

private fun showError(hint: MutableState<String>, msg: String) {
    hint.value = msg
}

private fun showHint(hint: MutableState<String>, newValue: String) {
    hint.value = ""
}

private fun onInputChanged(
    onValueChange: (String) -> Unit,
    showError: MutableState<String>,
    newValue: String
) {
    // The hint is refreshed before the caller receives the new value.
    showHint(showError, newValue)
    onValueChange(newValue)
}

internal fun onSubmitPassword(
    usrInfoMitsu: LocaleUsrInfo?,
    currentPassword: TxtFocuser,
    password: TxtFocuser,
    confirm_password: TxtFocuser,
    app: PewmApp,
    data: PewmAccountData,
    submitDisabled: Ref_1<UsrInfoMitsu?>,
    showContent: MutableState<Int>,
    content: Int,
    vm: UsrAccountViewModel,
    env: UsrPewmEnv,
    hint: MutableState<String>
) {

    // When no locale user info is given, nothing is checked, shown or submitted.
    usrInfoMitsu?.also {
            target: LocaleUsrInfo ->

        val thisPass: String = currentPassword.mutableVal.value
        val newPass1: String = password.mutableVal.value
        val newPass2: String = confirm_password.mutableVal.value

        // All three errors are computed up front, and an empty string counts as valid; fields are
        // reported in order: current, new, confirm.
        val err1= target.getPasswordErr(thisPass)
        val err2= target.getPasswordErr(newPass1)
        val err3= target.getPasswordErr(newPass2)

        if (err1.isEmpty() ) {
            if(err2.isEmpty()){

                if (err3.isEmpty()){

                    // The unchanged-password rule is checked before the confirmation match, so
                    // identical passwords report that error even when the confirmation differs.
                    if(newPass1 == thisPass){

                       password.requestFocus()
                        password.mutableVal.value = ""
                        val msg: String =data.get(Res.string.New_password_must_be_different)
                        showError(hint, msg)
                        app.usrPewmEnv.addEvent_Err(msg)

                    }else if(newPass1 != newPass2){

                        confirm_password.requestFocus()
                        confirm_password.mutableVal.value = ""
                        val msg: String =data.get(Res.string.Confirm_password_must_be_same)
                        showError(hint, msg)
                        app.usrPewmEnv.addEvent_Err(msg)

                    }else{

                        // The request takes its database id from the record held in
                        // submitDisabled; a null record leads to the unknown-user message instead.
                        submitDisabled.v1?.also { curInfo: UsrInfoMitsu ->

                            val dbId = curInfo.usrDbId
                            val cl = Password_ChangeReq(dbId,thisPass,newPass1)

                            // The displayed content switches before the asynchronous update
                            // starts.
                            showContent.value = content
                            vm.updateUserPasswordAsync(env, cl)

                        } ?: run{

                            // no known user to change the password for
                            val msg: String =data.get(Res.string.Cannot_change_password_for_unknown_user)
                            showError(hint, msg)
                            app.usrPewmEnv.addEvent_Err(msg)

                        }

                    }
                }else{
                    // The confirmation field is cleared so that it must be typed again.
                    confirm_password.requestFocus()
                    confirm_password.mutableVal.value = ""
                    showError(hint, err3)
                    app.usrPewmEnv.addEvent_Err(err3)
                }

            }else{
                password.requestFocus()
                password.mutableVal.value = ""
                showError(hint, err2)
                app.usrPewmEnv.addEvent_Err(err2)
            }
        }else{
            currentPassword.requestFocus()
            currentPassword.mutableVal.value = ""
            showError(hint, err1)
            app.usrPewmEnv.addEvent_Err(err1)
        }

    }

}

internal fun setStateInt( state: MutableState<Int>, value: Int){
    state.value = value
}
