package eu.melrovo.user

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key

/** This handler listens to the ctrl + enter keydowns (from keypad or keyboard)
 *  then calls [thisApply] and returns true if a ctrl + enter keydown event is caught
 * */
internal class CtrlEnterSubmitHandler (
    private val thisApply: () -> Unit) :
    (KeyEvent) -> Boolean
{
    // Only key down counts, so a single press runs thisApply once and not again on key up; either
    // Enter key works, and any other event returns false so it is passed on.
    override operator fun invoke(keyEvent: KeyEvent): Boolean
     =
        if(
            keyEvent.type == KeyEventType.KeyDown &&
            keyEvent.isCtrlPressed &&
            (keyEvent.key == Key.Enter || keyEvent.key == Key.NumPadEnter)
        )(thisApply()).let{true}else{false}


}
