/*
 * Renders a TxtReport as a height-limited, scrollable table through PewmApp.PewmTable, with a
 * caller-supplied footer row below it. On every composition the row count is refreshed through
 * refreshColMetrix, and column widths, header heights and column attributes are recomputed through
 * refreshColWidths. Scroll positions are restored from MutableReportState and written back to it
 * whenever they change. Each row is drawn by tableCell, using a cell modifier built by
 * cellModifier and the headerCell content, which by default shows the report text aligned by its
 * column header.
 */
package eu.melrovo.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import eu.melrovo.cipher.Ref_2
import eu.melrovo.cipher.TxtReport
import eu.melrovo.personal.PewmApp

// Shows a text report as a scrollable table with a footer row below it.
@Suppress("ComposableLambdaParameterPosition")
@Composable
fun TxtReportView(
    pewmApp_: PewmApp,
    txtReport0_: TxtReport,
    reportState_: MutableReportState,
    horizontal: Alignment.Horizontal = Alignment.Start,
    refreshColMetrix: (rowCount: Ref_2<Int>) -> Unit = { rowCount ->
        rowCount.v2 = if (!txtReport0_.isEmptyReport()) txtReport0_.rows.size else 0
    },

    onColAttr:  (colIndex: Int, width: Ref_2<Int>, lineCount: Ref_2<ColAttr>) -> Unit = { _, _, _ -> },
    onCellAttr:  (rowInd: Int, colInd: Int, attr: Ref_2<CellAttr>) -> Unit = { _, _, _ -> },

    headerCell:  @Composable BoxScope.(rowInd: Int, colInd: Int) -> Unit =  { rowInd, colInd ->
        Text(
            text = txtReport0_.rows.tryGet(rowInd)?.tryGet(colInd)  ?: "",
            modifier = Modifier
                .padding(horizontal = pewmApp_.appMetrix.txtVerticalPadding, vertical = 0.dp)
                .align(txtReport0_.colHead[colInd].txtAlign()),
            fontWeight = FontWeight.Normal,
            style = pewmApp_. GetTxtStyleTable()
        )
    },
    footerRow_: @Composable RowScope.() -> Unit

) {
    val txtStyle = pewmApp_.GetTxtStyleTable()
    val cellPadd = pewmApp_.appMetrix.txtVerticalPadding

    val boxClr    = pewmApp_.appMetrix.borderClr

    val textMeasurer = rememberTextMeasurer()
    val verticalPadding = cellPadd * 2
    // Measured once without keys, so a later change of txtStyle does not re-measure the digit.
    val measure = remember {textMeasurer.measure("0", txtStyle)  }
    // size of a single digit, used as the unit for row heights
    val metrixText: IntSize = remember { IntSize(measure.size.width, measure.size.height) }

    // A new holder on each composition; the default refreshColMetrix sets it to rows.size, or 0
    // for an empty report.
    val rowCount = Ref_2(0)
    refreshColMetrix(rowCount)

    val dividerThickness = pewmApp_.displayScaleReverse (80 ).toInt()

    val colCount = 4
    val wndSize = pewmApp_.getMainWndSize()

    // headersHeights and colAttrs below are sized from the column count seen on first composition
    // and are not resized when colsInfoState is reassigned later.
    val colsInfoState = remember {mutableStateOf(txtReport0_.colHead)}
    val headersHeights= remember { mutableStateOf(
        Array(colsInfoState.value.size ) { 100.dp }
    )}
    val colAttrs= remember {mutableStateOf(
        Array(colsInfoState.value.size ) { ColAttr.NONE }
    )}
    val scales = remember {  mutableIntStateOf (1)  }
    // The lambda is rebuilt only when its keys change; it writes widths into colsInfoState and
    // updates scales, headersHeights and colAttrs.
    val refreshColsWidth = remember (onColAttr, dividerThickness, cellPadd, pewmApp_)  {   { fillHeaderMetrics(colsInfoState, dividerThickness, metrixText, colCount, cellPadd, pewmApp_,
        onColAttr, scales, headersHeights, colAttrs ) } }

    LaunchedEffect(Unit) {  refreshColsWidth ()  }

    // The current report's headers are reassigned and widths recomputed on each composition, so
    // the columns follow a changed report.
    colsInfoState.value = txtReport0_.colHead
    refreshColsWidth ()

    // Both scroll states start from the saved report state.
    val horScroll = rememberScrollState( reportState_.horizontUiState.value  )
    val vertScrollState = rememberLazyGridState(reportState_.vertUiState.value.firstVisibleItemIndex,
        reportState_.vertUiState.value.firstVisibleItemScrollOffset)
    // Keyed on the scroll values, so each scroll writes the new positions back to reportState_.
    LaunchedEffect(horScroll.value, horScroll.maxValue , vertScrollState. firstVisibleItemIndex,  vertScrollState.firstVisibleItemScrollOffset ) {
        reportState_.vertUiState.value.firstVisibleItemIndex = vertScrollState.firstVisibleItemIndex
        reportState_.vertUiState.value.firstVisibleItemScrollOffset = vertScrollState.firstVisibleItemScrollOffset
        reportState_.horizontUiState.value = horScroll.value
    }

    val listHeaderHeight: Dp = verticalPadding
    // Two paddings plus the scaled digit height times scales.
    val listRowHeight: Dp = listHeaderHeight +  (pewmApp_.displayScale(   metrixText.height )  .dp * scales.intValue)

    // Stays 0 until the grid has visible items and rows exist. With more than 10 rows it grows
    // with the row count, e.g. listRowHeight 30 plus 20 rows × 16 gives 350; otherwise it is a
    // third of the window height.
    val rowsHeight =   if(vertScrollState. layoutInfo.visibleItemsInfo.size > 0 && rowCount.v2  > 0) {
        if( 10 < rowCount.v2 )
            listRowHeight.value.toInt() + rowCount.v2 * metrixText.height
        else  wndSize.y/3
    }
    else  0
    // Caps the height at half the window when the window exceeds 100 and there are more than 10
    // rows, e.g. a window of 600 gives min(350, 300) = 300.
    val  tableHeight: Int =    if(100 < wndSize.y &&  10 < rowCount.v2 ) { minOf(rowsHeight, (pewmApp_.getMainWndSize().y /2)) } else rowsHeight
    // Starts as NONE on each composition and is shared with every tableCell call.
    val touchedRow = Ref_2( CellAttr.NONE)
    val touchedRow1 = Ref_2(touchedRow.v2)
    val cellAttr = remember (pewmApp_, rowCount,  boxClr)  { { alpha: Dp , rowInd: Int, colInd: Int, cellAttr: CellAttr -> cellBorderModifier(pewmApp_, 2, rowCount, boxClr, colsInfoState, alpha.value, rowInd, colInd, cellAttr) } }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {

        // The table gets rowCount.v2 rows at height tableHeight, and each row index is rendered by
        // tableCell with the same padding horizontally and vertically.
        pewmApp_.PewmTable(
            horScroll,
            vertScrollState,
            Modifier
                .height(tableHeight.dp)
            ,
            rowCount.v2,
            horizontal,
            { rowInd: Int ->
                tableCellContent(
                    rowCount,colsInfoState,  touchedRow, cellAttr,
                    pewmApp_, listRowHeight, headersHeights, colAttrs,
                    cellPadd,
                    cellPadd,
                    txtStyle,
                    onCellAttr,
                    2,
                    headerCell,
                    rowInd
                )
            },
        )

        // The footer takes its arrangement from the same horizontal alignment that was passed to
        // the table.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = horizontal.toArrangement(),
            verticalAlignment = Alignment.Top
        ) {
            footerRow_()
        }

    }


}
