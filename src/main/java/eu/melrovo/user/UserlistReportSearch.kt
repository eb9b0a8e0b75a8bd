/*
 * Holds the pieces of a user list report screen: small readers that return the current value of a
 * state holder, a refresh button, a search box, a save column and helpers for saving and loading
 * licenses. The search text in `model.userSearchEntered` is shared by all of them. The search box
 * edits it, refresh reruns the search with it, and save stores it with the report name. While
 * `busy` is true, the save column shows a wait cursor instead of the button.
 */
package eu.melrovo.user

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import eu.melrovo.personal.I18N
import eu.melrovo.personal.PewmApp
import eu.melrovo.personal.WaitCursor
import valtalix.composeapp.generated.resources.Res
import valtalix.composeapp.generated.resources.Save

/**
 * When called during composition, each reader's `.value` access is tracked, so a change to that
 * state recomposes the caller.
 */
internal fun userlistReportStyle1(state: MutableState<TextStyle>): TextStyle = state.value

private fun userlistReportStyle2(state: MutableState<TextStyle>): TextStyle = state.value

private fun userlistReportStyle3(state: MutableState<TextStyle>): TextStyle = state.value

internal fun userlistReportText(state: MutableState<String>): String = state.value

internal fun userlistReportPainter(state: MutableState<Painter>): Painter = state.value

private fun userlistReportSelection(
    state: MutableState<Pair<TextFieldValue, RowCol>>
): Pair<TextFieldValue, RowCol> = state.value

// Button that clears the report and reruns the current search
@Composable
private fun UserlistReportRefreshButton(
    painter: VectorPainter,
    app: PewmApp,
    env: UsrPewmEnv,
    onSearch: (String) -> Unit,
    model: MitsuCloudViewModel
) {
    // Keyed on `env`, `onSearch` and `model`, so the same click lambda is kept across
    // recompositions until one of them changes.
    val onClick = remember(env, onSearch, model) {
        {
            // The report is cleared before the search reruns, so the new results do not mix with
            // the old ones.
            env.resetUserListReport()
            // The search text is read at click time, so the text typed most recently is used.
            onSearch(model.userSearchEntered.value)
        }
    }
    PewmButtonImgTxt("", painter, app, onButtonClick_ = onClick, enabled = true)
}

@Composable
internal fun UserlistReportSearch(
    app: PewmApp,
    model: MitsuCloudViewModel,
    onSearch: (String) -> Unit
) {
    // The box writes into `model.userSearchEntered`, which the refresh and save paths read later.
    SearchDropDownBox(
        app,
        "Поиск по логину, пример *test*",
        model.userSearchEntered,
        model.userSearchHistory,
        0,
        64,
        onSearchClick = onSearch
    )
}

private fun userlistReportName(state: MutableState<String>): String = state.value

// Stores the scaled width of the positioned element
private fun onUserlistReportPositioned(
    width: MutableIntState,
    app: PewmApp,
    coordinates: LayoutCoordinates
) {
    // The raw pixel width is passed through `displayScale`, and `toInt` truncates any fraction
    // toward zero.
    width.intValue = app.displayScale(coordinates.size.width).toInt()
}

// Header content followed by either a wait cursor or the save button
@Composable
internal fun RowScope.UserlistReportSaveColumn(
    header: @Composable () -> Unit,
    busy: MutableState<Boolean>,
    app: PewmApp,
    env: UsrPewmEnv,
    model: MitsuCloudViewModel,
    reportName: MutableState<String>
) {
    Column {
        header()
        // Reading `busy.value` here makes the column recompose and swap between the wait cursor
        // and the button whenever it flips.
        if (busy.value) {
            WaitCursor()
        } else {
            val text = I18N(Res.string.Save)
            // The lambda holds the `reportName` state object rather than its text, so a click
            // saves whatever name it contains at that moment.
            val onSave = remember(env, model) {
                { saveUserlistReport(env, model, reportName) }
            }
            PewmButtonImgTxt(
                text,
                null,
                app,
                null,
                onSave,
                true,
                !busy.value,
                colors = GetPewmButtonClr_Red()
            )
        }
    }
}

private fun saveUserlistReport(
    env: UsrPewmEnv,
    model: MitsuCloudViewModel,
    reportName: MutableState<String>
) {
    // Both the name and the search term are read at save time, not when the button was composed.
    env.saveUserListReport(userlistReportName(reportName), model.userSearchEntered.value)
}

// Loads the licenses of a user and bumps the counter once they arrive
internal fun addUserLicenses(
    editable: UsrListReportEditable,
    counter: MutableIntState,
    userShortInfo: UsrListReportEditable.UserShortInfo,
    index: Int
) {
    // Each finished load adds one, so after three completed calls the counter is three higher, and
    // readers of the counter recompose.
    editable.addLicensesAsync(userShortInfo, index) {
        counter.intValue += 1
    }
}
