/*
 * Renders a user's login event log in Compose and provides small helpers for a login view. The
 * running view reads a shared event list under its read lock and walks it from the newest record
 * backwards, one row per record. An integer state from the app is read during composition, so
 * changing it recomposes the view and the list is read again. Separate helpers derive two layout
 * flags from a measured width and pass entered text through a state handler before forwarding it
 * to a callback.
 */
package eu.melrovo.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.foundation.layout.IntrinsicSize
import eu.melrovo.personal.CommonViewModel
import eu.melrovo.personal.PewmApp
import kotlinx.datetime.format

// Checks whether the measured width has room for twice and for three times the given width
private fun onLoginViewMeasured(
    halfState: MutableState<Boolean>,
    app: PewmApp,
    size: Int,
    fullState: MutableState<Boolean>,
    coordinates: LayoutCoordinates
) {
    // Example: with a measured width of 600, a scaled result of 250 is below 300, so halfState
    // becomes true. fullState also needs the scaled value of size * 3 to be below the full 600,
    // and it stays false whenever halfState is false.
    halfState.value = app.displayScaleReverse(size).toInt() < coordinates.size.width / 2
    fullState.value = halfState.value && app.displayScaleReverse(size * 3).toInt() < coordinates.size.width
}

private fun setLoginText(state: MutableState<String>, it: String) {
    state.value = it
}

private fun loginText(state: MutableState<String>): String
{
    return state.value
}

/**
 * The helper runs before the callback, so the callback sees the text only after the helper has had
 * it.
 */
private fun onLoginTextChange(
    function: (String) -> Unit,
    state: MutableState<String>,
    it: String
) {
    setLoginText(state, it)
    function(it)
}


@Composable
fun UsrLoginRunningView(pewmApp_: PewmApp) {
    // remember has no keys, so it keeps the object from the first composition even if the app
    // later swaps the property.
    val usrEvents    = remember {pewmApp_.getUsrEventsRev()}
    val styleTxt     = pewmApp_.GetTxtStyleRegular()
    val fmtDateTime  = CommonViewModel.dateTimeFormat
    val txtBgRgs     = pewmApp_.appMetrix.viewContentBackgroundClr
    val hxPad        = pewmApp_.appMetrix.txtHorizontalPadding
    val vxPad        = pewmApp_.appMetrix.txtVerticalPadding

    // Reading intValue here makes the composition observe the counter, so a change recomposes the
    // view and the list is read again.
    LaunchedEffect(usrEventsRev(usrEvents))
    {
    }

    SelectionContainer {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
        {
            var hilite = TextDecoration.Underline
            val usrRecords = pewmApp_.getUsrEvents()
            // use releases the section when the block ends; if wait4lock returns false, no rows
            // are drawn.
            usrRecords.lockSectionRD.use { lock ->
                if (lock.wait4lock())
                {
                    // Display from latest events, at most count of them
                    var count = usrRecords.count
                    var pos = usrRecords.last
                    while (pos != null)
                    {
                        // Decrementing before the check allows exactly count rows: with count 3,
                        // the fourth pass reaches -1 and stops.
                        count--
                        if (count < 0) break
                        val item = pos.value
                        Row(Modifier.padding(horizontal = hxPad, vertical = vxPad), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically)
                        {
                            Text(item.dateTime.format(fmtDateTime), textDecoration = hilite, modifier = Modifier.width(IntrinsicSize.Min), style = styleTxt)
                            Spacer(modifier = Modifier.width(hxPad))
                            Image(painter = CommonViewModel.getLogRecImg(item.type), contentDescription = "item.txt", modifier = Modifier.padding(horizontal = hxPad))
                            Text(item.txt,  textDecoration = hilite, modifier = Modifier.width(IntrinsicSize.Max), style = styleTxt)
                        }
                        // Only the first row, the newest event, is underlined.
                        hilite = TextDecoration.None
                        pos = pos.prev
                    }
                }
            }
        }
    }
}

private fun usrEventsRev(state: MutableIntState): Int
{
    return state.intValue
}
