/*
 * Maps hover interactions onto a shared text decoration state, so collecting an interaction flow
 * with it underlines text while the pointer is over it.
 */
package eu.melrovo.user

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextDecoration
import kotlinx.coroutines.flow.FlowCollector

private class HoverDecorationCollector (
                                        private val txtDecoration: MutableState<TextDecoration>
) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
        // Only Enter and Exit change the state; any other interaction leaves the decoration as it
        // is.
        when(value){
            is HoverInteraction.Enter -> txtDecoration.value = TextDecoration.Underline
            is HoverInteraction.Exit -> txtDecoration.value = TextDecoration.None
            else -> Unit }
    }
}
