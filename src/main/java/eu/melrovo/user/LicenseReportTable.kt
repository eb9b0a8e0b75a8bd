/*
 * Draws a licence report as a table through TxtReportView and supplies its callbacks: one widens
 * each column for cell padding, one marks runs of equal first-column values as row spans, and one
 * draws each cell. A shared LicenseLineStyle carries colour and weight from column 0, where they
 * are reset, and from findLicenseName in column 2, to the later columns of the same row, so the
 * code relies on the cells of a row being drawn in column order. Clicking a first-column caption
 * fills the two edit-menu states, and the edit menu is drawn as the footer row.
 */
package eu.melrovo.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.REPORT_LICENSES_COL_End_Date_6
import eu.melrovo.cipher.REPORT_LICENSES_COL_LicenseDbId_1
import eu.melrovo.cipher.TxtReport
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.IFileReader
import eu.melrovo.personal.PewmApp

// Colour, weight and menu name shared by the cells of one report row
private class LicenseLineStyle(
    var color: Color,
    var weight: FontWeight,
    var menuName: String
)

@Composable
private fun LicenseReportTable(
    editable:LicenseReportEditable,
    app: PewmApp, 
    reportState: MutableReportState,
    vPadSide:Dp, 
    hPadSide:Dp, 
    report: TxtReport,
    enabledChg:Boolean,
    isInxLicenseNotPrint:(Int)->Boolean,
    findLicenseColor:Color,
    findLicenseDeco:TextDecoration,
    findLicenseName: (licenseDbId:String,licenseName:String) -> Unit,
    lineStyle: LicenseLineStyle,
    setEditMenuStat:MutableState<String?>,
    setEditMenuExpire:MutableState<String?>,
    editMenu:@Composable ()->Unit
    ) {
    /**
     * The view is given the report held by editable, while the callbacks below index report.rows
     * with the row and column numbers the view passes in.
     */
    val mUsrReport = editable.licenseReport.usrReportAnswer.txtReport
    TxtReportView( 
        app, 
        mUsrReport,
        reportState, 
        onColAttr = { mX:Int, mWithOutExt, mCellAttr -> // OnChgColHead
            // widen by the cell padding on both sides
            mWithOutExt.v2 = mWithOutExt.v2 + (vPadSide.value.toInt() * 2 + hPadSide.value.toInt() * 2)
        },
        onCellAttr = { mR:Int, mX:Int,mCellAttr ->  // OnChgColData
            val mRows = report.rows
            if( 0 == mX && 0 <= mR){
                // Example: for first-column values A, A, A, B, row 0 gets ROWSPAN_START, row 1
                // ROWSPAN_BETWEEN, row 2 ROWSPAN_END, and row 3 keeps its attribute. isInx keeps
                // the neighbour lookups in bounds at the first and last rows.
                val mAdjHead = mRows.isInx(mR-1) && mRows[mR][mX] == mRows[mR-1][mX]
                val mAdjTail = mRows.isInx(mR+1) && mRows[mR][mX] == mRows[mR+1][mX]
                if(!mAdjHead && mAdjTail){
                    mCellAttr.v2 = CellAttr.ROWSPAN_START
                } else if( mAdjHead && mAdjTail){
                    mCellAttr.v2 = CellAttr.ROWSPAN_BETWEEN
                } else if( mAdjHead && !mAdjTail){
                    mCellAttr.v2 = CellAttr.ROWSPAN_END
                }
            }
        },
        headerCell = { mR: Int, mX:Int ->  // OnGetCell
            if( 0 == mX ){
                // Column 0 starts each row, so resetting here stops the previous row's colour and
                // weight from reaching this row's later cells.
                lineStyle.color = Color.Unspecified
                lineStyle.weight = FontWeight.Normal
            }

            Box(modifier = Modifier.padding(vPadSide), contentAlignment = Alignment.TopStart) {
                if( 0 == mX ){

                    // A row that repeats the value above it shows an empty cell, so only the top
                    // row of a span shows the caption.
                    if( 0 == mX && 0 < mR && report.rows[mR-1][mX] == report.rows[mR][mX]){ // mAdjAbove
                        Text("",)
                    } else {

                        val mMenuCaption = report.rows[mR][mX]
                        val mTxtStyle = app.GetTxtStyleTable()
                        Text(
                            text = mMenuCaption,
                            modifier = Modifier
                                .padding(horizontal = hPadSide, vertical = 0.dp)
                                .align(report.colHead[mX].txtAlign())
                                .clickable(enabled = enabledChg) {
                                    // The click stores the caption. It also stores the End_Date
                                    // column parsed by txt2yyyy_MM_dd as a string, or null when
                                    // isInxLicenseNotPrint(mR) is true or the parse returns null.
                                    setEditMenuStat.value = mMenuCaption
                                    setEditMenuExpire.value =
                                        if (isInxLicenseNotPrint(mR)) null
                                        else CommonViewModel.txt2yyyy_MM_dd(
                                            report.rows[mR].getOrNull(REPORT_LICENSES_COL_End_Date_6)
                                        )?.toString()
                                },
                            color = findLicenseColor,
                            fontWeight = lineStyle.weight,
                            textDecoration = findLicenseDeco,
                            style = mTxtStyle
                        )
                    }
                } else if( 2 == mX ) {
                    // findLicenseName runs before lineStyle.menuName is read, so anything it writes
                    // to lineStyle is used by this cell and by later columns of the row.
                    findLicenseName(report.rows[mR][REPORT_LICENSES_COL_LicenseDbId_1],report.rows[mR][mX])
                    val mTxtStyle = app.GetTxtStyleTable()
                    Text(
                        text = lineStyle.menuName,
                        color = lineStyle.color,
                        fontWeight = lineStyle.weight,
                        modifier = Modifier
                            .padding(horizontal = hPadSide, vertical = 0.dp)
                            .align(report.colHead[mX].txtAlign()),
                        style = mTxtStyle
                    )
                } else {
                    // This branch covers column 1 and columns from 3 on. Those cells stay blank
                    // when the row's licence id column holds exactly "0".
                    if( 0 < mX && "0" == report.rows[mR][REPORT_LICENSES_COL_LicenseDbId_1]) { // empty cell when the licence id holds "0"
                        Text("",)
                    } else {
                        val mTxtStyle = app.GetTxtStyleTable()
                        Text(
                            text = report.rows[mR][mX],
                            color = lineStyle.color,
                            fontWeight = lineStyle.weight,
                            modifier = Modifier
                                .padding(horizontal = hPadSide, vertical = 0.dp)
                                .align(report.colHead[mX].txtAlign()),
                            style = mTxtStyle
                        )
                    }
                }
            }
        },

            footerRow_ = { editMenu() }
)

}

internal fun setLicenseOrderStatus( mState: MutableState<LicenseOrderStatus>, mStatus:LicenseOrderStatus ) {
    mState.value = mStatus
}

/**
 * The state must hold an IFileReader: `!!` throws on null and the cast throws on any other type.
 * onDone runs only if generateLicensesMitsu returns without throwing.
 */
private fun generateLicensesFromState(env: UsrPewmEnv, state: MutableState<Any?>,onDone:()->Unit) {
    val mReader = state.value!!

    env.generateLicensesMitsu( mReader as IFileReader)
    onDone()
}

/**
 * An empty string returns true because the loop never runs. Char.isDigit accepts any Unicode
 * decimal digit, not only 0 to 9, and "12a" returns false at 'a'.
 */
fun String.isDigits(): Boolean {
    for( c:Char in this) {
        if( !c.isDigit()){
            return false
        }
    }
    return true
}
