/*
 * Builds a form for editing the current user's account details, with labels taken from
 * PewmAccountData and read-only values taken from ref.v1. Edits go into a local copy of
 * model.uiEnteredUsrInfo, so nothing reaches the model until the apply button is pressed. Apply
 * and the back arrow both write index into state. Apply also stores the copy in the model and
 * passes an immutable form of it to env.configAdmin.modifyUsrInfo. The caller-supplied editableRow
 * and infoRow lambdas draw each row.
 */
package eu.melrovo.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.UserType
import eu.melrovo.cipher.UsrInfoMitsu
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmLog
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Apply
import valtalix.composeapp.generated.resources.Change_user_info
import valtalix.composeapp.generated.resources.createDate
import valtalix.composeapp.generated.resources.Number_of_unused_licenses
import valtalix.composeapp.generated.resources.publicName
import valtalix.composeapp.generated.resources.usrContacts
import valtalix.composeapp.generated.resources.usrDbIdType
import valtalix.composeapp.generated.resources.usrPhone
import valtalix.composeapp.generated.resources.usrUName

// Editable user-information screen: a header row with a back control, the public name,
// phone and contacts fields, the read-only license and database fields, and the apply button.
// PewmButtonImgTxt and GetPewmButtonClr_Red are declared elsewhere in this file.

@Composable
internal fun UsrInfoViewContent(
    app: PewmApp,
    width: Dp,
    gap: Dp,
    editableRow: @Composable (label: String, value: String, onChange: (String) -> Unit, maxLen: Int) -> Unit,
    infoRow: @Composable (name: String, value: String) -> Unit,
    data: PewmAccountData,
    style: TextStyle,
    model: UsrAccountViewModel,
    ref: Ref_1<UsrInfoMitsu?>,
    index: Int,
    state: MutableState<Int>,
    painter: VectorPainter,
    buttonSize: Dp,
    env: UsrPewmEnv
) {
    // Declared and called once at the end of the enclosing function, so it always composes with
    // the outer parameters in scope.
    @Composable
    fun thisViewContent_Edit() {
        // Starts as an estimate of 2 × width + 10 dp, for example 74 when width is 32 dp. It is
        // replaced on the first layout by the measured row width.
        val widthMx = remember { mutableIntStateOf(2 * width.value.toInt() + 10) }

        // This line and the END log run on every recomposition, so each redraw logs both.
        PewmLog.DBG("BEGIN UsrInfo thisViewContent_Edit")

        // Copied from the model only on first composition. It has no remember key, so later
        // changes to model.uiEnteredUsrInfo do not reach the form while it stays on screen.
        val uiEnteredData =
            remember { mutableStateOf(model.uiEnteredUsrInfo.value) }
        // Only ever set to true here, by any edit, and passed to the apply button as its flag.
        val uiHasErrors = remember { mutableStateOf(false) }

        // The icon is 1.5 × width, for example 48 dp when width is 32 dp. This value is also
        // subtracted from the title width.
        val iconSize = width / 2f * 3f

        // Returns to the view given by index
        val backAction = remember {{
            state.value = index
        }}

        // Each change handler stores a copy with one field replaced, so the other entered fields
        // are kept.
        val onPublicNameChanged = remember {{ v: String ->
            uiHasErrors.value = true
            uiEnteredData.value = uiEnteredData.value.copy(publicName = v)
        }}

        val onUsrPhoneChanged = remember {{ v: String ->
            uiHasErrors.value = true
            uiEnteredData.value = uiEnteredData.value.copy(usrPhone = v)
        }}

        val onUsrContactsChanged = remember {{ v: String ->
            uiHasErrors.value = true
            uiEnteredData.value = uiEnteredData.value.copy(usrContacts = v)
        }}

        // Keyed on model and env, so the lambda is rebuilt if either object changes and always
        // writes to the current ones. The entered data is sent to the server.
        val onClick = remember(model, env) {{
            state.value = index

            model.updateUserInfoAsync(env, uiEnteredData.value)
        }}

        Box(contentAlignment = Alignment.TopStart) {
            // Looked up once per composition of the Box and used as the header text.
            val title = data[Res.string.Change_user_info]
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Converts the measured width from pixels to dp by dividing by the screen density,
                // with the result truncated. For example, 1080 px at density 2.625 gives 411 dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned(remember(app) { { coordinates: LayoutCoordinates ->
                            widthMx.value = (coordinates.size.width / app.density.density).toInt()
                        } }),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Outlined.ArrowBackIosNew,
                        contentDescription = "Logout",
                        modifier = Modifier.size(iconSize).clickable(onClick = backAction))

                    // The title gets the row width minus its padding of twice the gap on each side
                    // and the icon size. With 411 dp, a 4 dp gap and a 48 dp icon, that is 347 dp,
                    // which leaves room for the icon and keeps the text centred.
                    app.TextLineRD(txt_ = title, txtStyle_ = style, weight_ = FontWeight.Bold,
                                        modifier_ = Modifier.padding(2 * gap).width(widthMx.value.dp -4 * gap -iconSize),
                                        align_ = TextAlign.Center)
                }

                Spacer(modifier = Modifier.height(2 * gap))

                Column {
                    // The username is display-only. With no user info loaded, the row shows
                    // empty text.
                    infoRow(data[Res.string.usrUName],
                        ref.v1?.usrUName ?: ""
                    )

                    // Each editable row shows the local copy, so typing updates the field at once
                    // without touching the model.
                    editableRow(data[Res.string.publicName], uiEnteredData.value.publicName, onPublicNameChanged, MAX_LEN_USER_PUBLIC_NAME)

                    editableRow(data[Res.string.usrPhone], uiEnteredData.value.usrPhone, onUsrPhoneChanged, MAX_LEN_USER_PHONE)

                    editableRow(data[Res.string.usrContacts], uiEnteredData.value.usrContacts, onUsrContactsChanged, MAX_LEN_USER_CONTACTS)

                    infoRow(data[Res.string.Number_of_unused_licenses], ref.v1?.unusedLicenseCount?.toString() ?: "")
                    infoRow(data[Res.string.createDate], ref.v1?.createDate?.toString() ?: "")
                    // The type label falls back to the USER entry when no user info is present.
                    infoRow(data[Res.string.usrDbIdType], "${ref.v1?.usrDbId ?: ""}, ${data[ref.v1?.userType ?: UserType.USER.type]}")

                    Spacer(modifier = Modifier.height(2 * gap))

                    // The button text uses CommonViewModel.i18n instead of the data lookup.
                    PewmButtonImgTxt(txt_ = CommonViewModel.i18n(Res.string.Apply), txtImg = painter, pewmApp_ = app, txtWidth = buttonSize,
                        onButtonClick_ = onClick, enabled = true, txtBold = uiHasErrors.value, colors = GetPewmButtonClr_Red())
                }
            }
        }

        PewmLog.DBG("END UsrInfo thisViewContent_Edit")
    }

    thisViewContent_Edit()
}

/**
 * Each limit reaches the matching editableRow call as its maxLen argument.
 */
private val MAX_LEN_USER_PUBLIC_NAME = 15
private val MAX_LEN_USER_PHONE = 15
private val MAX_LEN_USER_CONTACTS = 50
