/*
 * Renders a text report by handing its rows and callbacks to another TxtReportView overload and
 * adding a clickable reload icon as the header slot. By default the row count is zero for an empty
 * report and the row count otherwise, and each cell shows its text, or an empty string when the
 * row or column index is out of range, aligned by its column head.
 */
package eu.melrovo.user

import androidx.compose.ui.Alignment
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.Ref_2
import eu.melrovo.cipher.TxtReport
import eu.melrovo.personal.PewmApp

// Shows the report with a reload icon in the header row; cells default to plain text.
@Composable
fun TxtReportView(
    pewmApp_: PewmApp,
    txtReport0_: TxtReport,
    reportState_: MutableReportState,
    onRefreshClick: () -> Unit,
    onRowCount:
        (Ref_2<Int>)->Unit = { outRowCount_ ->
            outRowCount_.v2 = if (txtReport0_.isEmptyReport()) 0 else txtReport0_.rows.size
        },

    onColAttr:
        (Int, Ref_2<Int>, Ref_2<ColAttr>)->Unit = { _: Int, _: Ref_2<Int>, _: Ref_2<ColAttr> -> },

    onCellAttr:
        (Int, Int, Ref_2<CellAttr>)->Unit = { _: Int, _: Int, _: Ref_2<CellAttr> -> },

    content: @Composable BoxScope.(rowInx: Int, colInx: Int)->Unit = { rowInx: Int, colInx: Int ->

        val _text = txtReport0_.rows.tryGet(rowInx)?.tryGet(colInx) ?:""
        Text(_text, modifier = Modifier
            .padding(horizontal = pewmApp_.appMetrix.txtVerticalPadding, vertical = 0.dp)
            .align(txtReport0_.colHead[colInx].txtAlign()),
            fontWeight = FontWeight.Normal,
            style = pewmApp_.GetTxtStyleTable()
        )
    })
{
    // Passes every callback through unchanged, with Alignment.Start in the fourth position; the trailing
    // lambda becomes the header content of the delegated view.
    TxtReportView(
        pewmApp_, txtReport0_, reportState_, Alignment.Start, onRowCount, onColAttr, onCellAttr, content) {

        // A tap on the icon only calls onRefreshClick; reloading the report is left to the caller.
        Icon(imageVector = Icons.Outlined.Refresh,
            contentDescription = "Reload", modifier = Modifier
                .clickable { onRefreshClick() }
        )
    }
}
