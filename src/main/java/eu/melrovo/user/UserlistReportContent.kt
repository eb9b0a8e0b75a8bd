/*
 * Renders a user list report as a text table by giving TxtReportView three callbacks: one that
 * widens columns, one that draws each cell, and one that wraps the selection content. A cell in
 * the licenses column shows one of two things. If that user has a pending modification, it shows
 * the caller's modified-cell view and a restore image. Otherwise it shows the text with an add
 * icon. Both icon clicks first set the shared editCellState to an empty TextFieldValue with a
 * default RowCol, and only then run their action. A restore click increments modificationCounter
 * once resetModificationAsync calls back.
 */
package eu.melrovo.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.TxtReport
import eu.melrovo.cipher.USER_REPORT_COL_NUMBER_OF_LICENSES_5
import eu.melrovo.cipher.USER_REPORT_COL_USER_ID_0
import eu.melrovo.cipher.USER_REPORT_COL_USER_LoginName_3
import eu.melrovo.cipher.USER_REPORT_COL_USER_TYPE_1
import eu.melrovo.personal.PewmApp
import kotlin.Pair

/**
 * Holds no state of its own: every state holder and action comes from the caller. The same
 * cellTextFilter is used for drawing cells and is also passed on to the selection content.
 */
private fun setUserlistReportSelection(state: MutableState<Pair<TextFieldValue, RowCol>>, value: Pair<TextFieldValue, RowCol>) {
    state.value = value
}

@Composable
fun userlistReportContent(
    app: PewmApp,
    report: TxtReport,
    reportState: MutableReportState,
    iconSize: Dp,
    editable: UsrListReportEditable,
    cellPadding: Dp,
    modifiedExtraWidth: Int,
    cellTextFilter: (Int, Int, Ref_1<String>) -> Unit,
    rowHeight: Dp,
    textStyleState: MutableState<TextStyle>,
    modifiedCellContent: @Composable (Int, Int, String, UsrListReportEditable.ModifiedUserInfo, Boolean) -> Unit,
    onAddLicenses: (UsrListReportEditable.UserShortInfo, Int) -> Unit,
    restoreImageState: MutableState<Painter>,
    editCellState: MutableState<Pair<TextFieldValue, RowCol>>,
    modificationCounter: MutableIntState,
    selectionContent: @Composable () -> Unit,
    selectionState: MutableState<Any?>,
    painter: VectorPainter,
    selectionAction: Any,
    selectionEndAction: Any,
    selectionEditState: MutableState<Pair<TextFieldValue, RowCol>>,
) {

    TxtReportView(
        app,
        report,
        reportState,
        // Extra column width: icon space in the licenses column plus the cell padding on both sides
        onColAttr = { col, extWidth, attr ->
            if (USER_REPORT_COL_NUMBER_OF_LICENSES_5 == col) {
                // Widths add up in whole dp units. For example, iconSize 24.dp and cellPadding
                // 4.dp give 24 + 8 = 32 for the licenses column, while every other column gets
                // only 8.
                extWidth.v2 += iconSize.value.toInt()
                // This checks the whole editable, not one row, so the licenses column widens and
                // is marked MODIFIED as soon as any user has a modification.
                if (editable.isModified) {
                    extWidth.v2 += modifiedExtraWidth
                    attr.v2 = ColAttr.MODIFIED
                }
            }
            // Padding applies to every column, once per side. toInt truncates fractional dp, so
            // 2.5.dp gives 5 rather than a rounded value.
            extWidth.v2 += (cellPadding * 2).value.toInt()
        },
        headerCell = { rowIdx, colIdx ->
            val cell = report.rows[rowIdx][colIdx]
            // User id and type come from fixed columns of the current row, whatever colIdx is
            // being drawn, so every cell knows which user its row belongs to.
            val uid = report.rows[rowIdx][USER_REPORT_COL_USER_ID_0]
            // Only the exact string "1" sets this flag, and then the row's text is drawn bold.
            val isAdminRow = "1" == report.rows[rowIdx][USER_REPORT_COL_USER_TYPE_1]
            // The filter may replace the displayed text through the ref. If the ref ends up
            // holding null, the cell shows an empty string.
            val cellRef = Ref_1(cell)
            cellTextFilter(rowIdx, colIdx, cellRef)
            // Kept as a composable lambda so that either branch below can place the same text.
            val cellText = @Composable {
                val text = cellRef.v1 ?: ""
                val modifier = Modifier
                    .padding(horizontal = app.appMetrix.txtVerticalPadding, vertical = 0.dp)
                val fontWeight =
                    if (isAdminRow) FontWeight.Bold else FontWeight.Normal
                val textStyle = userlistReportStyle1(textStyleState)
                Text(text, modifier, fontWeight = fontWeight, style = textStyle)
            }

            // Horizontal placement follows the column header's alignment. The height is fixed to
            // rowHeight so that all cells in a row line up.
            Box(
                modifier = Modifier
                    .align(report.colHead[colIdx].txtAlign())
                    .height(rowHeight)
                    .padding(cellPadding),
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Only non-empty licenses cells get an icon. Empty cells in that column fall
                    // through to plain text.
                    if (USER_REPORT_COL_NUMBER_OF_LICENSES_5 == colIdx && cell.isNotEmpty()) {
                        // The lookup is by user id. A null result, or an entry that reports no
                        // modification, leads to the add branch.
                        val modifiedUserInfo = editable.searchModifiedUserInfo(uid)
                        if (modifiedUserInfo != null && modifiedUserInfo.isModified) {
                            //Restore SN button
                            modifiedCellContent(
                                rowIdx,
                                colIdx,
                                cellRef.v1 ?: "",
                                modifiedUserInfo,
                                isAdminRow
                            )

                            // The image is read from restoreImageState on each composition, so the
                            // caller can swap it without passing new parameters.
                            val imgRestoreSN = userlistReportPainter(restoreImageState)
                            Image(
                                imgRestoreSN,
                                contentDescription = "Restore SN",
                                modifier = Modifier
                                    .size(iconSize)
                                    .clickable(onClick =
                                        fun() {
                                            // Clearing the edit state before the reset means no
                                            // cell edit stays open against a value that is about
                                            // to change.
                                            setUserlistReportSelection(
                                                editCellState,
                                                Pair(TextFieldValue(""), RowCol())
                                            )
                                            // The counter changes only when resetModificationAsync
                                            // invokes this callback. Composables that read
                                            // modificationCounter are recomposed at that point,
                                            // not at the click.
                                            editable.resetModificationAsync(uid, fun() {
                                                modificationCounter.value = modificationCounter.value + 1
                                            })
                                        }
                                    )
                            )
                        } else {
                            cellText()
                            // The add action always asks for one license. It passes the row's user
                            // id, login name and current license count as the user's short info.
                            Icon(
                                Icons.Filled.Add,
                                contentDescription = "Add Licenses",
                                modifier = Modifier
                                    .size(iconSize)
                                    .clickable(onClick = {
                                        setUserlistReportSelection(
                                            editCellState,
                                            Pair(TextFieldValue(""), RowCol())
                                        )
                                        onAddLicenses(  //Add button
                                            UsrListReportEditable.UserShortInfo(
                                                uid,
                                                report.rows[rowIdx][USER_REPORT_COL_USER_LoginName_3],
                                                report.rows[rowIdx][USER_REPORT_COL_NUMBER_OF_LICENSES_5]
                                            )
                                            , 1
                                        )
                                    }
                                    )
                            )
                        }
                    } else {
                        // Every column other than licenses is drawn as filtered text only.
                        cellText()
                    }
                }
            }
        },
        footerRow_ = {
            // The selection slot forwards all its inputs to txtSelectionContent.
            txtSelectionContent(
                selectionContent,
                selectionState,
                painter,
                app,
                editable,
                selectionAction,
                selectionEndAction,
                report,
                cellTextFilter,
                selectionEditState
            )
        }
    )
}

/**
 * Puts the caller's selection content inside DisableSelection, so text shown in that slot cannot
 * be selected while the report's own cells are drawn by the cell callback above.
 */
@Composable
private fun txtSelectionContent(
    selectionContent: @Composable (() -> Unit),
    selectionState: MutableState<Any?>,
    painter: VectorPainter,
    app: PewmApp,
    editable: UsrListReportEditable,
    selectionAction: Any,
    selectionEndAction: Any,
    report: TxtReport,
    cellTextFilter: Any,
    selectionEditState: MutableState<Pair<TextFieldValue, RowCol>>,
) {
    DisableSelection { selectionContent() }
}
