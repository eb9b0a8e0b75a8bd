/*
 * Shows the firmware list report with controls to upload a firmware file and reload the list. The
 * public FwListReportView builds one control group: upload progress or an add icon, plus a reload
 * icon. With no editable report it shows only that group; otherwise it passes the group into a
 * selectable table of the report's text. The upload status is held in local state and re-read
 * whenever the uploading file changes. A nonzero showFileInput opens a popup with a ".bin" file
 * picker and ShowFirmwareUpload, which gets the selected reader, the open flag and closePopup.
 */
package eu.melrovo.user


import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.TxtReport
import eu.melrovo.personal.IFileReader
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.WaitCursor

/**
 * The default processJson does nothing, so implementers override only if they need it.
 */
interface ITxtReportView {  fun processJson(jsonStr: String, state: MutableReportState) { }   }

@Composable fun FwListReportView(app: PewmApp, editable: FwlistReportEditable?, state: MutableReportState) {
    val showFileInput =  remember { mutableIntStateOf(0) }
    val butsz = app.GetButtonSize()
    val txtVPad = app.appMetrix.txtVerticalPadding
    val txtStyle = app.GetTxtStyleRegular()
    val brclr = app.appMetrix.borderClr


    val usrPewmEnv = app.usrPewmEnv
    // Remembered, so the status is read once here and then changes only through the effect below.
    val uploadStatus = remember{ mutableStateOf(usrPewmEnv.getFwUploadStatus()) }
    val uploadingFileRev=app.usrPewmEnv.usrReportModel.uploadingFile.intValue
    // Restarts whenever the uploading file value changes, for example from null to a file, and
    // re-reads the status.
    LaunchedEffect(uploadingFileRev) { uploadStatus.value = usrPewmEnv.getFwUploadStatus() }


    // Shared by both branches, so the same controls appear either alone in a row or inside the
    // table.
    val clColumnScope = @Composable {
        // A non-null status replaces the add icon with a wait cursor and text such as "40% name".
        if (uploadStatus.value != null) {
            WaitCursor()
            Text(uploadStatus.value!!.percent.toString()+"% "+uploadStatus.value!!.uploadName)
        } else {
            Icon(Icons.Filled.Add,contentDescription="Add SN", modifier = Modifier.size(butsz).clickable {
                    showFileInput.value = 1
            })
        }
        Icon(Icons.Outlined.Refresh,contentDescription="Reload", modifier = Modifier.clickable {
            usrPewmEnv.resetFwListReport()
        })

    }

    if (editable == null) {
        Row( verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start ) {
            clColumnScope()
        }
    }else {
        val report = editable.fwListReport.fwReportAnswer.txtReport
        SelectionContainer {
            FwListReportView(app, report,  state, clColumnScope)
        }
    }

    // closePopup sets the flag back to 0, which drops this block and its remembered savefile and
    // iret, so reopening starts fresh.
    if (showFileInput.value != 0) {
        val closePopup = { showFileInput.value = 0 }
        val savefile = remember {  mutableStateOf<IFileReader?>(null) }
        // true only on the first composition after opening, so the file picker is requested once
        val iret = remember { mutableStateOf(true) }
        val ret=iret.value
        if (iret.value) iret.value = false
        app.SelectFileInput(ret, { freader_ -> savefile.value = freader_ }, arrayOf("bin"))
        val wdWidth = 400.dp
        PopupBox(showFileInput.value!=0, app, onClickOutside={ closePopup() }, modifier=Modifier.width(wdWidth)) { ShowFirmwareUpload(
            wdWidth, txtVPad, txtStyle, brclr,  savefile, showFileInput, iret, butsz, usrPewmEnv, closePopup
        ) }
    }
}

/**
 * Wraps the table in a Column; clColumn defaults to null when no controls are passed.
 */
@Composable private fun FwListReportView(app:PewmApp, report : TxtReport, state: MutableReportState, clColumn:(@Composable ()->Unit)?= null) {
    Column { TxtReportView(app, report, state) { clColumn?.invoke() } }
}
