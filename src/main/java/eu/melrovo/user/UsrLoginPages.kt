/*
 * Two private composables draw pages of the login flow and share a caller-owned
 * MutableState<UsrLoginViewID> that picks the page shown. usrLoginFirstPage offers user id and
 * password fields with connect and new-user buttons, and the new-user button switches the state to
 * the first new-user page. usrLoginPasswordPage chains focus from user id to password to retype,
 * then runs a single validation lambda. That lambda is shared by the retype field's confirm action
 * and the next button, and it advances to the user-info page only when every check passes.
 */
package eu.melrovo.user

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.I18N_Painter
import eu.melrovo.personal.IsValidEmail
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema

import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Cancel
import valtalix.composeapp.generated.resources.Confirm_password
import valtalix.composeapp.generated.resources.Confirm_password_must_be_same
import valtalix.composeapp.generated.resources.Invalid_email_address
import valtalix.composeapp.generated.resources.New_password
import valtalix.composeapp.generated.resources.Next
import valtalix.composeapp.generated.resources.tab_exit34x34_1

// First page of the login view: user id, password, connect and new user buttons.
@Composable
internal fun usrLoginFirstPage(app: PewmApp,
                              info: LocaleUsrInfo,
                              vFocuserForUsrId: TxtFocuser, vdpSmall: Dp,
                              vFocuserForPass: TxtFocuser,
                              spacer: @Composable () -> Unit,
                              onUsrLoginOrPasswordField: () -> Unit,
                              style: TextStyle,
                              onChangePasswd: MutableState<UsrLoginViewID>
) {
    // Keyed on the focuser so the lambda keeps its identity across recompositions; confirming the
    // user id moves focus to the password field.
    val onConfirmPasswordField = remember(vFocuserForPass) {{ vFocuserForPass.requestFocus(); Unit }}
    PewmUsrUIdField(app, info, vFocuserForUsrId, vdpSmall,
        onConfirmPasswordField)

    spacer()

    // Confirming the password field and pressing connect both call onUsrLoginOrPasswordField, so
    // submitting from the password field acts as connect.
    PewmUsrPassField(app, info, vFocuserForPass,
        info.passLabel, vdpSmall, onUsrLoginOrPasswordField)

    spacer()

    PewmButtonImgTxt(info.buttonConnect, app,
        vdpSmall,
        onUsrLoginOrPasswordField, true)


    spacer()
    // The background colour is used for the label and icon and is also passed to GetPewmButtonClr,
    // so this button draws with colours other than the connect button's defaults.
    val bkgColor = PewmClrSchema.BACKGROUND.clr
        // remember has no keys here, so the lambda built on first composition, with the
        // onChangePasswd it captured then, is kept for as long as this call stays in the
        // composition.
        PewmButtonImgTxt(info.buttonNewUser, app, vdpSmall,
            remember {{ onChangePasswd.value = UsrLoginViewID.NEW_USR_PAGE_1_USR_PASSWORD }},
            true,
            borderClr = PewmClrSchema.REGULAR_BUTTON.clr,
            txtColor = bkgColor,
            colors = GetPewmButtonClr(bkgColor),
        )

        spacer()

    Text(app.getUsrLoginUrlApi_1(), style=style)
}

// New user page: user id, password and password retype, validated before going to the user info page.
@Composable
internal fun usrLoginPasswordPage(app: PewmApp,
                                 vFocuserForUsrId: TxtFocuser,
                                 info: LocaleUsrInfo,
                                 vFocuserForPasswd: TxtFocuser,
                                 vFocuserForPasswdRetype: TxtFocuser,
                                 passTxtInputNewUsrPasswd2: MutableState<Boolean>,
                                 style: TextStyle,
                                 vdpSmall: Dp,
                                 spacer: @Composable () -> Unit,
                                 painterBack: VectorPainter,
                                 color: Color,
                                 onCancel: () -> Unit,
                                 animateChangeLabel: MutableState<UsrLoginViewID>,
) {
    val userAccountDataStr = app.navigationViewModel.accountViewModel.getUsrAccountData()
    userAccountDataStr.get(Res.string.New_password)
    // Localised label for the retype field; the lookup on the line above has its result discarded.
    val strConfirmPasswd = userAccountDataStr.get(Res.string.Confirm_password)

    // Checks run in a fixed order and the first failure wins: it focuses the offending field,
    // posts the error and sets passTxtInputNewUsrPasswd2 to true. For example, a valid email and
    // password with a retype that differs reaches the equality branch, focuses the retype field
    // and posts confirm_password_must_be_same.
    val onEvent_Err = remember(vFocuserForUsrId, info, vFocuserForPasswd,
        vFocuserForPasswdRetype, app, passTxtInputNewUsrPasswd2, userAccountDataStr) {
        {
            val usrName = vFocuserForUsrId.mutableVal.value
            val usrNameErr = info.getUsrNameErr(usrName)
            val passwordErr = info.getPasswordErr(vFocuserForPasswd.mutableVal.value)
            // The retype is checked against the password rules before equality, so an invalid
            // retype reports the rule error rather than a mismatch.
            val confirmPasswordErr = info.getPasswordErr(vFocuserForPasswdRetype.mutableVal.value)

            if (usrNameErr.isNotEmpty()) {
                vFocuserForUsrId.requestFocus()
                app.usrPewmEnv.addEvent_Err(usrNameErr)
                passTxtInputNewUsrPasswd2.value = true
            } else if (!IsValidEmail(usrName)) {
                vFocuserForUsrId.requestFocus()
                app.usrPewmEnv.addEvent_Err(Res.string.Invalid_email_address)
                passTxtInputNewUsrPasswd2.value = true
            } else if (passwordErr.isNotEmpty()) {
                vFocuserForPasswd.requestFocus()
                app.usrPewmEnv.addEvent_Err(passwordErr)
                passTxtInputNewUsrPasswd2.value = true
            } else if (confirmPasswordErr.isNotEmpty()) {
                vFocuserForPasswdRetype.requestFocus()
                app.usrPewmEnv.addEvent_Err(confirmPasswordErr)
                passTxtInputNewUsrPasswd2.value = true
            } else if (vFocuserForPasswd.mutableVal.value != vFocuserForPasswdRetype.mutableVal.value) {
                vFocuserForPasswdRetype.requestFocus()
                app.usrPewmEnv.addEvent_Err(
                    userAccountDataStr.get(Res.string.Confirm_password_must_be_same)
                )
                passTxtInputNewUsrPasswd2.value = true
            } else {
                // Only the success path changes the page, and passTxtInputNewUsrPasswd2 is not
                // reset here.
                animateChangeLabel.value = UsrLoginViewID.NEW_USR_PAGE_2_USR_INFO
            }
        }
    }

    app.TextLineRD(info.buttonNewUser.txt, style, FontWeight.Bold, Modifier, TextAlign.Center)

    // Confirming the user id moves focus to the password field, and confirming the password moves
    // it to the retype field.
    val onConfirmPasswordField = remember(vFocuserForPasswd) {{ vFocuserForPasswd.requestFocus(); Unit }}
    PewmUsrUIdField(app, info, vFocuserForUsrId, vdpSmall, onConfirmPasswordField)

    spacer()
    val onRepeatField = remember(vFocuserForPasswdRetype) {{ vFocuserForPasswdRetype.requestFocus(); Unit }}
    PewmUsrPassField(app, info, vFocuserForPasswd,
        info.passLabel, vdpSmall, onRepeatField)

    spacer()
    // Confirming the retype field runs the same validation as the next button.
    PewmUsrPassField(app, info, vFocuserForPasswdRetype,
        strConfirmPasswd, vdpSmall, onEvent_Err)

    spacer()
    PewmButtonImgTxt(
        CommonViewModel.i18n(Res.string.Next),
        painterBack, app, vdpSmall,
        onEvent_Err, true
    )

    spacer()
        // Cancel only calls the caller's onCancel and clears none of the field values itself.
        PewmButtonImgTxt(
            CommonViewModel.i18n(Res.string.Cancel),
            I18N_Painter(Res.drawable.tab_exit34x34_1),
            app, vdpSmall,
            onCancel, true,
            bordersClr = PewmClrSchema.REGULAR_BUTTON.clr,
            txtColor = color,
            colors = GetPewmButtonClr(color)
        )

    spacer()
}
