/*
 * Renders the user-list report screen in one of three modes chosen from the editable argument.
 * When it is null, only the search caption and a refresh icon are shown. When it holds a pending
 * save report, a header with a back arrow appears above either the event log or the table of
 * changes. Otherwise the full report table is shown, with user type and status codes turned into
 * readable words and clickable cells. The refresh icon and the unused-licenses text both ask the
 * view model for a new report, and the clicked cell and a click counter are held in remembered
 * state across recompositions.
 */
package eu.melrovo.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowForwardIos
import androidx.compose.material.icons.outlined.ArrowBackIosNew
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.USER_REPORT_COL_USER_STATUS_2
import eu.melrovo.cipher.USER_REPORT_COL_USER_TYPE_1
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.I18N
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.UsrType_Admin
import valtalix.composeapp.generated.resources.UsrType_Regular
import valtalix.composeapp.generated.resources.Active
import valtalix.composeapp.generated.resources.Apply
import valtalix.composeapp.generated.resources.Number_of_unused_licenses
import valtalix.composeapp.generated.resources.revert_1
import valtalix.composeapp.generated.resources.Save_following_changes

// Builds the user list report screen: the report table, or the changes waiting to be saved.
@Composable
fun UserlistReportView(
    pewmApp_: PewmApp,
    editable: UsrListReportEditable?,
    mitsuCloudViewModel_: MitsuCloudViewModel,
    reportState_: MutableReportState,
    onSearchClick: (String) -> Unit
) {
    val envMaterial3 = pewmApp_.usrPewmEnv
    val headSize = pewmApp_.GetTableImgSize()
    val cellPadding = pewmApp_.appMetrix.tablePadding

    // Vertical gap of twice the table padding, placed between the stacked sections of every mode.
    val mainBoxProc = @Composable {
        Spacer(
            modifier = Modifier.height(cellPadding * 2)
        )
    }
    // Horizontal gap of the same size, used between the icons in the report's trailing content.
    val mainCol1 = @Composable {
        Spacer(
            modifier = Modifier.width(cellPadding * 2)
        )
    }

    // Default style for cells that are neither modified nor the last clicked one.
    val clr4Link = remember { mutableStateOf<TextStyle>(pewmApp_.GetTxtStyleTable())  }
    // Red underlined table style, used for modified cells and as the base of the visited style.
    val clr4Revert by remember { mutableStateOf<TextStyle>(pewmApp_.GetTxtStyleTable().copy(color = PewmClrSchema.RED_BUTTON.clr, textDecoration = TextDecoration.Underline))  }
    // Built from clr4Revert, so the last clicked cell shows as red, bold and underlined.
    val clr4LinkVisited = remember { mutableStateOf<TextStyle>(clr4Revert.copy(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) }

    // One requester is attached to every cell text through focusRequester.
    val requester = remember { FocusRequester() }

    val buttonSize = pewmApp_.GetButtonSize()
    val focusManager = LocalFocusManager.current

    val icoRefresh = rememberVectorPainter(Icons.Outlined.Refresh)
    val icoNext = rememberVectorPainter(Icons.AutoMirrored.Outlined.ArrowForwardIos)

    // The text of the button that lists the changes to save.
    val applyTxt = remember { mutableStateOf(CommonViewModel.i18n(Res.string.Apply)) }
    val revertImg = remember { mutableStateOf(CommonViewModel.i18n(Res.drawable.revert_1)) }
    // Incremented on each user click, and it is the key of the LaunchedEffect below, so that
    // effect restarts after every click.
    val modificationCounter = remember { mutableIntStateOf( 0 ) }
    // Holds the text and row/column of the last clicked cell, and starts with an empty RowCol()
    // that the cell editor compares against.
    val clickedAtReportCell = remember { mutableStateOf(Pair(TextFieldValue(""), RowCol())) }

    LaunchedEffect(modificationCounter.value) {
    }

    // Clicking the refresh icon asks the view model to request the user list report again.
    val proc4Refresh = @Composable {
        Icon(
            painter = icoRefresh,
            contentDescription = "Logout",
            modifier = Modifier.size(pewmApp_.GetButtonSize()).clickable(
                onClick = { mitsuCloudViewModel_.btnCmdReqUserListReport(pewmApp_) }
            )
        )
    }
    val proc4Search = @Composable {
        UserlistReportSearch(pewmApp_, mitsuCloudViewModel_, onSearchClick)
    }

    // The early return ends composition here, so none of the editable-based state below is created
    // for a null report.
    if( editable == null ) {
        Column( modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ) {
            mainBoxProc()
            proc4Search()
            mainBoxProc()
            proc4Refresh()
        }
        return
    }

    // These holders are read through .value, so the writes in the back-arrow handler recompose
    // this screen.
    val inProgress = remember { editable.isInProgress }
    val txtReport2save = remember { editable.txtReport2save }
    val lastRunErr = remember { editable.lastRunErr }
    val txtReportStyle = remember { mutableStateOf(MutableReportState()) }
    val titleUnused = remember { mutableStateOf(CommonViewModel.i18n(Res.string.Number_of_unused_licenses)) }

    // A non-null pending report switches to save-confirmation mode.
    if (txtReport2save.value != null) {
        // Starts at twice the button size plus 10; for example, a 24dp button gives 58.
        val szIconContainer = remember { mutableIntStateOf( buttonSize.value.toInt() * 2 + 10 ) }
        val padding2 = cellPadding * 2
        val style = pewmApp_.GetTxtStyleRegular()
        // One and a half times the button size, so 24dp gives 36dp.
        val backSize = buttonSize / 2 * 3
        Column( modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally ) {
            mainBoxProc()
            Row(
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
                    .onGloballyPositioned { cords ->
                        if( pewmApp_.isDebugBuild )
                            // Each layout pass adds 1 and changes state, which triggers another
                            // pass, so the value creeps up until it reaches the measured row
                            // width.
                            if( szIconContainer.intValue < cords.size.width ) {
                                szIconContainer.intValue += 1
                            }
                    }
            ) {
                Icon(
                    Icons.Outlined.ArrowBackIosNew,
                    "Logout",
                    Modifier.size(backSize).clickable {
                        // Clearing the pending report leaves save mode on the next recomposition
                        // and brings back the full report table.
                        lastRunErr.value = null
                        txtReport2save.value = null
                    }
                )
                pewmApp_.TextLineRD(
                    I18N(Res.string.Save_following_changes),
                    style,
                    FontWeight.Bold,
                    Modifier.padding(padding2)
                        .width( szIconContainer.value.dp - padding2 - backSize ),
                    TextAlign.Center
                )
            }
            mainBoxProc()
            // A recorded error replaces the table of changes with the event log box.
            if( lastRunErr.value != null ) {
                LogEventBox(pewmApp_)
            } else {
                TxtReportView(
                    pewmApp_, txtReport2save.value!!, txtReportStyle.value, Alignment.CenterHorizontally,
                    onColAttr = { nCol, outExtWith_, outAttr_ ->
                        if( nCol == UsrListReportEditable.ColsTxtReport2Save.col_AddLicenses ) {
                            outAttr_.v2 = ColAttr.MODIFIED
                        }
                    }
                ) {
                    mainBoxProc()
                    // The save button under the reload link.
                    UserlistReportSaveColumn({
                        Text(
                            text = titleUnused.value,
                            style = pewmApp_.GetTxtStyleRegular(),
                            modifier = Modifier.clickable(enabled = !inProgress.value) {
                                mitsuCloudViewModel_.btnCmdReqUserListReport(pewmApp_)
                            }
                        )
                    }, inProgress, pewmApp_, envMaterial3, mitsuCloudViewModel_, titleUnused)
                }
            }
        }
        return
    }

    Column( modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ) {
        mainBoxProc()
        proc4Search()
        mainBoxProc()
        // Keyed on editable, so the lambda is rebuilt when the report holder changes; each call
        // sets the user's added licences to count and bumps the counter, again once the change is
        // in.
        val onUserClick = remember(editable) {
            { info: UsrListReportEditable.UserShortInfo, count: Int ->
                addUserLicenses(editable, modificationCounter, info, count)
                modificationCounter.intValue += 1
            }
        }
        // Cell text is cut to 60 characters, and the same number scales the report column width
        // below.
        val cellChars = 60
        // Width of a modified user's added amount, and the room the licences column gets for it.
        val addedWidth = headSize.value.toInt() * 2
        // The licences cell of a modified user: the balance and the added amount, which a click
        // turns into a text field whose amount replaces the user's change.
        val cellEditor: @Composable (Int, Int, String, UsrListReportEditable.ModifiedUserInfo, Boolean) -> Unit =
            { nRow, nCol, txt, info, isBold ->
                licenseRowContent(clickedAtReportCell, addedWidth, onUserClick, focusManager, requester,
                    clr4Link, clr4LinkVisited, clr4Link, nRow, nCol, txt.take(cellChars), info, isBold)
            }
        // For example, a 4dp padding and a 24dp header image give 32dp, which makes the column
        // 1920dp wide once multiplied by cellChars.
        val reportWidth = cellPadding * 2 + headSize
        val txtReport = editable.txtReport
        val txtRegular = I18N(Res.string.UsrType_Regular)
        val txtAdmin = I18N(Res.string.UsrType_Admin)
        val txtActive = I18N(Res.string.Active)
        // shows user type and status codes as readable text
        val cellTextFilter = remember(txtRegular, txtAdmin, txtActive) {
            { nRow: Int, nCol: Int, ioVal_: Ref_1<String> ->
                if( USER_REPORT_COL_USER_TYPE_1 == nCol ) {
                    // Type "0" becomes regular and "1" becomes admin, while any other code is left
                    // as it is.
                    if( "0" == ioVal_.v1 ) {
                        ioVal_.v1 = txtRegular
                    } else if( "1" == ioVal_.v1 ) {
                        ioVal_.v1 = txtAdmin
                    }
                } else if( USER_REPORT_COL_USER_STATUS_2 == nCol ) {
                    // Only status "1" shows as active, and every other status is blanked.
                    if( "1" == ioVal_.v1 ) {
                        ioVal_.v1 = txtActive
                    } else {
                        ioVal_.v1 = ""
                    }
                }
            }
        }
        // Lets the user select and copy the report text.
        SelectionContainer {
            Column( modifier = Modifier.width(reportWidth * cellChars), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ) {
                // The table's cells, the restore icon of each modified user and, under the table,
                // the button that lists the changes to save, a gap, the refresh icon, a gap and the
                // CSV copy button.
                userlistReportContent(pewmApp_, txtReport, reportState_, headSize, editable, cellPadding,
                    addedWidth, cellTextFilter, cellPadding * 2 + headSize, clr4Link, cellEditor, onUserClick,
                    revertImg, clickedAtReportCell, modificationCounter,
                    { UserlistReportActions({}, inProgress, icoNext, pewmApp_, editable, mainCol1, proc4Refresh,
                        txtReport, cellTextFilter, applyTxt) },
                    remember { mutableStateOf<Any?>(null) }, icoNext, onUserClick, proc4Refresh, clickedAtReportCell)
                mainBoxProc()
            }
        }
    }
}
