package eu.melrovo.user

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester

/** The text in a text field, its state, and the focus request object to move the focus to the text field
 * @param txtVal_ The initial value of the text field
 * @param fieldFocuser The focus requester. It will be applied to the text field by its focus modifier
 * @param onChanged Called with the new value each time the value is set
 * */
class TxtFocuser (
    private var txtVal_: String = "",
    val fieldFocuser: FocusRequester = FocusRequester(),
    private val onChanged: (String) -> Unit = { }
) {
    // Built once from the initial value; later changes must go through setVal so onChanged also
    // fires.
    val mutableVal: MutableState<String> = mutableStateOf(txtVal_)

    public fun setVal (newVal_: String): Boolean {
        mutableVal.value = newVal_
        onChanged (newVal_)
        return true
    }

    // Returns what the focus requester reports, false if the focus could not be moved.
    public fun requestFocus(): Boolean {
        return runCatching { fieldFocuser.requestFocus () }.isSuccess
    }
}
