/*
 * Shows a two-step dialog for adding serial numbers, driven by the shared `mode` state. In mode 1
 * the user types serial numbers, one per line. The forward arrow then sorts each line into an
 * accepted or a rejected list and moves to the next mode. That mode shows both lists and offers a
 * back arrow and a confirm icon. The confirm icon passes the typed lines one by one to
 * `editable.approveSnAdding` and then calls `onClose`. The caller owns `mode` and should start it
 * at 1 so that the input step comes first.
 */
package eu.melrovo.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.melrovo.personal.PewmClrSchema

// Body of the equipment report: in mode 1 the SN input field, otherwise the
// rejected and accepted SN lists, followed by the action icons.
@Composable
internal fun equipmentReportContent(
    paddingValue: Dp,
    dividerColor: Color,
    mode: MutableIntState,
    height: Int,
    style: TextStyle,
    width: Int,
    iconSize: Dp,
    onClose: () -> Unit,
    textColor: Color,
    editable: EquipmentReportEditable) {

    // The raw multi-line input is kept across recompositions and across the switch between modes,
    // so going back to edit shows the same text again.
    var snText by remember { mutableStateOf("") }

    // Both lists are held in state as immutable arrays and are changed only by replacing the array
    // (`+=`), so each replacement triggers recomposition. Nothing in this function clears them.
    val acceptedSns = remember { mutableStateOf(emptyArray<String>()) }
    val rejectedSns = remember { mutableStateOf(emptyArray<String>()) }

    // The column is laid out as a header row, then a divider, then a body that depends on `mode`,
    // then a row of action icons.
    Column(
        modifier = Modifier.padding(paddingValue),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,

            ) {

            // The title's width is the given `width` minus `iconSize`, so the title and the close
            // icon together take exactly `width` dp.
            Text(
                text = "Добавить свободные SN",
                modifier = Modifier.width(width.dp - iconSize),
                textAlign = TextAlign.Center,
                style = style
            );

            Icon(
                modifier = Modifier
                    .size(iconSize)
                    .clickable(
                        onClick = remember { { onClose() } }
                    ),
                imageVector = Icons.Outlined.Close,
                contentDescription = null
            );
        }
        HorizontalDivider(thickness = 3.dp, color = dividerColor)

        // Only mode 1 shows the editor, and every other value shows the result lists. Mode 1
        // therefore has to be set for any input to be possible.
        if (mode.value == 1) {

            val readOnly = mode.value == 2;

            OutlinedTextField(
                onValueChange = { it -> snText = it },
                value = snText,
                textStyle = style,
                readOnly = readOnly,
                maxLines = 150,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Default
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height.dp),
                colors = TextFieldDefaults.colors(
                    unfocusedTextColor = textColor,
                    focusedTextColor = textColor,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
            )
        }
        else {
            val scrollState = rememberScrollState()
            // The 15 dp padding comes before the height, so the total height still matches the
            // text field. For example, with `height` = 300 the list gets 270 dp plus 2 × 15 dp of
            // padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp)
                    .height(height.dp - 15.dp * 2)
                    .verticalScroll(scrollState)
            ) {
                // Rejected lines are shown first, in red and struck through. Empty strings are
                // skipped here, although the accepted list below shows every entry.
                for (sn in rejectedSns.value) {
                    if (sn.isNotEmpty()) {
                        Text(
                            modifier = Modifier.padding(bottom = 5.dp),
                            text = sn,
                            color = PewmClrSchema.RED_BUTTON.clr,
                            style = style,
                            textDecoration = TextDecoration.LineThrough
                        )
                    }
                }

                for (sn in acceptedSns.value) {
                    Text(
                        modifier = Modifier.padding(bottom = 5.dp),
                        text = sn,
                        color = textColor,
                        style = style
                    )
                }
            }
        }


        // The icons are aligned to the end. In mode 1 the nested boxes instead place the edit icon
        // at the bottom start and the forward arrow at the bottom end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            if (mode.value == 1) {
                // The forward arrow is enabled and tinted as enabled only while the text field
                // holds at least one character.
                val isSomeInput = (snText.isNotEmpty());

                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomStart) {
                        Icon(
                            modifier = Modifier
                                .size(iconSize),
                            imageVector = Icons.Outlined.Edit,
                            tint = PewmClrSchema.ICON_BUTTON_ENABLED.clr,
                            contentDescription = null,
                        );
                    }

                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomEnd) {

                        // Each line is classified in order into lists that start empty on
                        // every validation. An empty line is skipped and a line of 1 character is
                        // accepted. A longer line that does not end in ')' starts a free-SN
                        // sequence and is itself rejected. A line ending in ')' is accepted only
                        // while a sequence is open and its part before '(' equals the last free
                        // line. Example: "A12", "A12(1)", "B3(2)", "X" give rejected, accepted,
                        // rejected (the sequence closes), accepted.
                        Icon(
                            modifier = Modifier
                                .size(iconSize)
                                .clickable(
                                    onClick = {
                                        var isFreeSnSequence = false;
                                        var lastSerialNumber = ""
                                        acceptedSns.value = emptyArray()
                                        rejectedSns.value = emptyArray()

                                        snText.lines().forEach { sn ->
                                            if (sn.isEmpty()) return@forEach
                                            var acceptPass = false;
                                            // A line with no '(' keeps its whole text under
                                            // `substringBefore`, so "A12" is compared as "A12"
                                            // against the prefix of the following lines.
                                            if (sn.length <= 1) {
                                                acceptPass = true;
                                            } else {
                                                val isFreeSn = sn.last() != ')';
                                                if (isFreeSn) {
                                                    isFreeSnSequence = true;
                                                    lastSerialNumber = sn;
                                                } else if (isFreeSnSequence) {
                                                    if (lastSerialNumber.substringBefore('(') == sn.substringBefore('(')) {
                                                        acceptPass = true;
                                                    } else {
                                                        isFreeSnSequence = false;
                                                    }
                                                }
                                            }

                                            // Any line without `acceptPass` goes to the rejected
                                            // list, including free-SN lines and lines ending in
                                            // ')' that come with no open sequence.
                                            if (acceptPass) {
                                                acceptedSns.value += sn;
                                            } else {
                                                rejectedSns.value += sn
                                            }
                                        }
                                        mode.intValue += 1;
                                    },
                                    enabled = isSomeInput
                                ),
                            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                            tint = when(isSomeInput) {
                                true -> PewmClrSchema.ICON_BUTTON_ENABLED.clr
                                else -> PewmClrSchema.ICON_BUTTON_DISABLED.clr
                            },
                            contentDescription = "Validate SN",
                        );
                    }
                }
            }
            else {
                // The confirm icon is enabled only if validation accepted at least one line.
                val isApplicable = acceptedSns.value.isNotEmpty()

                // Stepping `mode` back by one returns to the editor. The lists stay until the
                // next validation rebuilds them.
                Icon(
                    modifier = Modifier
                        .size(iconSize)
                        .clickable(
                            onClick = {
                                mode.value -= 1;
                            }
                        ),
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back to edit"
                );

                // The action is remembered per `editable`. Because `snText` is a delegated state,
                // the lambda reads its current value at the time of the click.
                val onAction = remember(editable) { { ->
                    val oldSnText = acceptedSns.value
                    var snIsAdded = false;
                    // Only the lines that validation accepted are offered, in order, and the loop
                    // stops at the first one that `approveSnAdding` refuses.
                    for (index in oldSnText.indices) {
                        snIsAdded = editable.approveSnAdding(oldSnText[index]);
                        if (!snIsAdded) {
                            break;
                        }
                    }
                    // The input is cleared only when the last call made returned true, that is,
                    // when every accepted line was approved. A refusal keeps the text for another try.
                    if (snIsAdded) {
                        snText = "";
                    }

                    // `onClose` runs whether or not all lines were approved.
                    onClose();
                } };

                Icon(
                    modifier = Modifier
                        .size(iconSize)
                        .clickable(
                            onClick = onAction,
                            enabled = isApplicable
                        ),
                    imageVector = Icons.Default.Done,
                    contentDescription = "Add new SN",
                    tint = when (isApplicable) {
                        // The tint switches between the green and the disabled colour in step with
                        // `isApplicable`, so it always matches the icon's enabled state.
                        true -> PewmClrSchema.GREEN_BUTTON
                        else -> PewmClrSchema.ICON_BUTTON_DISABLED
                    }.clr
                );
            }
        }
    }
}
