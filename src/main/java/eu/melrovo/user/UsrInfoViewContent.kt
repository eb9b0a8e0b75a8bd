/*
 * Renders the signed-in user's account screen and holds small callbacks that edit that user's
 * information. The edit callbacks write into a UsrInfoEditable held in a MutableState and set a
 * changed flag. Saving writes a page index into pageState and starts updateUserInfoAsync on the
 * view model. UsrInfoViewContent measures its own width into widthState and sizes the centered
 * title from it. It then shows either an error text or the user's fields and action buttons,
 * depending on whether mitsuRef.v1 is set.
 */
package eu.melrovo.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.UsrInfoMitsu
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.I18N_Painter
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema
import eu.melrovo.personal.PewmLog
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Change_data
import valtalix.composeapp.generated.resources.Change_password
import valtalix.composeapp.generated.resources.createDate
import valtalix.composeapp.generated.resources.Disconnect
import valtalix.composeapp.generated.resources.Error_loading_user_data
import valtalix.composeapp.generated.resources.Number_of_unused_licenses
import valtalix.composeapp.generated.resources.publicName
import valtalix.composeapp.generated.resources.tab_exit34x34_1
import valtalix.composeapp.generated.resources.usrContacts
import valtalix.composeapp.generated.resources.usrDbIdType
import valtalix.composeapp.generated.resources.usrPhone
import valtalix.composeapp.generated.resources.usrUName

// Callbacks of the user information editor.
private fun usrInfoEditable(editableState: MutableState<UsrAccountViewModel.UsrInfoEditable>): UsrAccountViewModel.UsrInfoEditable =
    editableState.value

/**
 * Passes the measured pixel width through app.displayScale and truncates it to Int, so widthState
 * always holds a whole number.
 */
private fun onUsrInfoEditPositioned(widthState: MutableIntState, app: PewmApp, coordinates: LayoutCoordinates) {
    widthState.value = app.displayScale(coordinates.size.width).toInt()
}

/**
 * The screen choice is shared only through pageState, so any caller selects a page by writing its
 * index here.
 */
private fun onUsrInfoEditIndex(pageState: MutableState<Int>, index: Int) {
    pageState.value = index
}

/**
 * Writes into the object held by editableState instead of assigning a new state value, then raises
 * changedState. The flag stays true after any edit, even one that restores the old text.
 */
private fun onPublicNameChange(changedState: MutableState<Boolean>, editableState: MutableState<UsrAccountViewModel.UsrInfoEditable>, newTxt2: String) {
    usrInfoEditable(editableState).publicName = newTxt2
    changedState.value = true
}

/**
 * Same pattern as the public name: change the field in place, then mark the data as changed.
 */
private fun onUsrPhoneChange(changedState: MutableState<Boolean>, editableState: MutableState<UsrAccountViewModel.UsrInfoEditable>, newTxt2: String) {
    usrInfoEditable(editableState).usrPhone = newTxt2
    changedState.value = true
}

/**
 * Same in-place update for the contacts text, followed by raising the changed flag.
 */
private fun onUsrContactsChange(changedState: MutableState<Boolean>, editableState: MutableState<UsrAccountViewModel.UsrInfoEditable>, newTxt2: String) {
    usrInfoEditable(editableState).usrContacts = newTxt2
    changedState.value = true
}

/**
 * The index is written first and the update is started afterwards. The editable object is passed
 * as it stands at click time, with any edits made through the change callbacks.
 */
private fun onSaveUsrInfoClick(pageState: MutableState<Int>, index: Int, model: UsrAccountViewModel, env: UsrPewmEnv, editableState: MutableState<UsrAccountViewModel.UsrInfoEditable>) {
    pageState.value = index
    model.updateUserInfoAsync(env, usrInfoEditable(editableState))
}

// Content of the user information screen: the header row with its title and reload button,
// and the list of user fields with the action buttons below it.
/** Shown where a field has no value. */
private const val conDash = "—"

@Composable
internal fun UsrInfoViewContent(
    app: PewmApp,
    verticalGap: Float,
    headerGap: Dp,
    smallGap: Float,
    model: UsrAccountViewModel,
    title: String,
    textStyle: TextStyle,
    data:PewmAccountData,
    widthState: MutableIntState,
    mitsuRef: Ref_1<UsrInfoMitsu?>,
    gapStandard: Dp,
    painter: VectorPainter,
    pageState: MutableState<Int>,
    changeIndex: Int,
    passwordIndex: Int
) {
    // Each field takes two lines: the label at full width, then the value indented by smallGap * 4
    // dp, so smallGap 2f gives an 8 dp indent. A null value is shown as conDash.
    val infoRow: @Composable (String, String?) -> Unit = { label, value ->
        app.TextLineRD(
            txt_ = label, txtStyle_ = textStyle, weight_ = FontWeight.Normal,
            modifier_ = Modifier.fillMaxWidth()
        )
        app.TextLineRD(
            txt_ = value ?: conDash, txtStyle_ = textStyle, weight_ = FontWeight.Normal,
            modifier_ = Modifier.fillMaxWidth().padding(start = (smallGap * 4).dp)
        )
    }

    PewmLog.DBG("BEGIN UsrInfo ViewContent")

    // The delegate routes the positioning callback's writes into widthState, and the title reads
    // its width from the same state.
    var width by widthState
    // This is headerGap * 1.5, so 16 dp gives 24 dp. It is used both as the reload icon size and
    // as the space kept free on each side of the title.
    val gapExtreme = (headerGap /2) * 3
    val horizontalGap = (smallGap * 2).dp
    // The width is known only after layout. The first composition uses whatever widthState already
    // held, and later ones use the measured value.
    Box(modifier= Modifier.fillMaxWidth()
        .onGloballyPositioned { w -> width = app.displayScale(w.size.width).toInt() }
        , contentAlignment= Alignment.TopStart) {
        Row(modifier= Modifier.fillMaxWidth(), horizontalArrangement= Arrangement.Center, verticalAlignment= Alignment.CenterVertically) {
            // The title width is width minus two horizontal gaps and two gapExtreme. For example,
            // 360 dp with smallGap 4 (gap 8 dp) and headerGap 16 dp (24 dp) gives 360 - 16 - 48 =
            // 296 dp, which keeps the centered text clear of the icon.
            app.TextLineRD(title, txtStyle_=textStyle, weight_= FontWeight.Normal,
                modifier_ = Modifier.padding(horizontalGap).width(width.dp - horizontalGap * 2 - gapExtreme * 2),
                align_= TextAlign.Center)
        }
        // Reload button at the right end of the header
        Box(modifier=Modifier.fillMaxWidth(), contentAlignment= Alignment.CenterEnd) {
            // remember(model) keeps one click lambda across recompositions until model changes.
            // Clicking calls resetUserInfo.
            Icon(imageVector = Icons.Default.Refresh, contentDescription = "Reload",
                modifier = Modifier.size(gapExtreme).clickable(onClick = remember(model) { { model.resetUserInfo() } })
            )
        }
    }
    Spacer(modifier = Modifier.height((verticalGap*2).dp))
    // This is evaluated once per composition and picks between the error text and the field list.
    val hasUsrInfo = mitsuRef.v1 != null
    Box(modifier=Modifier.fillMaxWidth().fillMaxHeight(), contentAlignment= Alignment.TopCenter) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            if (!hasUsrInfo) {
                Text(
                    text = data.get(Res.string.Error_loading_user_data),
                    style = textStyle
                )
            } else {
                // Reached only when hasUsrInfo is true, which is what the non-null assertion
                // relies on.
                val usrActualInfo = mitsuRef.v1!!
                infoRow(data.get(Res.string.usrUName),usrActualInfo.usrUName)
                infoRow(data.get(Res.string.publicName),usrActualInfo.publicName)
                infoRow(data.get(Res.string.usrPhone),usrActualInfo.usrPhone)
                infoRow(data.get(Res.string.usrContacts),usrActualInfo.usrContacts)
                infoRow(data.get(Res.string.Number_of_unused_licenses), usrActualInfo.unusedLicenseCount.toString())
                // A missing creation date shows an empty string rather than conDash, because
                // infoRow substitutes only for null and this argument is never null.
                infoRow(data.get(Res.string.createDate), if (usrActualInfo.createDate != null) usrActualInfo.createDate.toString() else "")
                // The id and the localized user type are joined into one value, so id 42 gives
                // "42, " followed by the type text.
                infoRow(data.get(Res.string.usrDbIdType), usrActualInfo.usrDbId.toString()+", "+data.get(usrActualInfo.userType))
                Spacer(modifier = Modifier.height((verticalGap*2).dp))
                // Filling the remaining height with bottom arrangement pushes the buttons to the
                // bottom of the screen.
                Column(
                    modifier=Modifier.fillMaxHeight(), verticalArrangement= Arrangement.Bottom, horizontalAlignment= Alignment.Start,

                ) {
                    val buttonSpacer= @Composable {
                        Spacer(Modifier.height((smallGap * 4).dp))
                    }
                    // The disconnect button is shown whenever user data is shown. It starts the
                    // logout through app.usrPewmEnv, and its lambda is keyed on app.
                    PewmButtonImgTxt(CommonViewModel.i18n_Args(Res.string.Disconnect), I18N_Painter(Res.drawable.tab_exit34x34_1), pewmApp_= app, txtWidth= gapStandard, onButtonClick_= remember(app) { { app.usrPewmEnv.runUsrLogoutAsync() } },enabled= true
                        , txtColor= Color.Black, colors= GetPewmButtonClr(PewmClrSchema.POPUP_BACKGROUND.clr))
                    // Inside this branch hasUsrInfo is always true, so the change-data button
                    // appears together with the fields.
                    if (hasUsrInfo) {
                        buttonSpacer()
                        PewmButtonImgTxt(data.get(Res.string.Change_data), painter, pewmApp_= app, txtWidth= gapStandard, onButtonClick_= remember(model) { { onChangeDataClick(model, pageState, changeIndex) } }, enabled= true)
                    }
                    buttonSpacer()
                    // remember without keys keeps the lambda from the first composition, along
                    // with the pageState and passwordIndex it captured then, even if later calls
                    // pass different values.
                    PewmButtonImgTxt(data.get(Res.string.Change_password), painter, pewmApp_= app, txtWidth= gapStandard, onButtonClick_= remember { { onChangePasswordClick(pageState, passwordIndex) } }, enabled= true
                        , colors= GetPewmButtonClr_Red())
                }
            }
        }
    }
    PewmLog.DBG("END UsrInfo ViewContent")
}
