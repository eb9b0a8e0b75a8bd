/*
 * Shows a report panel: caller-supplied content, then a row with an action button that is swapped
 * for a wait cursor while generation runs. A copy button puts the report's CSV text into a `Ref_1`
 * holder.
 */
package eu.melrovo.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.VectorPainter
import eu.melrovo.cipher.Ref_1
import eu.melrovo.cipher.TxtReport
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.WaitCursor

// Column with the report's leading content and a row holding the modification button
// (or a wait cursor while generation runs) and the CSV copy action.
@Composable internal fun UserlistReportActions(
     UserReportComposableBefore:@Composable () -> Unit,
     isGenerationRunning:MutableState<Boolean>,
     buttonIcon:VectorPainter,
     app: PewmApp,
     editable:UsrListReportEditable,
     UserReportComposableAfter:@Composable () -> Unit,
     completionExtension:@Composable () -> Unit,
     report: TxtReport,
     cellTextFilter: (Int, Int, Ref_1<String>) -> Unit,
     buttonTxt: MutableState<String>
){
    Column(
        Modifier,
        Arrangement.Top,
        Alignment.Start,
    ) {
        UserReportComposableBefore.invoke()
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Reading `.value` makes this composable recompose whenever the flag flips, which
            // swaps the cursor and the button.
            if (isGenerationRunning.value  ) {
                WaitCursor()
            }else{
                val PewmButtonTxt= userlistReportText(buttonTxt)
                // Keyed on `editable`, so the same click lambda is kept across recompositions and
                // replaced only when `editable` changes.
                val ButtonOnClick= remember(editable) {{editable.buildModificationTxtReport()  }}
                // In this branch `isGenerationRunning.value` is always false, so in practice
                // clickability depends only on `editable.isModified`.
                val isClickable=(  !isGenerationRunning.value  &&  editable.isModified)
                val PewmButtonColor= GetPewmButtonClr_Red()
                PewmButtonImgTxt(PewmButtonTxt,buttonIcon, app,null,ButtonOnClick,true,isClickable,colors=PewmButtonColor)
            }
            UserReportComposableAfter.invoke()
            completionExtension.invoke()
            UserReportComposableAfter.invoke()
            // The lambda returns nothing and writes the CSV into `outTxt_.v1` instead. It is
            // rebuilt when `report` or `cellTextFilter` changes.
            val onCopy= remember(report, cellTextFilter) { {outTxt_: Ref_1<String> -> outTxt_.v1 = report.toStringCSV(cellConverter=cellTextFilter)} }
            CopyButton(app,"CSV",onCopy)
        }
    }
}
