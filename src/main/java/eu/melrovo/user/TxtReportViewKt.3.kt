/*
 * Draws, inside TxtReportView, a vertical gap followed by three left-aligned buttons for an
 * equipment report. The first button calls usrPewmEnv.saveEquipmentReport and is shown as on while
 * msgEditable reports a modification. The second calls resetEquipmentReport. The third writes 1
 * into showReport, a MutableIntState owned by the caller, which is how this view hands control
 * back.
 */
package eu.melrovo.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.unit.dp
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.PewmApp
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Apply

@Composable
fun EquipmentReportView( app: PewmApp
                       , usrPewmEnv: UsrPewmEnv
                       , msgEditable: EquipmentReportEditable
                       , heightSR: Float
                       , widthSR: Float
                       , painterRs: VectorPainter
                       , painterPL: VectorPainter
                       , showReport: MutableIntState
                       )
{
   TxtReportView {

      Column {
         // The gap is twice heightSR in dp, so heightSR = 5f gives 10.dp.
         Spacer( modifier = Modifier.height( height = (heightSR * 2).dp ) )

         // The Row already fills the width and starts at the left, so CenterStart only sets the
         // Row's vertical placement within the Box.
         Box( modifier = Modifier.fillMaxWidth( )
            , contentAlignment = Alignment.CenterStart
            ) {

            // Apply, reset and show buttons, kept to the left
            Row( modifier = Modifier.fillMaxWidth( )
               , horizontalArrangement = Arrangement.Start
               ) {

               // The click lambda is remembered with usrPewmEnv as its key, so it is kept across
               // recompositions and rebuilt only when a different environment is passed. The
               // Res.string.Apply label is looked up through CommonViewModel.i18n on each
               // composition.
               PewmButtonImgTxt( txt_ = CommonViewModel.i18n( key = Res.string.Apply ), pntImg = null
                               , app
                               , onClick = remember( usrPewmEnv ) { { usrPewmEnv.saveEquipmentReport( ) } }
                               , enabled = true, isOn = msgEditable.isModified( )
                               , clrButton = GetPewmButtonClr_Red( )
                               )
               // Horizontal gaps are twice widthSR in dp, so widthSR = 4f leaves 8.dp between
               // buttons.
               Spacer( modifier = Modifier.width( width = (widthSR * 2).dp ) )
               // Icon-only button with an empty text that is never shown as on.
               PewmButtonImgTxt( txt_ = "", pntImg = painterRs, app
                               , onClick = remember( usrPewmEnv ) { { usrPewmEnv.resetEquipmentReport( ) } }
                               , enabled = true, isOn = false
                               )

               Spacer( modifier = Modifier.width( width = (widthSR * 2).dp ) )
               // The painter is passed by position rather than by name. Clicking sets the caller's
               // showReport to 1.
               PewmButtonImgTxt( txt_ = "", painterPL, app
                               , onClick = remember { { showReport.value = 1 } }
                               , enabled = true, isOn = false
                               )
            }
         }
      }
   }
}
