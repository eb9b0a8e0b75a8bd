/*
 * A set of private composable wrappers, each passing its arguments unchanged and in the same order
 * to the matching composable, plus a setter for a text state. The wrappers add no logic of their
 * own, so what they draw and any state they change come entirely from the composable they call.
 * Because they are private at the top level, only code in this file can use them.
 */
package eu.melrovo.user

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import eu.melrovo.cipher.Ref_2
import eu.melrovo.cipher.UsrLoged
import eu.melrovo.personal.ImgTxtData
import eu.melrovo.personal.PewmApp

// Recomposition helpers: each one re-invokes its composable with the same arguments.
@Composable private fun UsrActivationView_lambda9(app: PewmApp, loged: UsrLoged, resend: MutableState<Boolean>) {
    // The same resend state object is passed through, so any write UsrActivationView makes to it
    // is seen by every other holder of that object.
    UsrActivationView(app, loged, resend)
}

@Composable private fun UsrLoginRunningView_lambda4(app: PewmApp) {
    UsrLoginRunningView(app)
}
@Composable private fun UsrInfoView_lambda15(app: PewmApp, model: UsrAccountViewModel,
    imgHolder: Ref_2<Boolean>) {
    // imgHolder is passed as the same object, not rebuilt, so the called view and the caller share
    // whatever it holds.
    UsrInfoView(app, model, imgHolder)
}
@Composable private fun MitsuUploadReportView_lambda5(app: PewmApp, mitsd: MitsuCloudViewModel,
    imgHolder: Ref_2<Boolean>) {
    MitsuUploadReportView(app, mitsd, imgHolder)
}
@Composable private fun MitsuEquipmentReportView_lambda5(app: PewmApp, mitsd: MitsuCloudViewModel,
    imgHolder: Ref_2<Boolean>) {
    MitsuEquipmentReportView(app, mitsd, imgHolder)
}
@Composable private fun UsrAccountView_lambda0(app: PewmApp, thisViewModel: UsrAccountViewModel) {
    UsrAccountView(app, thisViewModel)
}
@Composable private fun PopupMsgBoxWarn_lambda1(popup: Boolean, app: PewmApp,
    close: () -> Unit, msg: String) {
    PopupMsgBoxWarn(popup, app, close, msg)
}
@Composable private fun PopupBox_lambda0(popup: Boolean, app: PewmApp, close: () -> Unit,
    modifier: Modifier, topicContent: @Composable () -> Unit) {
    // The body matches PopupBox_lambda3 exactly, so both produce the same call for the same
    // inputs.
    PopupBox(popup, app, close, modifier, topicContent)
}
@Composable private fun PopupBox_lambda3(popup: Boolean, app: PewmApp, close: () -> Unit,
    modifier: Modifier, topicContent: @Composable () -> Unit) {
    PopupBox(popup, app, close, modifier, topicContent)
}
@Composable private fun PewmUsrUIdField_oilTxCY_lambda9(app: PewmApp,info: LocaleUsrInfo,
    focuser: TxtFocuser, upHeight: Dp, click: () -> Unit) {
    PewmUsrUIdField(app,info, focuser, upHeight, click)
}
@Composable private fun PewmUsrPassField_zX9VqPk_lambda13(app: PewmApp,info: LocaleUsrInfo,
    focuser: TxtFocuser, imgState: String, upHeight: Dp, click: () -> Unit) {
    PewmUsrPassField(app,info, focuser, imgState, upHeight, click)
}
/**
 * The new text replaces the old value rather than being appended: typing "ab" leaves txt.value
 * equal to "ab". Writing a MutableState also causes every composable that reads it to recompose.
 */
private fun PewmUsrPassField_zX9VqPk_lambda3(txt: MutableState<String>, it: String) { txt.value = it }
