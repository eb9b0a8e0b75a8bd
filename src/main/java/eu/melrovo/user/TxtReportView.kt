/*
 * Provides a search field with a dropdown of recent searches. SearchDropDownBox builds a click
 * handler that closes the menu, runs the caller's search and then moves the query to the front of
 * the history, and passes it with the shared state to SearchDropDownContent.
 */
package eu.melrovo.user

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import eu.melrovo.personal.PewmApp

const val BLANK_MITSU_SN = "065000000000000"

val GREEN_COLOR_COL = Color(0.01f, 0.6f, 0.03f)

/** An action run on a click. */
typealias RunTask = () -> Unit

// maximum accepted CSV file size in bytes (64 KiB)
val MAX_CSV_FILE_SIZE_64KB = 65536

/**
 * The caller owns the text and history state. Only the menu's open flag is local.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchDropDownBox(
    pewmApp_: PewmApp,
    txtLabel_: String,
    enteredSearch_: MutableState<String>,
    searchHistory_: MutableState<MutableList<Pair<ImageVector, String>>>,
    count: Int = 0,
    width: Int = 128.dp.value.toInt(),
    historyLimit: Int = 20,
    onSearchClick: (String) -> Unit
) {
    var expanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    val focusRequester = remember{ FocusRequester() }
    // remember keeps the first state objects passed in, so later calls with different holders
    // still use the originals.
    val txtEntered = remember{ enteredSearch_ }
    val colors = MaterialTheme.colorScheme
    val usedHistory = remember { searchHistory_ }

    // moves the search text to the top of the history, trimming the list to the limit
    val onRecentsClick = remember(historyLimit, searchHistory_) {
        { searchText: String ->
            if (searchText.isNotEmpty()) {
                val usedList: MutableList<Pair<ImageVector, String>> = searchHistory_.value
                // This is an exact, case-sensitive match. For example, with [a, b, c] and a search
                // for b, pos is 1, so b is removed and reinserted, giving [b, a, c]. A pos of 0
                // means the text is already first and nothing moves.
                val pos = usedList.indexOfFirst { searchText.compareTo(it.second) == 0 }
                if (pos !=0) {
                    if (pos != -1) {
                        usedList.removeAt(pos)
                    }
                    // With the default limit of 20, a list of 20 drops its last entry here to make
                    // room for a new search.
                    if (historyLimit <= usedList.size) {
                        usedList.removeLast()
                    }
                    // The list is edited in place, and searchHistory_ itself is not reassigned.
                    usedList.add(0, Pair(Icons.Outlined.Search, searchText))
                }
            }
        }
    }

    // The text is read at click time. The caller's search runs before the history is updated.
    val onClick: RunTask = remember(onSearchClick, onRecentsClick) { {
        expanded.value = false;
        onSearchClick(txtEntered.value)
        onRecentsClick(txtEntered.value)
    } }

    val shape: Shape = RoundedCornerShape(pewmApp_. ShapeOfOutlinedTextField())
    val offset_x = 0
    val offset_y = -4

    val modifier: Modifier = Modifier
        .focusRequester(focusRequester)
        .shadow(1.dp, shape, clip = true)
        .offset(offset_x.dp, offset_y.dp)
        .clip(shape)

    // Each expand request toggles the flag, so a second tap closes the menu.
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
        modifier = modifier
    ) {
        // here is search box content
        SearchDropDownBoxContent(
            shape,
            onClick,
            width,
            count,
            colors,
            txtEntered,
            txtLabel_,
            expanded,
            usedHistory
        )
    }
}
