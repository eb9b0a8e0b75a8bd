/*
 * Renders an editable search field with a dropdown list of icon-labelled choices, meant to sit
 * inside an ExposedDropdownMenuBox, and defines a shape rounded only on its bottom corners (32
 * dp). The caller owns all state through MutableState holders: typing or picking a menu item
 * writes selectedItem, and isMenuExpanded controls the menu. A search starts from the leading icon
 * tap or the keyboard Done action. onSearch takes no arguments, so the caller must read
 * selectedItem itself.
 */
package eu.melrovo.user

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import eu.melrovo.personal.PewmClrSchema

/**
 * shapes
 */
private val menuShape: Shape
    get() = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomStart = 32.dp,
        bottomEnd = 32.dp
    )

/**
 * [ExposedDropdownMenuBoxScope] extensions
 */
@Composable
internal fun ExposedDropdownMenuBoxScope.SearchDropDownBoxContent(
    shape: Shape,
    onSearch : () -> Unit,
    maxLines : Int,
    minLines : Int,
    scheme : ColorScheme,
    selectedItem: MutableState<String>,
    label: String,
    isMenuExpanded: MutableState<Boolean>,
    menuItems: MutableState<MutableList<Pair<ImageVector, String>>>
) {
    // The background uses the same shape as the text field so its corners line up with the field's
    // outline.
    Box(modifier = Modifier.background(PewmClrSchema.BACKGROUND.clr, shape)) {
        // The field is controlled: it shows only what selectedItem holds, and onValueChange writes
        // each edit back. Without that write-back, typed characters would not appear.
        val selected = selectedItem.value
        // PrimaryEditable makes the field both the menu's anchor and a focusable input that opens
        // the keyboard.
        OutlinedTextField(
            value = selected,
            onValueChange = { selectedItem.value = it },
            modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryEditable),

            readOnly = false,
            label = { Text(text = label) },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Outlined.Search,
                    contentDescription = null,
                    modifier = Modifier.clickable { onSearch() },
                )
                            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = isMenuExpanded.value
                )
            },
            singleLine = true,

            isError = false,

            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onSearch() }),
            shape = shape,
            maxLines = maxLines,
            minLines = minLines,
        )
        // The menu's visibility follows isMenuExpanded alone. Tapping outside the menu sets it to
        // false, and something outside this function must set it to true. The text field above is
        // its anchor.
        ExposedDropdownMenu(
            modifier = Modifier.background(scheme.onPrimary),
            expanded = isMenuExpanded.value,
            onDismissRequest = { isMenuExpanded.value = false },
        ) {
            // Items appear in list order, with each pair's first value as the icon and its second
            // as the label. An empty list gives an empty menu.
            menuItems.value.forEach {
                // the current selection is shown in bold
                val isSelected = it.second.compareTo(selectedItem.value) == 0
                // The selected-item check is exact and case-sensitive, so "Report" does not match
                // "report". If two items share a label, both show in bold. A click closes the menu
                // and replaces any typed text with the item's label, which then shows in bold.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = it.second,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                        )
                    },
                    onClick = {
                        isMenuExpanded.value = false
                        selectedItem.value = it.second

                    },
                    leadingIcon = {
                        Icon(
                            imageVector = it.first,
                            contentDescription = null
                        )
                    }
                )
            }
        }
    }
}
