/*
 * Helpers for showing a text report: they map a column's alignment onto Compose alignments, check
 * array bounds, and write the report as separated text with quoting and a per-cell rewrite hook.
 */
package eu.melrovo.user

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import eu.melrovo.cipher.ColAlign
import eu.melrovo.cipher.ColInfo
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.TxtReport

/**
 * Any alignment other than End or CenterHorizontally, Start included, falls back to
 * Arrangement.Start.
 */
internal fun Alignment.Horizontal.toArrangement(): Arrangement.Horizontal =
	if (this == Alignment.End) Arrangement.End
	else if (this == Alignment.CenterHorizontally) Arrangement.Center
	else Arrangement.Start

// Places the cell text by the column alignment: centered vertically
// when no cell attribute is given, at the top otherwise.
internal fun ColInfo.txtAlign(attr: CellAttr = CellAttr.NONE) =
	when (colMetrix.colAlign) {
		ColAlign.LEFT -> if (attr == CellAttr.NONE)
			Alignment.CenterStart else Alignment.TopStart
		ColAlign.RIGHT -> if (attr == CellAttr.NONE)
			Alignment.CenterEnd else Alignment.TopEnd
		ColAlign.CENTER -> if (attr == CellAttr.NONE)
			Alignment.Center else Alignment.TopCenter
	}

/**
 * An index outside 0 until size, such as -1 or size, gives null instead of throwing.
 */
internal fun <T> Array<T>.tryGet(inx: Int): T? =
	if (inx >= 0 && inx < size) get(inx) else null

internal fun TxtReport.toStringCSV(
	cellSeparator: Char = ';',
	cellConverter: (row: Int, col: Int, c: Ref_1<String>) -> Unit = { _, _, _ -> }
): String {
	val b = StringBuilder()
	// Check if there is column header 
	if (colHead.isNotEmpty()) {
		// Header line - headers of the columns
		colHead.forEach {
			// Each header and cell is followed by the separator, so every line ends with one.
			b.append("${it.txtHead}$cellSeparator")
		}
		b.append('\n')
	}
	val cellValRef = Ref_1<String>()
	// Data rows, cell by cell
	rows.forEachIndexed { rowInx, v ->
		v.forEachIndexed { colInx, cellValue ->
			val col = colHead.getOrNull(colInx)
			// Separators inside a value become spaces and double quotes become single ones, so
			// "a;b" is written as a b.
			cellValRef.v1 = cellValue.replace(cellSeparator, ' ')
			cellValRef.v1 = cellValRef.v1?.replace('\"', '\'')
			// Caller may rewrite the cell value before it is written
			cellConverter(rowInx, colInx, cellValRef)
			// Right aligned (numeric) columns are written without quotes
			if (ColAlign.RIGHT == col?.colMetrix?.colAlign)
				b.append("${cellValRef.v1}$cellSeparator")
			else
				b.append("\"${cellValRef.v1}\"$cellSeparator")
		}
		b.append('\n')
	}
	return b.toString()
}

internal inline fun <T> Array<T>.isInx(inx: Int) =
	inx >= 0 && inx < size
