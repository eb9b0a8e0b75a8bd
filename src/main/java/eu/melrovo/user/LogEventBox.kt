/*
 * Draws a shadowed, rounded panel in the event-box background colour, shaped like the app's
 * outlined text fields, with UsrLoginRunningView pinned to its top-start corner.
 */
package eu.melrovo.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.PewmClrSchema

@Composable
fun LogEventBox(pewmApp_ : PewmApp) {
    // Order matters: shadow precedes clip so it isn't cut off, clip precedes background so the
    // fill is rounded, and padding comes last to inset the content inside the coloured area.
    Box(
        modifier = Modifier
            .shadow(elevation = pewmApp_.appMetrix.shadowDeepDP, shape = RoundedCornerShape(pewmApp_.ShapeOfOutlinedTextField()))
            .clip(RoundedCornerShape(pewmApp_.ShapeOfOutlinedTextField()))
            .background(color=PewmClrSchema.BACKGROUND_LGI_EVENT_BOX.clr)
            .padding(all = pewmApp_.appMetrix.txtHorizontalPadding),
        contentAlignment = Alignment.TopStart
    ) {
        UsrLoginRunningView(pewmApp_)
    }
}
