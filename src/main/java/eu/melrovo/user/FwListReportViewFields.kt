/*
 * Shows the KKT-list report screen in Compose and holds helpers for a firmware-list form whose
 * version and CRC text live in MutableState strings. The firmware helpers read and write those
 * states: picking closes a dropdown, validation normalizes both fields and records what changed,
 * and upload sends the version, the parsed CRC and the chosen file reader to the environment.
 * KktlistReportView always shows a serial-number search box and renders report rows only when a
 * report exists. Clicking a row stores its serial number and user id, which opens a popup until
 * dismissal clears that pair.
 */
package eu.melrovo.user

import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.foundation.clickable
import valtalix.composeapp.generated.resources.Res
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import eu.melrovo.personal.I18N
import eu.melrovo.personal.PewmClrSchema
import valtalix.composeapp.generated.resources.Cancel
import valtalix.composeapp.generated.resources.Upload

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import eu.melrovo.cipher.REPORT_KKTlist_COL_Sn_0
import eu.melrovo.cipher.REPORT_KKTlist_COL_UserId_1
import eu.melrovo.cipher.ValidateCRC32
import eu.melrovo.cipher.ValidateVerFW
import eu.melrovo.personal.IFileReader
import eu.melrovo.personal.PewmApp
import kotlin.jvm.internal.Ref

// ───────────────────────────────────────────────────────────────────
// Firmware list report helpers
// ───────────────────────────────────────────────────────────────────

private fun fwListReportViewFwVer(state: MutableState<String>): String = state.value

private fun setFwListReportViewFwVer(state: MutableState<String>, v: String) { state.value = v }

private fun setFwListReportViewFwCrc(state: MutableState<String>, v: String) { state.value = v }

private fun fwListReportViewFwCrc(state: MutableState<String>): String = state.value

private fun fwListReportViewOnFwVerPicked(
    expanded: MutableState<Boolean>,
    fwVer: MutableState<String>,
    it: String,
) {
    // Picking a version stores it and collapses the dropdown in one step, so the menu never stays
    // open after a choice.
    setFwListReportViewFwVer(fwVer, it)
    expanded.value = false
}

private fun fwListReportViewOnFwCrcPicked(
    expanded: MutableState<Boolean>,
    fwCrc: MutableState<String>,
    it: String,
) {
    // Same pattern as the version picker, applied to the CRC field and its own expanded flag.
    setFwListReportViewFwCrc(fwCrc, it)
    expanded.value = false
}

// Normalizes the entered version and CRC, flags which of them changed and bumps the validation counter
private fun fwListReportViewValidate(
    fwVerChanged: MutableState<Boolean>,
    fwCrcChanged: MutableState<Boolean>,
    validateCount: MutableIntState,
    fwVer: MutableState<String>,
    fwCrc: MutableState<String>,
) {
    val validatedVer = ValidateVerFW(fwListReportViewFwVer(fwVer))
    // The raw text is read again before being overwritten, so the flag is true only when
    // validation actually altered what was typed.
    fwVerChanged.value = validatedVer != fwListReportViewFwVer(fwVer)
    setFwListReportViewFwVer(fwVer, validatedVer)
    // ValidateCRC32 yields a nullable value; when it is null the field becomes an empty string, so
    // an unparsable non-empty CRC is flagged as changed and cleared.
    val validatedCrc = ValidateCRC32(fwListReportViewFwCrc(fwCrc))?.toString() ?: ""
    fwCrcChanged.value = validatedCrc != fwListReportViewFwCrc(fwCrc)
    setFwListReportViewFwCrc(fwCrc, validatedCrc)
    // Incremented on every call, even when neither field changed, so observers see a new value
    // after each validation pass.
    validateCount.intValue = validateCount.intValue + 1
}

private fun fwListReportViewUpload(
    env: UsrPewmEnv,
    fileReader: MutableState<IFileReader?>,
    onDone: () -> Unit,
    fwVer: MutableState<String>,
    fwCrc: MutableState<String>,
) {
    val ver = fwListReportViewFwVer(fwVer)
    // An unparsable CRC is sent as 0u instead of stopping the upload, and the version goes out as
    // stored, without being validated here.
    val crc = ValidateCRC32(fwListReportViewFwCrc(fwCrc)) ?: 0u
    // fileReader.value must be set before this runs; if it is null, the non-null assertion throws
    // and onDone is never called.
    env.uploadFW(ver, crc, fileReader.value!!)
    onDone()
}

/**
 * The firmware upload form: the chosen file, its version and its CRC32. Upload first normalizes
 * both fields; a field that this changes is refused, and nothing is sent until both stand as typed.
 */
@Composable
internal fun ShowFirmwareUpload(width: Dp, vPad: Dp, txtStyle: TextStyle, borderClr: Color,
                                fileReader: MutableState<IFileReader?>, showFileInput: MutableIntState,
                                requestFile: MutableState<Boolean>, btnSize: Dp, env: UsrPewmEnv,
                                closePopup: () -> Unit) {
    val fwVer = remember { mutableStateOf("") }
    val fwCrc = remember { mutableStateOf("") }
    val fwVerChanged = remember { mutableStateOf(false) }
    val fwCrcChanged = remember { mutableStateOf(false) }
    val validateCount = remember { mutableIntStateOf(0) }
    Column(Modifier.width(width).background(PewmClrSchema.BACKGROUND.clr).border(1.dp, borderClr).padding(vPad)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Folder, contentDescription = "File", modifier = Modifier.size(btnSize).clickable { requestFile.value = true })
            Text(fileReader.value?.fileName ?: "", style = txtStyle)
        }
        OutlinedTextField(fwListReportViewFwVer(fwVer), { setFwListReportViewFwVer(fwVer, it) }, label = { Text("FW") },
            singleLine = true, textStyle = txtStyle, isError = fwVerChanged.value)
        OutlinedTextField(fwListReportViewFwCrc(fwCrc), { setFwListReportViewFwCrc(fwCrc, it) }, label = { Text("CRC32") },
            singleLine = true, textStyle = txtStyle, isError = fwCrcChanged.value)
        Row {
            Button(onClick = {
                fwListReportViewValidate(fwVerChanged, fwCrcChanged, validateCount, fwVer, fwCrc)
                if (fwVerChanged.value || fwCrcChanged.value || fwVer.value.isEmpty() || fileReader.value == null)
                    env.addEvent_Err("Неверные данные прошивки, файл '${fileReader.value?.fileName}'")
                else
                    fwListReportViewUpload(env, fileReader, { showFileInput.intValue = 0; closePopup() }, fwVer, fwCrc)
            }) { Text(I18N(Res.string.Upload)) }
            Button(onClick = closePopup) { Text(I18N(Res.string.Cancel)) }
        }
    }
}

// ───────────────────────────────────────────────────────────────────
// KKT-list report viewer
// ───────────────────────────────────────────────────────────────────

@Composable
fun KktlistReportView(
    pewmApp_: PewmApp,
    kktlistReportEditable_: UsrKKTlistReportEditable?,
    mitsuCloudViewModel_: MitsuCloudViewModel,
    reportState_: MutableReportState,
    onSearchClick: (String) -> Unit,
) {
    val usrPewmEnv = pewmApp_.usrPewmEnv
    val buttonSize = pewmApp_.GetButtonSize()
    // Serial number and user id of the row the user clicked; non-null opens the popup
    val selectedSnAndUserId = remember { mutableStateOf<Pair<String?, String?>?>(null) }
    val style = pewmApp_.GetTxtStyleRegular()
    val txtVerticalPadding = pewmApp_.appMetrix.txtVerticalPadding
    pewmApp_.appMetrix.borderClr
    val spacer: @Composable () -> Unit = {
        Spacer(Modifier.height(txtVerticalPadding * 4))
    }
    // Remembered so the same lambda is reused across recompositions; it only records the clicked
    // row, and either element of the pair may be null.
    val onReportRowClick = remember {
        { reportRow_: Array<String> ->
            val sn = reportRow_.tryGet(REPORT_KKTlist_COL_Sn_0)
            val userId = reportRow_.tryGet(REPORT_KKTlist_COL_UserId_1)
            selectedSnAndUserId.value = Pair(sn, userId)
        }
    }
    Column {
        spacer()
        SearchDropDownBox(
            pewmApp_,
            "Поиск по серийному номеру, пример 0650*21",
            mitsuCloudViewModel_.snSearchEntered,
            mitsuCloudViewModel_.snSearchHistory,
            0,
            15,
            onSearchClick = onSearchClick,
        )
        spacer()
        // With no report, only the spacers and search box are shown.
        if (kktlistReportEditable_ != null) {
            val txtReport = kktlistReportEditable_.txtReport
            // A new holder is created on every recomposition and shared by all rows rendered in
            // that pass.
            val lastToggleEv = Ref.ObjectRef<Sn2UserInfo?>()
            SelectionContainer {
                kktlistReportViewPane(
                    pewmApp_,
                    kktlistReportEditable_,
                    reportState_,
                    txtReport,
                    lastToggleEv,
                    onReportRowClick,
                    txtVerticalPadding,
                    usrPewmEnv,
                    mitsuCloudViewModel_,
                    buttonSize,
                    onSearchClick,
                )
            }
        }
    }
    // The popup sits outside the Column and exists only while a row is selected, so isOpen below
    // is always true at this point.
    if (selectedSnAndUserId.value != null) {
        // Clearing the selection makes the condition above false, which removes the popup on the
        // next recomposition.
        val onDismiss = remember { { selectedSnAndUserId.value = null } }
        val isOpen = selectedSnAndUserId.value != null
        val onClose = remember { { onDismiss() } }
        PopupBox(isOpen, pewmApp_, onClose) {
            kktlistBindUserContent(
                selectedSnAndUserId,
                kktlistReportEditable_,
                txtVerticalPadding.value,
                style,
                pewmApp_,
                mitsuCloudViewModel_,
                reportState_,
                onDismiss,
            )
        }
    }
}
