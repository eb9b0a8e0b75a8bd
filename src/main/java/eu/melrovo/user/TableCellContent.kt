/*
 * Lays out a text report table in Compose: fillHeaderMetrics walks the column infos once to write
 * each column's dp width and ColAttr into shared state arrays and to raise the header row count,
 * and tableCellContent then draws one table row from those arrays. The widths and attrs arrays
 * must be filled and sized to match the column infos before any row is drawn, because the header
 * reads them by column-info index and data rows iterate the widths array. Row index -1 is the
 * header row; 0 up to ref.v2 are data rows. cellBorderModifier chooses per-edge border widths from
 * a cell's row and column position.
 */
package eu.melrovo.user

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.ColInfo
import eu.melrovo.cipher.Ref_2
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema
import eu.melrovo.personal.toInt

// TxtReportView helpers: readers for the table state, the pass that measures
// header columns, the cell border modifier, and the composable body that draws
// each table cell.
private inline fun infoOf(state: MutableState<Array<ColInfo>>): Array<ColInfo> = state.value
private inline fun dpWidthsOf(state: MutableState<Array<Dp>>): Array<Dp> = state.value
private inline fun colAttrsOf(state: MutableState<Array<ColAttr>>): Array<ColAttr> = state.value
private inline fun intValueOf(state: MutableIntState): Int = state.intValue
private fun setIntValue(state: MutableIntState, i: Int) { state.intValue = i }
/**
 * Sizes each column from its metrics text length, widens it for a header that slightly overflows,
 * and lets the measure callback add extra pixels and set the column's ColAttr.
 */
internal fun fillHeaderMetrics(
    infoState: MutableState<Array<ColInfo>>,
    minWidth: Int,
    packedCharSize: IntSize,
    padding: Int,
    cellSpacing: Dp,
    app: PewmApp,
    measure: (Int, Ref_2<Int>, Ref_2<ColAttr>) -> Unit,
    maxRows: MutableIntState,
    widthsState: MutableState<Array<Dp>>,
    attrsState: MutableState<Array<ColAttr>>
) {
    val infos = infoOf(infoState)
    for (i in infos.indices) {
        val ci = infos[i]
        val colMetrix = ci.colMetrix
        val charSize = packedCharSize.width
        var w = maxOf(minWidth, padding + charSize * colMetrix.txtLen)
        val nc = w / charSize
        var txtLen = ci.txtHead.length
        // a header that overflows by one or two chars keeps its length and widens the column
        if (txtLen <= nc || 3 <= txtLen - nc)
            // With nc = 10, a 25-char header gives nc plus the converted flag (3 > 5), while a
            // 21-char header gives nc plus the flag (3 > 1). A 11-char header skips this step and
            // stays 11.
            txtLen = (3 > txtLen % nc).toInt() + nc
        // Widening happens only when the adjusted header length exceeds the metrics length, e.g.
        // 11 chars over a metrics length of 8 sets w to 11 character widths.
        if (txtLen > colMetrix.txtLen)
            w = charSize * txtLen
        // The pixel width is scaled to dp through the app, and cellSpacing on both sides is added.
        val wDp = app.displayScale(w).dp + cellSpacing * 2
        // Header rows needed at the final width: a 25-char header in 10-char columns is 2 full
        // rows plus a partial one.
        val nRows = ci.txtHead.length / (w / charSize)
        val remRows = ci.txtHead.length % (w / charSize)
        val needRequiredRows = (remRows != 0).toInt() + nRows     // Should wrap
        // maxRows only grows, so it ends as the tallest header across all columns.
        if (intValueOf(maxRows) < needRequiredRows) setIntValue(maxRows, needRequiredRows)
        val extraPx = Ref_2(0)
        val ca = Ref_2(ColAttr.NONE)
        // The measure callback may overwrite the defaults of 0 extra pixels and ColAttr.NONE.
        measure(i, extraPx, ca)
        // The stored width adds the unscaled extra pixels and a further cellSpacing * 2 on top of
        // wDp.
        dpWidthsOf(widthsState)[i] = wDp + extraPx.v2.dp + cellSpacing * 2
        colAttrsOf(attrsState)[i] = ca.v2
    }
}
/**
 * The first column gets width i on its left edge and every other column gets 1, and the same
 * leftWidth also sets the border stroke width.
 */
internal fun cellBorderModifier(
    app: PewmApp,
    i: Int,
    ref: Ref_2<Int>,
    borderColor: Color,
    infoState: MutableState<Array<ColInfo>>,
    f: Float,
    rowIndex: Int,
    columnIndex: Int,
    ioAttr: CellAttr
): Modifier {
    val scaleReverse = app.displayScaleReverse(f.toInt())
    // Interior rows 1 until ref.v2 get 1 for that edge, while the header row, row 0 and the
    // trailing row at ref.v2 get i; the last column gets i on its final edge.
    val leftWidth = if (0 == columnIndex) i else 1
    val shape = CellBorderShape(
        300f,
        leftWidth,
        ioAttr,
        scaleReverse,
        if (rowIndex in 1..<ref.v2) 1 else i,
        if (columnIndex + 1 == infoOf(infoState).size) i else 1
    )
    return Modifier.border(leftWidth.dp, borderColor, shape)
}
@Composable
internal fun tableCellContent(
    ref: Ref_2<Int>,
    infoState: MutableState<Array<ColInfo>>,
    attrRef: Ref_2<CellAttr>,
    measure: (Dp, Int, Int, CellAttr ) -> Modifier,
    app: PewmApp,
    cellHeight: Dp,
    widthState: MutableState<Array<Dp>>,
    attrState: MutableState<Array<ColAttr>>,
    padH: Dp,
    padV: Dp,
    style: TextStyle,
    onCell: (rowIndex: Int, columnIndex: Int, attrRef: Ref_2<CellAttr>) -> Unit,
    rowHeight: Int,
    content: @Composable BoxScope.(rowIndex: Int, columnIndex: Int) -> Unit,
    rowIndex: Int
) {
    // Any rowIndex other than -1 or a data row draws nothing.
    when (rowIndex) {
        -1 -> for ((columnIndex, col) in infoOf(infoState)
            .withIndex()) {
            val w = dpWidthsOf(widthState)[columnIndex]
            val ca = colAttrsOf(attrState)[columnIndex]
            // Header cells always pass CellAttr.NONE to measure.
            attrRef.v2 = CellAttr.NONE
            Box(
                modifier = Modifier.then(measure(w, rowIndex, columnIndex, attrRef.v2))
                        .width(w)
                        .background(PewmClrSchema.TABLE_HEADER_BACKGROUND.clr)
                        .padding(app.appMetrix.tablePadding)
                        .height(cellHeight),
                contentAlignment = Alignment.Center,
            ) { Text(
                    text = col.txtHead, modifier = Modifier.fillMaxWidth()
                        .padding(padH, padV),
                    color = if (ca == ColAttr.MODIFIED) {
                        // Columns that measure marked as MODIFIED show their header in the red
                        // button colour.
                        PewmClrSchema.RED_BUTTON.clr
                    } else Color.Unspecified,
                    fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = style
                )
            }
        }
        in 0..<ref.v2 -> for ((columnIndex, w) in dpWidthsOf(widthState).withIndex()) {
            // Reset before onCell so an attribute set for the previous cell cannot leak into this
            // one.
            attrRef.v2 = CellAttr.NONE
            onCell(rowIndex, columnIndex, attrRef)
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Box(
                    modifier = Modifier
                        .then(measure(w, rowIndex, columnIndex, attrRef.v2))
                        .width(w),
                    contentAlignment = Alignment.TopStart
                ) {
                    content(rowIndex, columnIndex)
                }
                // Below the last data row an empty cell of rowHeight is drawn and measured as row
                // ref.v2, which gives it the outer-edge width in cellBorderModifier.
                if (rowIndex + 1 == ref.v2) Box(
                    modifier = Modifier.then(
                        measure(
                            w,
                            rowIndex + 1,
                            columnIndex,
                            CellAttr.NONE
                        )
                    ).height(rowHeight.dp).width(w),
                    contentAlignment = Alignment.TopStart
                ) {}
            }
        }

    }
}
