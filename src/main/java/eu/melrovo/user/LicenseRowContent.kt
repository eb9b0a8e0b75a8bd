/*
 * Renders one grid cell of a license report as a balance label followed by an added-licenses value
 * that the user can edit in place. All cells share one editState, whose pair holds the field text
 * and the RowCol being edited, so at most one cell shows a text field at a time. Clicking a cell's
 * text stores that cell in editState, and recomposition swaps the text for a field. A
 * LaunchedEffect then requests focus, and gaining focus selects all the text. Pressing Done or
 * losing focus runs commitEdit, which normalizes the text and reports a changed amount through
 * onLicensesChanged.
 */
package eu.melrovo.user

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import eu.melrovo.personal.PewmClrSchema

/**
 * Draws one license cell: the license balance label, followed either by a clickable
 * added-licenses text or, for the cell currently being edited, by a single-line text field
 * whose value is committed on Done or when the field loses focus.
 */
@Composable
fun licenseRowContent(
    editState: MutableState<Pair<TextFieldValue, RowCol>>,
    widthDp: Int,
    onLicensesChanged: (UsrListReportEditable.UserShortInfo, Int) -> Unit,
    manager: FocusManager,
    requester: FocusRequester,
    labelStyleState: MutableState<TextStyle>,
    boldStyleState: MutableState<TextStyle>,
    plainStyleState: MutableState<TextStyle>,
    rowIndex: Int,
    colIndex: Int,
    licenseBalance: String,
    info: UsrListReportEditable.ModifiedUserInfo,
    bold: Boolean
) = Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
    // Only the font weight follows bold here, while the style always comes from labelStyleState.
    Text( /* The current user-account license balance */
        text = licenseBalance,
        style = labelStyleState.value,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal
    )
    // If the current editable value is not (@rowIndex, @colIndex), return a clickable Text,
    // i.e., one that displays the (member) license addition as an added (positive) or removed
    // (negative) value. Clicking it turns the cell into an editable text field.
    if (!editState.value.second.isRowCol(rowIndex, colIndex)) {
        // This text has a fixed width and a single line, so it takes the same space as the field
        // that replaces it.
        Text(
            text = info.addedLicensesTxt,
            style = labelStyleState.value,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
            color = PewmClrSchema.RED_BUTTON.clr,
            maxLines = 1,
            modifier = Modifier
                .width(widthDp.dp)
                .background(PewmClrSchema.BACKGROUND_EDITABLE.clr)
                .clickable {
                    // The cell is checked again when the click happens, because editState may have
                    // changed after this lambda was composed; a click on the cell already being
                    // edited changes nothing.
                    if (!(editState.value.second.isRowCol(rowIndex, colIndex))) {
                        // The new state starts the field with the current added-licenses text and
                        // marks this cell as the one being edited.
                        editState.value = Pair(
                            TextFieldValue(text = info.addedLicensesTxt),
                            RowCol(rowIndex, colIndex)
                        )
                    }
                },
        )
        LaunchedEffect(editState.value.second) { }
    }
    // …, (otherwise,) display the interactive field instead.
    else {
        // commitEdit can run twice for one edit: once on Done and again when the field then loses
        // focus. The position check makes the second call do nothing, because Done has already
        // reset the position to RowCol().
        val commitEdit = fun() {
            // Commit if the current pair of editable def. (@rowIndex, @colIndex) is chosen:
            if (editState.value.second.isRowCol(rowIndex, colIndex)) {
                // The text is read before any normalization, so txt != trimmed can later detect
                // surrounding whitespace.
                val txt: String = editState.value.first.text
                // For example, " 7 " trims to "7", parses to 7, becomes "+7" and reports 7 if
                // info.addedLicenses is not 7. "-3" parses to -3 and keeps its text. "abc" gives
                // null and counts as 1.
                val trimmed: String = txt.trim()

                // Normalize: empty, "+", "-", "0" or non-numeric: → 1; and force "+" prefix for positive
                val maybeInt = trimmed.toIntOrNull()
                // Invalid input also resets the position to RowCol(). That ends editing for this
                // cell, and a later call to commitEdit skips its body.
                val invalid = (maybeInt == null) || (maybeInt == 0)
                if (invalid) editState.value = Pair(TextFieldValue(text = "1"), RowCol())
                else {
                    // trimmed is non-empty on this branch because it parsed to a non-zero number,
                    // so first() cannot throw.
                    val needsPlus = maybeInt > 0 && trimmed.first() != '+'
                    // Each branch keeps the current position, so the cell stays in edit mode after
                    // its text is normalized.
                    if (needsPlus) editState.value = Pair(
                        TextFieldValue(text = "+$trimmed"),
                        editState.value.second
                    )
                    else if (txt != trimmed) editState.value = Pair(
                        TextFieldValue(text = trimmed),
                        editState.value.second
                    )
                }

                // Commit quantity if it differs from any previous value; invalid input counts as the
                // 1 that the field now shows:
                val target = if (invalid) 1 else maybeInt!!
                // The callback runs only when the amount differs from info.addedLicenses, so
                // committing an unchanged value calls nothing.
                if (info.addedLicenses != target) {
                    // Invoke the licenses-changed callback (authoritative source is current field text)
                    onLicensesChanged(info.userInfo, target)
                }
            }
        }
        // Request focus for the field whenever the edited cell changes.
        LaunchedEffect(editState.value.second) { requester.requestFocus() }
        // Actual current edit state:
        BasicTextField(
            value = editState.value.first,
            onValueChange = { out: TextFieldValue ->
                editState.value = Pair(out, RowCol(rowIndex, colIndex))
            },
            textStyle = if (bold) boldStyleState.value else plainStyleState.value,
            singleLine = true,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    commitEdit()
                    // Clear (selection) chosen pair of (rowIndex, colIndex) in current edit state.
                    editState.value = Pair(TextFieldValue(text = ""), RowCol())
                    manager.clearFocus(force = true)
                }
            ),
            modifier = Modifier
                .width(widthDp.dp)
                .background(PewmClrSchema.BACKGROUND_EDITABLE.clr)
                .focusRequester(requester)
                .onFocusChanged { fState: FocusState ->
                    when {
                        /*
                        On focus, select the whole text (0, text.length); on losing focus, commit
                        and collapse the selection to (0, 0).
                        */
                        fState.isFocused -> editState.value = Pair(
                            editState.value.first.copy(
                                selection = TextRange(0, editState.value.first.text.length)
                            ),
                            editState.value.second
                        )
                        else -> commitEdit().also {
                            // The state is read again after commitEdit, so the collapsed selection
                            // is applied on top of any text or position that commitEdit wrote.
                            editState.value = Pair(
                                editState.value.first.copy(selection = TextRange(0, 0)),
                                editState.value.second
                            )
                        }
                    }
                }
        )
    }
}
