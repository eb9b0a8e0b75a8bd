/*
 * Renders a TxtReport as a table through TxtReportView, with each cell drawn as text from
 * report.rows and aligned by its column's colHead entry.
 */
package eu.melrovo.user

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import eu.melrovo.cipher.TxtReport
import eu.melrovo.personal.PewmApp

/**
 * Alpha defaults to fully opaque; only row 0 text uses this colour.
 */

// Content of the list report view: the first row is drawn bold and green as the header,
// the extra content is placed in the view's row slot.
@Composable
private fun fwListReportViewContent(app: PewmApp, report:TxtReport, state:MutableReportState, xtraContent:@Composable()()->Unit){
  // drawBody runs per cell; ri and ci must index report.rows, and ci must also index
  // report.colHead, or the lookups throw.
  TxtReportView(
    pewmApp_ = app, txtReport0_ = report, reportState_ = state,
    headerCell = {ri, ci->
      val atr = report.rows[ri][ci]
      val isHeadRow = ri==0
      Text(text = atr,
        color = if(isHeadRow) GREEN_COLOR_COL else Color.Unspecified,
        fontWeight =if(isHeadRow) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier.padding(horizontal = app.appMetrix.txtVerticalPadding, vertical = 0.dp).align(report.colHead[ci].txtAlign()) ,
        style = app.GetTxtStyleTable())
    }){
    xtraContent()
  }
}
