/*
 * Base for view models that expose a read-only StateFlow of grid scroll data, starting from a
 * default GridScrollData, and require each subclass to supply a caption.
 */
package eu.melrovo.user

import androidx.lifecycle.ViewModel

import eu.melrovo.personal.GridScrollData
import eu.melrovo.personal.ImgTxtData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class PewmViewModel : ViewModel() {
    private val _uiState = MutableStateFlow( GridScrollData() )
    val uiState: StateFlow<GridScrollData> = _uiState.asStateFlow()

    abstract val viewCaption: ImgTxtData

}
