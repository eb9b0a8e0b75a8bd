/*
 * Renders the account activation screen as one composable. A header is chosen from the logged-in
 * user's message and activation state, followed by a trimmed code field, a next button that starts
 * activation and a cancel button that logs the user out. The typed code lives in a remembered
 * TxtFocuser, which also owns the field's focus requester. One click handler serves both the next
 * button and the keyboard Done action. Every error path sets the caller's outShowLog state to
 * true.
 */
package eu.melrovo.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.ACCOUNT_ACTIVATION_CODE_LEN6
import eu.melrovo.cipher.MsgType
import eu.melrovo.cipher.TxtMessage
import eu.melrovo.cipher.UsrLoged
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.I18N
import eu.melrovo.personal.I18N_Painter
import eu.melrovo.personal.LogRecord
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Activate_User_Account
import valtalix.composeapp.generated.resources.Activation_code
import valtalix.composeapp.generated.resources.Activation_error
import valtalix.composeapp.generated.resources.Cancel
import valtalix.composeapp.generated.resources.Invalid_activation_code
import valtalix.composeapp.generated.resources.Next
import valtalix.composeapp.generated.resources.tab_exit34x34_1

// Activation view: shows the activation code field, its error or message lines,
// and the next and cancel buttons.
@Composable
public fun UsrActivationView(
  pewmApp: PewmApp,
  userLogged_: UsrLoged,
  outShowLog: MutableState<Boolean>,
) {
  val txtStyleSmall0: TextStyle = pewmApp.GetTxtStyleSmall()
  val txtStyleRegular0: TextStyle = pewmApp.GetTxtStyleRegular()
  val fieldShape0: Dp = pewmApp.ShapeOfOutlinedTextField()
  val hPad0: Dp = pewmApp.appMetrix.txtHorizontalPadding
  val navIcon0: Painter = rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowForwardIos)
  // Remembering the TxtFocuser keeps the typed code and its focus requester across recompositions;
  // without it each recomposition would clear the field.
  val txtFocuser0: TxtFocuser = remember { (TxtFocuser()) }
  // Runs once, when the view enters composition and after the text field below has attached the
  // focus requester, so the field gets focus on first display.
  LaunchedEffect(Unit) {
    txtFocuser0.requestFocus()
  }
  val divider: @Composable () -> Unit = {
    Spacer(Modifier.height(hPad0 * 2))
  }
  val cancelButton0: @Composable () -> Unit = {
    val buttonColor0: Color = PewmClrSchema.BACKGROUND.clr
    PewmButtonImgTxt(CommonViewModel.i18n_Args(Res.string.Cancel), I18N_Painter(Res.drawable.tab_exit34x34_1), pewmApp, 300.dp,
        remember(pewmApp) {
          {
            // Cancel starts an asynchronous logout. The lambda is remembered per pewmApp so its
            // identity stays stable across recompositions.
            pewmApp.usrPewmEnv.runUsrLogoutAsync()
          }
        }, true, false, Color.Black, buttonColor0, GetPewmButtonClr(buttonColor0))
  }
  // Keyed on the values it captures, so the same lambda instance is reused until one of them
  // changes.
  val activateButtonOnClick0: () -> Unit = remember(txtFocuser0, pewmApp, outShowLog) { {
      val code: String = txtFocuser0.mutableVal.value
      // Input is trimmed on every change, so a code of only spaces also arrives here empty. In
      // that case the handler refocuses the field, records an error event and forces the log
      // visible instead of starting activation.
      if (code.length==0){
        txtFocuser0.fieldFocuser.requestFocus()
        pewmApp.usrPewmEnv.addEvent_Err(Res.string.Invalid_activation_code)
        outShowLog.value = true
      }else{
        // Example: typing " ab12 " stores "ab12", which is passed together with outShowLog to the
        // activation call.
        pewmApp.runActivateAccountAsync(code, outShowLog)
      }
    }
  }
  val usrChkMessage0: TxtMessage? = userLogged_.msg4usr
  // The error header appears when there is no message, when the message is of error type, or when
  // the user is already activated. Only a non-error message for a not yet activated user gets the
  // normal title. Taking this branch sets outShowLog on every composition.
  if (usrChkMessage0==null ||
      MsgType.ERR==usrChkMessage0.msgType || userLogged_.isActivated){
    outShowLog.value = true
    Row(verticalAlignment=Alignment.CenterVertically, horizontalArrangement=Arrangement.Start) {
      Image(CommonViewModel.getLogRecImg(LogRecord.RecType.ERR), null)
      Spacer(Modifier.width(hPad0))
      pewmApp.TextLineRD(I18N(Res.string.Activation_error), txtStyleRegular0, FontWeight.Bold, Modifier,
          TextAlign.Center)
    }
    val msgErr1: String? = userLogged_.msg4usr?.msg
    // The message text appears below the header only when it is non-null and non-empty.
    if (!(msgErr1==null ||  msgErr1.length==0)){
      divider()
      Text(userLogged_.msg4usr?.msg ?: "", style=txtStyleRegular0)
    }
  }else{
    pewmApp.TextLineRD(I18N(Res.string.Activate_User_Account), txtStyleRegular0, FontWeight.Bold, Modifier,
        TextAlign.Center)
    val msgErr0: String? = userLogged_.msg4usr?.msg
    if (!(msgErr0==null ||  msgErr0.length==0)){
      divider()
      Text(userLogged_.msg4usr?.msg ?: "", style=txtStyleRegular0)
    }
  }
  val codeLen0: Int = ACCOUNT_ACTIVATION_CODE_LEN6
  divider()
  // This value drives isError, so the field shows error styling whenever it is empty, including on
  // first display.
  val codeEmpty0: Boolean = txtFocuser0.mutableVal.value.length==0
  OutlinedTextField(
      value = txtFocuser0.mutableVal.value,
      onValueChange = remember<(String) -> Unit>(txtFocuser0) { { txtFocuser0.setVal(it.trim()) } },
      modifier = Modifier.wrapContentSize().width(300.dp).focusRequester(txtFocuser0.fieldFocuser),
      textStyle = txtStyleRegular0,
      label = { Text(CommonViewModel.i18n(Res.string.Activation_code), style=txtStyleSmall0) },
      isError = codeEmpty0,
      visualTransformation = VisualTransformation.None,
      keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
      keyboardActions = KeyboardActions(onDone = remember(activateButtonOnClick0) {
        {activateButtonOnClick0()}
      }),
      singleLine = true,
      maxLines = codeLen0,
      minLines = codeLen0,
      shape = RoundedCornerShape(fieldShape0),
  )
  divider()
  // Next runs the same handler as the keyboard Done action, so both paths apply the empty-code
  // check.
  PewmButtonImgTxt(CommonViewModel.i18n(Res.string.Next), navIcon0, pewmApp, 300.dp, activateButtonOnClick0, true)
  divider()
  cancelButton0()
  divider()
}
