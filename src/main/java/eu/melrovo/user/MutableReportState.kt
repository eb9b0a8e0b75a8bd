/*
 * Holds two pieces of UI state: a Compose int state, and a GridScrollData flow that only this
 * class can update, exposed read-only as vertUiState.
 */
package eu.melrovo.user

import androidx.compose.runtime.mutableIntStateOf
import eu.melrovo.personal.GridScrollData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MutableReportState {
    val horizontUiState = mutableIntStateOf(0)

    private val _vertUiState = MutableStateFlow(GridScrollData())
    val vertUiState: StateFlow<GridScrollData> = _vertUiState.asStateFlow()
}
