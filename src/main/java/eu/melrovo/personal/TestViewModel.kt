/*
 * Keeps a TestUiState in a MutableStateFlow and exposes it read-only as uiState; nothing shown
 * here updates it.
 */
package eu.melrovo.personal

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TestViewModel : ViewModel(){
    private val _uiState = MutableStateFlow(TestUiState())
    val uiState: StateFlow<TestUiState> = _uiState.asStateFlow()
}
