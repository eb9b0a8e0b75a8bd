/*
 * Draws one cell of the equipment report table. The cell's text comes either from the
 * serial-number list or from a report row. When the cell sits in the edited column, it also shows
 * a delete or restore icon that changes the removed-SN set in EquipmentReportEditable. The caller
 * passes in a shared BooleanRef that carries the removed-SN flag from the edited-column cell to
 * later cells.
 */
package eu.melrovo.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.TELEMETRY_REPORT_COL_SN_0
import eu.melrovo.cipher.TxtReport
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema
import kotlin.jvm.internal.Ref

// One table cell of the equipment report: its text, and the restore or delete icon
// when the cell is in the column being edited.
@Composable
fun equipmentReportCell(col: Int,
                                serials: Array<out String?>,
                                report: TxtReport,
                                attrCol: Int,
                                colEdit: Int,
                                isRemovedSn: Ref.BooleanRef,
                                editable: EquipmentReportEditable,
                                cellPadding: Dp,
                                iconSize: Dp,
                                boxScope: BoxScope,
                                app: PewmApp,
                                tintPainter: MutableState<Painter>,
                                removedSnCountUpdate: MutableIntState,
) {
    // Column indices below serials.size belong to the serial-number part of the table, and the
    // rest map to report rows. For example, with 3 serials, col 4 reads report.rows[1].
    val isSnColumn = col < serials.size
    val txt = when {
        // Only the TELEMETRY_REPORT_COL_SN_0 attribute column shows the serial itself. Other
        // attribute columns stay blank in this part of the table, and a null serial also shows as
        // blank.
        isSnColumn -> if (attrCol != TELEMETRY_REPORT_COL_SN_0) "" else (serials[col] ?: "")
        else -> report.rows[col - serials.size].get(attrCol)
    }
    if (colEdit == attrCol) {
        // Only the edited-column cell writes the flag. Any other cell reads whatever value the
        // most recent edited-column call stored, so the composition order decides which cells get
        // struck through.
        isRemovedSn.element = editable.isRemovedSN(txt)
    }
    // Serial-number columns are always green, whatever the flag says. Removed entries are red, and
    // all other cells fall back to Color.Unspecified.
    val removedSnColoring = when {
        isSnColumn -> PewmClrSchema.GREEN_BUTTON
        isRemovedSn.element -> PewmClrSchema.RED_BUTTON
        else -> null
    }
    val removedSnModifier = when {
        isRemovedSn.element -> TextDecoration.LineThrough
        else -> null
    }
// Icons
    val removedSnTint = when {
        // The delete icon is green in serial-number columns and otherwise uses the surrounding
        // content colour.
        isSnColumn -> PewmClrSchema.GREEN_BUTTON.clr
        else -> LocalContentColor.current
    }
    // With a 24dp icon and 4dp padding, the box is 32dp tall, which leaves exactly the icon height
    // inside the padding.
    val boxSize = iconSize + cellPadding * 2f
    boxScope.run {
        Box(modifier = Modifier
            .align(Alignment.CenterStart)
            .height(boxSize)
            .padding(cellPadding),
            contentAlignment = Alignment.CenterStart) {
            // Horizontal placement comes from txtAlign, applied to this attribute's column
            // heading.
            Text(
                modifier = Modifier.padding(horizontal = app.appMetrix.txtVerticalPadding, vertical = 0.dp)
                    .align(report.colHead.get(attrCol).txtAlign()),
                text = txt,
                style = app.GetTxtStyleTable(),
                fontWeight = FontWeight.Normal,
                color = removedSnColoring?.clr ?: Color.Unspecified,
                textDecoration = removedSnModifier,
            )
            // The icon row fills the width and pushes its icon to the right edge, on top of the
            // left-aligned text.
            if (colEdit == attrCol) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                    if (isRemovedSn.element) {
                        // The click lambda is keyed on editable and txt, so each serial keeps its
                        // own action. Bumping removedSnCountUpdate gives the composables that read
                        // it a state change to recompose on.
                        val undeleteSN = remember (editable, txt) { {
                            editable.undeleteSN(txt)
                            removedSnCountUpdate.value += 1
                        } }
                        // The restore image comes from the caller's tintPainter state.
                        Image(
                            modifier = Modifier.size(iconSize).clickable(onClick = undeleteSN),
                                 painter = tintPainter.value, contentDescription = "Restore SN")
                    } else {
                        // Deleting mirrors the restore path and bumps the same counter.
                        val deleteSN = remember (editable, txt) { {
                            editable.deleteSN(txt)
                            removedSnCountUpdate.value += 1
                        } }
                        Icon(
                            modifier = Modifier.size(iconSize).clickable(onClick = deleteSN),
                            imageVector = Icons.Outlined.Delete, contentDescription = "Delete SN",
                            tint = removedSnTint
                        )
                    }
                }
            }
        }
    }
}
